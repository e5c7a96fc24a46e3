/*
 * Static Dagger provides method that builds the repository through DataModule and fails when the
 * result comes back null.
 */
package app.media;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import storage.MediaDao;

public abstract class MediaRepositoryProvider implements Factory<MediaRepository> {
    public static MediaRepository provideRepository(Context context, MediaDao mediaDao) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRepository(context, mediaDao));
    }
}
