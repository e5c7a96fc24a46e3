/*
 * Supplies Room with the migrations for the database builder. MIGRATION_1_2 adds the column with
 * ALTER TABLE, so rows that already exist read NULL there and no table is copied. getMigrations
 * returns a new array on each call.
 */
package storage;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migrations of MediaPlayer.db. Version 2 added the nullable `path` column of Media (the folder of
 * each file).
 */
public final class DatabaseMigrations {
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE `Media` ADD COLUMN `path` TEXT");
        }
    };

    private DatabaseMigrations() {
    }

    public static Migration[] getMigrations() {
        return new Migration[]{MIGRATION_1_2};
    }
}
