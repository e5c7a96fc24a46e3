/*
 * Static provider that takes the MediaDao from DataModule.INSTANCE for the given MediaDatabase.
 */
package app.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.caldarex.musicplayer.data.dao.MediaDatabase;

import storage.MediaDao;

public abstract class MediaDaoProvider implements Factory<MediaDao> {
    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static MediaDao provideMediaDao(MediaDatabase database) {
        // Gets the DAO from the given database and runs it through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMediaDao(database));
    }
}
