package kr.caldarex.musicplayer.data.dao;

import androidx.room.j_2;
import androidx.room.p_2;
import androidx.room.s_2;
import androidx.room.t_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l0.g_2;
import l0.h_2;

import storage.MediaDao;
import storage.MediaDaoImpl;

public final class MediaDatabase_Impl extends MediaDatabase {

  /**
   * Volatile so that the unlocked read below sees a fully assigned DAO.
   */
  private volatile MediaDao mediaDaoInstance;

  @Override
  public MediaDao mediaDao() {
    MediaDao object;
      // Fast path with no lock once the DAO exists.
      if (this.mediaDaoInstance != null) {
        return this.mediaDaoInstance;
      }
    synchronized (this) {
        {
          // Checked again under the lock so that only one MediaDaoImpl is ever created for this
          // database.
          if (this.mediaDaoInstance == null) {
            this.mediaDaoInstance =
                new MediaDaoImpl(this);
          }
          object = this.mediaDaoInstance;
        }
        return (MediaDao) object;

      }
  }

  @Override
    protected p_2 g() {
        Map map = new HashMap(0);
        Map map2 = new HashMap(0);
        // Lists the two tables, Media and custom_album, with both maps empty.
        return new p_2(this, map, map2, "Media", "custom_album");
    }

    @Override
    protected h_2 h(j_2 config) {
        // The first hash string must be the same one inserted into room_master_table below. Keep
        // the two copies identical.
        return config.a.a(h_2.b_2.a(config.b).c(config.c).b(new t_2(config, new t_2.a_2(2) {
            @Override
            public void a(g_2 frameworkSQLiteDatabase) {
                // These columns must match the expected map built in g below, or validation fails.
                // id is the TEXT primary key, and path is the only nullable column.
                frameworkSQLiteDatabase.m("CREATE TABLE IF NOT EXISTS `Media` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `category` TEXT NOT NULL, `contentUri` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `secDuration` INTEGER NOT NULL, `mediaState` TEXT NOT NULL, `albumTitle` TEXT NOT NULL, `albumThumbnail` TEXT NOT NULL, `isVideoInclude` INTEGER NOT NULL, `path` TEXT, PRIMARY KEY(`id`))");
                // custom_album ids come from AUTOINCREMENT, and the whole mediaList is kept in one
                // TEXT column.
                frameworkSQLiteDatabase.m("CREATE TABLE IF NOT EXISTS `custom_album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `mediaList` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `isCreatedByUser` INTEGER NOT NULL)");
        frameworkSQLiteDatabase.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        frameworkSQLiteDatabase.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6715d51a2d18bfc62806bcb6f40163dc')");
            }

            @Override
            public void b(g_2 frameworkSQLiteDatabase) {
                // Drops both tables, then passes the database to each callback in h. A null h
                // means there are no callbacks to call.
                frameworkSQLiteDatabase.m("DROP TABLE IF EXISTS `Media`");
                frameworkSQLiteDatabase.m("DROP TABLE IF EXISTS `custom_album`");
                if (MediaDatabase_Impl.this.h != null) {
                    int size = MediaDatabase_Impl.this.h.size();

                    for(int i = 0; i < size; ++i) {
                        ((s_2.b_2)MediaDatabase_Impl.this.h.get(i)).b(frameworkSQLiteDatabase);
                    }

                }
            }

            @Override
            protected void c(g_2 frameworkSQLiteDatabase) {
                if (MediaDatabase_Impl.this.h != null) {
                    int size = MediaDatabase_Impl.this.h.size();

                    for(int i = 0; i < size; ++i) {
                        ((s_2.b_2)MediaDatabase_Impl.this.h.get(i)).a(frameworkSQLiteDatabase);
                    }

                }
            }

            @Override
            public void d(g_2 frameworkSQLiteDatabase) {
                // The opened database is stored in a before w runs and before any callback's c, so
                // all of them see it assigned.
                MediaDatabase_Impl.this.a = frameworkSQLiteDatabase;
                MediaDatabase_Impl.this.w(frameworkSQLiteDatabase);
                if (MediaDatabase_Impl.this.h != null) {
                    int size = MediaDatabase_Impl.this.h.size();

                    for(int i = 0; i < size; ++i) {
                        ((s_2.b_2)MediaDatabase_Impl.this.h.get(i)).c(frameworkSQLiteDatabase);
                    }

                }
            }

            @Override
            public void e(g_2 frameworkSQLiteDatabase) {
            }

            @Override
            public void f(g_2 frameworkSQLiteDatabase) {
                j0.c_2.a(frameworkSQLiteDatabase);
            }

            @Override
            protected t_2.b_2 g(g_2 frameworkSQLiteDatabase) {
                // Expected Media schema with 12 columns, mirroring the CREATE statement. id is the
                // only column with primary-key position 1, and path is the only one with notNull
                // false.
                HashMap hashMap = new HashMap(12);
                hashMap.put("id", new j0.g_2.a_2("id", "TEXT", true, 1, (String)null, 1));
                hashMap.put("title", new j0.g_2.a_2("title", "TEXT", true, 0, (String)null, 1));
                hashMap.put("artist", new j0.g_2.a_2("artist", "TEXT", true, 0, (String)null, 1));
                hashMap.put("category", new j0.g_2.a_2("category", "TEXT", true, 0, (String)null, 1));
                hashMap.put("contentUri", new j0.g_2.a_2("contentUri", "TEXT", true, 0, (String)null, 1));
                hashMap.put("thumbnail", new j0.g_2.a_2("thumbnail", "TEXT", true, 0, (String)null, 1));
                hashMap.put("secDuration", new j0.g_2.a_2("secDuration", "INTEGER", true, 0, (String)null, 1));
                hashMap.put("mediaState", new j0.g_2.a_2("mediaState", "TEXT", true, 0, (String)null, 1));
                hashMap.put("albumTitle", new j0.g_2.a_2("albumTitle", "TEXT", true, 0, (String)null, 1));
                hashMap.put("albumThumbnail", new j0.g_2.a_2("albumThumbnail", "TEXT", true, 0, (String)null, 1));
                hashMap.put("isVideoInclude", new j0.g_2.a_2("isVideoInclude", "INTEGER", true, 0, (String)null, 1));
                hashMap.put("path", new j0.g_2.a_2("path", "TEXT", false, 0, (String)null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                j0.g_2 expected = new j0.g_2("Media", hashMap, hashSet, hashSet2);
                j0.g_2 found = j0.g_2.a(frameworkSQLiteDatabase, "Media");
                // Validation stops at the first mismatch, so custom_album is checked only when
                // Media matches. The message prints both the expected and the found schema.
                if (!expected.equals(found)) {
                    return new t_2.b_2(false, "Media(me.caldarex.medialoader_api.model.Media).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    // Same check for custom_album with 5 columns. Here id is INTEGER at
                    // primary-key position 1.
                    hashMap = new HashMap(5);
                    hashMap.put("id", new j0.g_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
                    hashMap.put("name", new j0.g_2.a_2("name", "TEXT", true, 0, (String)null, 1));
                    hashMap.put("mediaList", new j0.g_2.a_2("mediaList", "TEXT", true, 0, (String)null, 1));
                    hashMap.put("imagePath", new j0.g_2.a_2("imagePath", "TEXT", true, 0, (String)null, 1));
                    hashMap.put("isCreatedByUser", new j0.g_2.a_2("isCreatedByUser", "INTEGER", true, 0, (String)null, 1));
                    hashSet = new HashSet(0);
                    hashSet2 = new HashSet(0);
                    expected = new j0.g_2("custom_album", hashMap, hashSet, hashSet2);
                    found = j0.g_2.a(frameworkSQLiteDatabase, "custom_album");
                    if (!expected.equals(found)) {
                        return new t_2.b_2(false, "custom_album(kr.caldarex.musicplayer.data.model.CustomAlbum).\n Expected:\n" + expected + "\n Found:\n" + found);
                    } else {
                        // Returns true with a null message only when both tables match.
                        return new t_2.b_2(true, (String)null);
                    }
                }
            }
        }, "6715d51a2d18bfc62806bcb6f40163dc", "8faafaf2708e580d5ca52ed4dcd231f4")).a());
    }

    @Override
    public List j(Map map) {
        // Returns an empty list whatever map is passed.
        return Arrays.asList(new i0.a_2[0]);
    }

    @Override
    public Set p() {
        // Always returns a new, empty set.
        return new HashSet();
    }

    @Override
    protected Map q() {
        HashMap hashMap = new HashMap();
        // MediaDao is the only key registered, mapped to the converters MediaDaoImpl requires.
        hashMap.put(MediaDao.class, MediaDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
