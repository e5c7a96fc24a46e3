/*
 * Stores and reads Preference rows that pair a key with a nullable long, through Room. insert
 * writes a PreferenceEntry through a reused insertion adapter inside its own transaction.
 * getLongValue runs a parameterized select for one key and turns the first row's column into a
 * Long, or null. Both methods first assert that no suspending transaction is open. getLongValue
 * closes its cursor and returns its pooled query on every path.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreferenceDaoImpl implements PreferenceDao {
    private final RoomDatabase database;
    /**
     * Built once per DAO and reused for every insert; it binds one entry into the INSERT OR
     * REPLACE statement below.
     */
    private final EntityInsertionAdapter insertAdapter;

    public PreferenceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that hits a uniqueness conflict is deleted and this one
                // is inserted in its place, so the insert doesn't fail.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Room hands entities over as Object. The cast routes them to the typed overload
                // below and throws ClassCastException for any other type.
                bind(statement, (PreferenceEntry) entity);
            }

            // Bind indexes are 1-based and follow the column order in createQuery: 1 is key, 2 is
            // long_value. A null field binds as SQL NULL.
            public void bind(SupportSQLiteStatement statement, PreferenceEntry preferenceEntry) {
                if (preferenceEntry.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, preferenceEntry.key);
                }
                if (preferenceEntry.longValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, preferenceEntry.longValue);
                }
            }
        };
    }

    @Override // app.db.PreferenceDao
    public void insert(PreferenceEntry preferenceEntry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // endTransaction() in finally runs even when the insert throws. setTransactionSuccessful() is
        // reached only after a successful insert.
        try {
            this.insertAdapter.insert(preferenceEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.db.PreferenceDao
    public Long getLongValue(String key) {
        // Takes a query object with one bind slot from Room's pool; release() in the finally block
        // gives it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Only the first row is read. With no row for the key, moveToFirst() is false and null
            // is returned. A row whose long_value is NULL also gives null, so callers can't tell
            // the two cases apart.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    return Long.valueOf(cursor.getLong(0));
                }
            }
            return null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
