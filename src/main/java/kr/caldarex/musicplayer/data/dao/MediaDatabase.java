/*
 * Keeps one process-wide Room database. The companion's getDatabase builds it lazily, using
 * double-checked locking on the companion object. The volatile static field is read through
 * getInstance and written through setInstance. The database is the file MediaPlayer.db, built on
 * the application context with the listed migrations and with main-thread queries allowed. Callers
 * reach the tables through the abstract mediaDao.
 */
package kr.caldarex.musicplayer.data.dao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import storage.DatabaseMigrations;
import storage.MediaDao;

public abstract class MediaDatabase extends RoomDatabase {

  public static final Companion Companion = new Companion(null);
  /**
   * Volatile, so the unlocked null check in getDatabase sees an instance another thread published
   * under the lock.
   */
  private static volatile MediaDatabase instance;

  public static final MediaDatabase getInstance() {
    return instance;
  }

  public static final void setInstance(MediaDatabase database) {
    instance = database;
  }

  public abstract MediaDao mediaDao();

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final MediaDatabase getDatabase(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (getInstance() == null) {
        synchronized (MediaDatabase.Companion) {
          // Checked again under the lock, so a thread that waited here keeps the first build.
          if (getInstance() == null) MediaDatabase.setInstance(
              Room.databaseBuilder(context.getApplicationContext(), MediaDatabase.class,
                  "MediaPlayer.db").addMigrations(DatabaseMigrations.getMigrations()).allowMainThreadQueries().build());
        }
      }
      // The field is read again, because setInstance is public and accepts any value; a null here
      // ends in IllegalStateException instead of a null return.
      MediaDatabase mediaDatabase = MediaDatabase.getInstance();
      if (mediaDatabase != null) {
        return mediaDatabase;
      }
      throw new IllegalStateException("Required value was null.");
    }
  }
}
