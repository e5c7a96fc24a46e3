/*
 * Extension helper that fills a MediaMetadataCompat.Builder from a Media item and returns the same
 * builder, so a caller can chain straight into build().
 */
package me.caldarex.medialoader_api.model;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import java.util.concurrent.TimeUnit;

public final class MediaKt {
    public static final MediaMetadataCompat.Builder from(MediaMetadataCompat.Builder builder, Media asIsMedia) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(asIsMedia, "asIsMedia");
        // Media stores its duration in seconds, but the duration key expects milliseconds; a
        // 215-second track is stored as 215000.
        long millis = TimeUnit.SECONDS.toMillis(asIsMedia.getSecDuration());
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, asIsMedia.getId());
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, asIsMedia.getTitle());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, asIsMedia.getArtist());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, asIsMedia.getAlbumTitle());
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, millis);
        builder.putString(MediaMetadataCompat.METADATA_KEY_GENRE, asIsMedia.getCategory());
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, asIsMedia.getContentUri());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, asIsMedia.getThumbnail());
        // Title, artist and album title are written a second time under the display keys, so
        // readers of either key set see the same text.
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, asIsMedia.getTitle());
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, asIsMedia.getArtist());
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, asIsMedia.getAlbumTitle());
        // The thumbnail string serves both as the album art URI and as the display icon URI.
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, asIsMedia.getThumbnail());
        // Every item is marked as not downloaded, whatever its source.
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);
        return builder;
    }
}
