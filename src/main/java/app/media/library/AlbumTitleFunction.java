package app.media.library;

import kotlin.jvm.functions.Function2;

import me.caldarex.medialoader_api.model.Media;

/**
 * Adapts compareAlbumTitles to a two-argument function; non-Media arguments fail the casts.
 */
public final class AlbumTitleFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return AudioLoader.compareAlbumTitles((Media) obj, (Media) obj2);
    }
}
