/*
 * Exposes DataModule's database factory as a static Dagger provides method that fails when the
 * result is null.
 */
package app.media;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.caldarex.musicplayer.data.dao.MediaDatabase;

public abstract class DatabaseProvider implements Factory<MediaDatabase> {

    public static MediaDatabase provideDatabase(Context context) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDatabase(context));
    }
}
