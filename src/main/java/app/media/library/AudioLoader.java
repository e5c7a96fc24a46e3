/*
 * Loads music tracks from the device's MediaStore into a cache held in memory and hands out sorted
 * copies of it. getSortedMedia fills the cache through loadMedia when it is empty. It then copies
 * the cache and sorts the copy by title or by album title, using a comparator that wraps a sort
 * function. loadMedia runs one query for music rows plus one genre query per row, and builds a
 * Media for each. Column names are chosen by API level once, in the static initializer; the cache
 * is reused across calls until clear empties it.
 */
package app.media.library;

import kotlin.NoWhenBranchMatchedException;

import kotlin.io.CloseableKt;

import app.media.util.CursorHelper;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.media.api.MediaLoader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import me.caldarex.medialoader_api.model.Media;
import me.caldarex.medialoader_api.model.MediaSortOrder;
import me.caldarex.medialoader_api.model.MediaState;

public final class AudioLoader implements MediaLoader {
    public static final Companion Companion;
    private static final String TAG;
    private static final String sortClause;
    private static final Uri contentUri;
    private static final String[] projection;
    private static final String[] genreProjection;
    private final ContentResolver contentResolver;
    /**
     * The cache. While it is empty it counts as not loaded, so a device with no music runs the
     * query again on every getSortedMedia call.
     */
    private final List tracks;

    public AudioLoader(ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        this.contentResolver = contentResolver;
        this.tracks = new ArrayList();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    static {
        Companion = new Companion(null);
        TAG = AudioLoader.class.getSimpleName();
        // Only APIs strictly above Q get plain title order; Q and older sort with COLLATE
        // LOCALIZED.
        sortClause = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? "title ASC" : "title COLLATE LOCALIZED ASC";
        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // loadMedia reads columns by position, so this order is fixed: 0 id, 1 album id, 2 title,
        // 3 artist, 4 duration, 5 album, 6 path (relative_path from Q, _data before).
        projection = new String[]{"_id", "album_id", "title", "artist", "duration", "album", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "relative_path" : "_data"};
        genreProjection = new String[]{"name", "_id"};
    }

    public static int compareTitles(Media media, Media other) {
        // String.compareTo orders by UTF-16 code units, so it is case-sensitive: "Zoo" sorts
        // before "apple".
        return media.getTitle().compareTo(other.getTitle());
    }

    public static int compareAlbumTitles(Media media, Media other) {
        return media.getAlbumTitle().compareTo(other.getAlbumTitle());
    }

    @Override
    public void clear() {
        this.tracks.clear();
    }

    @Override
    public ArrayList getSortedMedia(MediaSortOrder sortOrder) {
        Function2 sortFunction;
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        if (this.tracks.isEmpty()) {
            loadMedia();
        }
        // Checked again because loading can still find no rows; the caller then gets a new empty
        // list.
        if (this.tracks.isEmpty()) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        // Sorting a copy leaves the cache in query order for later calls.
        arrayList.addAll(this.tracks);
        switch (sortOrder) {
            case SORT_AUDIO_BY_TITLE:
                sortFunction = new TitleSortFunction();
                CollectionsKt.sortWith(arrayList, new TitleComparator(sortFunction));
                break;
            case SORT_AUDIO_BY_ALBUM:
                sortFunction = new AlbumTitleFunction();
                CollectionsKt.sortWith(arrayList, new AlbumTitleComparator(sortFunction));
                break;
            // Any sort order other than these two throws.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return arrayList;
    }

    public final void loadMedia() {
        int durationMs;
        // Only rows whose is_music column is non-zero are read, in sortClause order.
        Cursor query = this.contentResolver.query(contentUri, projection, "is_music != 0", null, sortClause);
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    try {
                        // A duration that does not parse as an int, such as non-numeric text,
                        // becomes 0 rather than dropping the track.
                        durationMs = Integer.parseInt(CursorHelper.getColumnString(query, projection[4]));
                    } catch (Exception unused) {
                        durationMs = 0;
                    }
                    String id = CursorHelper.getColumnString(query, projection[0]);
                    String title = CursorHelper.getColumnString(query, projection[2]);
                    String artist = CursorHelper.getColumnString(query, projection[3]);
                    String albumTitle = CursorHelper.getColumnString(query, projection[5]);
                    // Integer division truncates: 215900 ms gives 215 seconds.
                    int secDuration = durationMs / 1000;
                    String uri = Uri.withAppendedPath(contentUri, CursorHelper.getColumnString(query, projection[0])).toString();
                    Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                    // The thumbnail is an album-art URI built from the album id, not from the
                    // track id.
                    Uri albumArtUri = Uri.parse("content://media/external/audio/albumart/" + CursorHelper.getColumnString(query, projection[1]));
                    Intrinsics.checkNotNullExpressionValue(albumArtUri, "parse(...)");
                    String thumbnail = albumArtUri.toString();
                    Intrinsics.checkNotNullExpressionValue(thumbnail, "toString(...)");
                    // The id is parsed without a guard here, so a non-numeric id throws out of the
                    // loop; the cursor is closed and tracks added before it stay in the cache.
                    String genre = queryGenreName(Integer.parseInt(CursorHelper.getColumnString(query, projection[0])));
                    if (genre == null) {
                        // A track with no genre row gets the literal text "NULL".
                        genre = "NULL";
                    }
                    // Media's fields are positional; where VideoLoader passes true, this passes
                    // false, and the last field is the column at index 6.
                    Media media = new Media(id, title, artist, genre, uri, thumbnail, secDuration, MediaState.NONE, albumTitle, "", false, CursorHelper.getColumnString(query, projection[6]));
                    this.tracks.add(media);
                    Log.d(TAG, "title: " + media.getTitle() + ", uri: {" + media.getContentUri() + "}");
                }
            } catch (Throwable th) {
                // Any failure closes the cursor with the cause attached and then rethrows it; a
                // normal finish closes it with null below.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(query, th);
                }
            }
            CloseableKt.closeFinally(query, null);
        }
    }

    /**
     * Returns the name from the first genre row for audio id audioId. It returns null when there
     * is no row or no cursor.
     */
    private final String queryGenreName(int audioId) {
        String genreName;
        // One query per track, against the external volume's genre table for this audio id.
        Uri contentUriForAudioId = MediaStore.Audio.Genres.getContentUriForAudioId("external", audioId);
        Cursor query = this.contentResolver.query(contentUriForAudioId, genreProjection, null, null, null);
        if (query != null) {
            try {
                // Only the first genre row is read; any further genres for the track are ignored.
                if (query.moveToNext()) {
                    genreName = CursorHelper.getColumnString(query, genreProjection[0]);
                } else {
                    genreName = null;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(query, th);
                }
            }
            CloseableKt.closeFinally(query, null);
            return genreName;
        }
        return null;
    }
}
