/*
 * Room's concrete database for two tables, Media and custom_album, at schema version 2.
 * createOpenHelper gives RoomOpenHelper a delegate that creates, drops, validates and opens these
 * tables and passes each event on to the registered callbacks. onOpen stores the opened database
 * and starts the invalidation tracker, which watches the same two tables. The DAO is built lazily
 * on first request and shared after that, and clearAllTables empties both tables in one
 * transaction before compacting the file.
 */
package kr.caldarex.musicplayer.data.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import storage.MediaDao;
import storage.MediaDaoImpl;

public final class MediaDatabase_Impl extends MediaDatabase {

  /**
   * Volatile, so the unlocked first read in mediaDao sees a DAO that another thread wrote under
   * the lock.
   */
  private volatile MediaDao mediaDaoInstance;

  /**
   * Returns the cached DAO without locking when one exists. Otherwise it builds one under this
   * database's monitor and checks again, so concurrent first calls all get the same MediaDaoImpl.
   */
  @Override
  public MediaDao mediaDao() {
      if (this.mediaDaoInstance != null) {
        return this.mediaDaoInstance;
      }
    synchronized (this) {
        {
          if (this.mediaDaoInstance == null) {
            this.mediaDaoInstance =
                new MediaDaoImpl(this);
          }
        }
        return this.mediaDaoInstance;

      }
  }

  @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps give the tracker no shadow tables and no views to resolve, so it tracks
        // only the two named tables.
        Map shadowTablesMap = new HashMap(0);
        Map viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Media", "custom_album");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 passed to the delegate is the schema version. The first hash at the end of this
        // call must equal the one createAllTables writes into room_master_table, and the second is
        // the legacy hash that RoomOpenHelper also accepts.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // These columns must match the expected map built in onValidateSchema below, or
                // validation fails. id is the TEXT primary key, and path is the only nullable column.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Media` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `category` TEXT NOT NULL, `contentUri` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `secDuration` INTEGER NOT NULL, `mediaState` TEXT NOT NULL, `albumTitle` TEXT NOT NULL, `albumThumbnail` TEXT NOT NULL, `isVideoInclude` INTEGER NOT NULL, `path` TEXT, PRIMARY KEY(`id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `custom_album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `mediaList` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `isCreatedByUser` INTEGER NOT NULL)");
        // room_master_table keeps one row, id 42, holding the identity hash; INSERT OR REPLACE
        // overwrites that row instead of adding another.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6715d51a2d18bfc62806bcb6f40163dc')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // Drops both tables, then passes the database to each callback in mCallbacks. A null
                // mCallbacks means there are no callbacks to call.
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Media`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `custom_album`");
                if (MediaDatabase_Impl.this.mCallbacks != null) {
                    int size = MediaDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        MediaDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(frameworkSQLiteDatabase);
                    }

                }
            }

            // Tables are made in createAllTables; this step only notifies each registered
            // callback, and it notifies none when mCallbacks is null.
            @Override
            public void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                if (MediaDatabase_Impl.this.mCallbacks != null) {
                    int size = MediaDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        MediaDatabase_Impl.this.mCallbacks.get(i).onCreate(frameworkSQLiteDatabase);
                    }

                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // The opened database is stored in mDatabase before internalInitInvalidationTracker
                // runs and before any callback's onOpen, so all of them see it assigned.
                MediaDatabase_Impl.this.mDatabase = frameworkSQLiteDatabase;
                MediaDatabase_Impl.this.internalInitInvalidationTracker(frameworkSQLiteDatabase);
                if (MediaDatabase_Impl.this.mCallbacks != null) {
                    int size = MediaDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        MediaDatabase_Impl.this.mCallbacks.get(i).onOpen(frameworkSQLiteDatabase);
                    }

                }
            }

            // Left empty; neither table is created as an FTS table, so there is nothing to rebuild
            // after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // Drops any FTS sync triggers Room created, before the migrations change the
                // schema.
                DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // Each Column takes name, type, notNull, primaryKeyPosition, defaultValue and
                // createdFrom. For example, id has notNull true and position 1 as the only key
                // column, path has notNull false, and each other column has position 0, meaning it
                // is not part of the key.
                HashMap columns = new HashMap(12);
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                columns.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
                columns.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                columns.put("contentUri", new TableInfo.Column("contentUri", "TEXT", true, 0, null, 1));
                columns.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                columns.put("secDuration", new TableInfo.Column("secDuration", "INTEGER", true, 0, null, 1));
                columns.put("mediaState", new TableInfo.Column("mediaState", "TEXT", true, 0, null, 1));
                columns.put("albumTitle", new TableInfo.Column("albumTitle", "TEXT", true, 0, null, 1));
                columns.put("albumThumbnail", new TableInfo.Column("albumThumbnail", "TEXT", true, 0, null, 1));
                columns.put("isVideoInclude", new TableInfo.Column("isVideoInclude", "INTEGER", true, 0, null, 1));
                columns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("Media", columns, foreignKeys, indices);
                // TableInfo.read inspects the live table. equals compares columns, foreign keys
                // and indices, so an extra index or a changed nullability fails validation.
                TableInfo found = TableInfo.read(frameworkSQLiteDatabase, "Media");
                if (!expected.equals(found)) {
                    // Returning here skips the custom_album check, so only the first table that
                    // fails is reported, with its expected and found descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "Media(me.caldarex.medialoader_api.model.Media).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    // The same locals are reused, but with fresh maps and sets, so nothing from
                    // the Media expectation carries over.
                    columns = new HashMap(5);
                    // id is INTEGER here, matching the AUTOINCREMENT key of custom_album, unlike
                    // the TEXT key of Media.
                    columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                    columns.put("mediaList", new TableInfo.Column("mediaList", "TEXT", true, 0, null, 1));
                    columns.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, 1));
                    columns.put("isCreatedByUser", new TableInfo.Column("isCreatedByUser", "INTEGER", true, 0, null, 1));
                    foreignKeys = new HashSet(0);
                    indices = new HashSet(0);
                    expected = new TableInfo("custom_album", columns, foreignKeys, indices);
                    found = TableInfo.read(frameworkSQLiteDatabase, "custom_album");
                    if (!expected.equals(found)) {
                        return new RoomOpenHelper.ValidationResult(false, "custom_album(kr.caldarex.musicplayer.data.model.CustomAlbum).\n Expected:\n" + expected + "\n Found:\n" + found);
                    } else {
                        // Validation passes only when both tables matched, and success carries a
                        // null message.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
        }, "6715d51a2d18bfc62806bcb6f40163dc", "8faafaf2708e580d5ca52ed4dcd231f4")).build());
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check; Room skips it when the database was built with main-thread
        // queries allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so on failure neither table is emptied.
            beginTransaction();
            db.execSQL("DELETE FROM `Media`");
            db.execSQL("DELETE FROM `custom_album`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // This is in finally, so it runs after endTransaction even when a delete throws. The
            // FULL checkpoint copies the write-ahead log into the main file, and the cursor is
            // closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this is skipped while an outer
            // transaction is still open. VACUUM rebuilds the file to reclaim the pages the deletes
            // freed.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List getAutoMigrations(Map map) {
        // No auto-migrations; upgrades rely on the migrations added in MediaDatabase.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Maps the DAO class to the converter classes MediaDaoImpl declares, so Room can check
        // that they were supplied.
        HashMap hashMap = new HashMap();
        hashMap.put(MediaDao.class, MediaDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
