package me.caldarex.medialoader_api.model;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.media.MediaMetadataCompat;

import java.util.concurrent.TimeUnit;

public final class MediaKt {
    /**
     * Fills the builder from a Media under the standard metadata keys and returns the same builder
     * for chaining.
     */
    public static final MediaMetadataCompat.Builder from(MediaMetadataCompat.Builder builder, Media asIsMedia) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(asIsMedia, "asIsMedia");
        // Media holds seconds, but the duration key expects milliseconds, e.g. 215 s becomes
        // 215000.
        long millis = TimeUnit.SECONDS.toMillis(asIsMedia.getSecDuration());
        builder.putString("android.media.metadata.MEDIA_ID", asIsMedia.getId());
        builder.putString("android.media.metadata.TITLE", asIsMedia.getTitle());
        builder.putString("android.media.metadata.ARTIST", asIsMedia.getArtist());
        builder.putString("android.media.metadata.ALBUM", asIsMedia.getAlbumTitle());
        builder.putLong("android.media.metadata.DURATION", millis);
        builder.putString("android.media.metadata.GENRE", asIsMedia.getCategory());
        builder.putString("android.media.metadata.MEDIA_URI", asIsMedia.getContentUri());
        builder.putString("android.media.metadata.ALBUM_ART_URI", asIsMedia.getThumbnail());
        // The display keys repeat title, artist, album and thumbnail, so they match the main
        // fields.
        builder.putString("android.media.metadata.DISPLAY_TITLE", asIsMedia.getTitle());
        builder.putString("android.media.metadata.DISPLAY_SUBTITLE", asIsMedia.getArtist());
        builder.putString("android.media.metadata.DISPLAY_DESCRIPTION", asIsMedia.getAlbumTitle());
        builder.putString("android.media.metadata.DISPLAY_ICON_URI", asIsMedia.getThumbnail());
        // Zero is the not-downloaded status in the media compat library.
        builder.putLong("android.media.metadata.DOWNLOAD_STATUS", 0L);
        return builder;
    }
}
