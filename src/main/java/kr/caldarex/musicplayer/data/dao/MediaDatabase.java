package kr.caldarex.musicplayer.data.dao;

import H4.u_2;

import U4.h_2;
import U4.m_2;

import android.content.Context;

import androidx.room.r_2;
import androidx.room.s_2;

import storage.DatabaseMigrations;
import storage.MediaDao;

public abstract class MediaDatabase extends s_2 {

  public static final Companion Companion = new Companion(null);
  /**
   * Shared instance, assigned by getDatabase or directly through setInstance.
   */
  private static MediaDatabase instance;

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

    public Companion(h_2 marker) {
      this();
    }

    /**
     * Built from the application context so the shared instance does not hold on to a caller's
     * activity. The file is MediaPlayer.db and migrations come from DatabaseMigrations.
     */
    public final MediaDatabase getDatabase(Context context) {
      m_2.e(context, "context");
      if (getInstance() == null) {
        synchronized (MediaDatabase.Companion) {
          MediaDatabase.setInstance(
              (MediaDatabase) r_2.a(context.getApplicationContext(), MediaDatabase.class,
                  "MediaPlayer.db").b(DatabaseMigrations.getMigration()).e().d());
          u_2 unit = u_2.a;
        }
      }
      MediaDatabase mediaDatabase = MediaDatabase.getInstance();
      if (mediaDatabase != null) {
        return mediaDatabase;
      }
      // Reached only if building left the instance null. This keeps the return value non-null for
      // callers.
      throw new IllegalStateException("Required value was null.");
    }
  }
}
