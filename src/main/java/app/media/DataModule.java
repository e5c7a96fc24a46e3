/*
 * Builds the media layer's dependencies from an Android Context: the database, its DAO, the player
 * manager and the repository. The database from provideDatabase feeds provideMediaDao, and that
 * DAO goes with the Context into provideRepository. provideRepository combines the content
 * resolver with the audio and video loaders obtained through createComponent into a
 * MediaRepositoryImpl. The single INSTANCE holds no state, so calls may come in any order once
 * their inputs exist.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;

import app.locator.ContextComponentsKt;

import app.media.api.MediaLoader;
import app.media.api.VideoMediaLoader;
import mediaplayer.MediaPlayerFacade;
import player.PlayerManager;

import kr.caldarex.musicplayer.data.dao.MediaDatabase;

import storage.MediaDao;

public final class DataModule {
    public static final DataModule INSTANCE = new DataModule();

    private DataModule() {
    }

    public final MediaDatabase provideDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The database comes from the MediaDatabase companion's getDatabase, not from a new
        // construction here.
        return MediaDatabase.Companion.getDatabase(context);
    }

    public final PlayerManager providePlayerManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The player manager is not built here; it is read from the MediaPlayerFacade component
        // created for this context.
        return ((MediaPlayerFacade) ContextComponentsKt.createComponent(context, MediaPlayerFacade.INSTANCE)).getPlayerManager();
    }

    public final MediaDao provideMediaDao(MediaDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.mediaDao();
    }

    public final MediaRepository provideRepository(Context context, MediaDao mediaDao) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mediaDao, "mediaDao");
        ContentResolver contentResolver = context.getContentResolver();
        // getContentResolver is a platform call, so its result is checked before it reaches the
        // repository constructor.
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        return new MediaRepositoryImpl(contentResolver, mediaDao,
                (MediaLoader) ContextComponentsKt.createComponent(context, MediaLoader.INSTANCE),
                (VideoMediaLoader) ContextComponentsKt.createComponent(context, VideoMediaLoader.INSTANCE));
    }
}
