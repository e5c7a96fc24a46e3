/*
 * Loads every video from the device's MediaStore into a cache held in memory and returns copies of
 * it. getVideos fills the cache through loadVideos when it is empty, then returns a new list
 * holding the same Media objects. loadVideos walks one cursor sorted by display name. For each row
 * it runs a second query through queryDataPath to read the _data column from the item's own URI.
 * clear empties the cache, so the next getVideos loads again.
 */
package app.media.library;


import kotlin.io.CloseableKt;

import app.media.util.CursorHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.media.api.VideoMediaLoader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import me.caldarex.medialoader_api.model.Media;
import me.caldarex.medialoader_api.model.MediaState;

public final class VideoLoader implements VideoMediaLoader {
    public static final Companion Companion;
    private static final String TAG;
    private static final Uri contentUri;
    private static final String[] projection;
    private final ContentResolver contentResolver;
    /**
     * An empty cache counts as not loaded, so with no videos every getVideos call queries again.
     */
    private final List videos;

    public VideoLoader(ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        this.contentResolver = contentResolver;
        this.videos = new ArrayList();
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
        TAG = VideoLoader.class.getSimpleName();
        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // loadVideos reads by position: 0 id, 1 display name, 2 artist, 3 category, 4 duration, 5
        // path (relative_path from Q, _data before).
        projection = new String[]{"_id", "_display_name", "artist", "category", "duration", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "relative_path" : "_data"};
    }

    @Override
    public void clear() {
        this.videos.clear();
    }

    @Override
    public ArrayList getVideos() {
        if (this.videos.isEmpty()) {
            loadVideos();
        }
        // A new list, so callers can add or remove items without touching the cache; the Media
        // objects themselves are shared.
        return new ArrayList(this.videos);
    }

    public final void loadVideos() {
        int durationMs;
        // There is no selection, so every video row is read, ordered by _display_name.
        Cursor query = this.contentResolver.query(contentUri, projection, null, null, "_display_name");
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    try {
                        // A duration that does not parse as an int becomes 0 rather than skipping
                        // the video.
                        durationMs = Integer.parseInt(CursorHelper.getColumnString(query, projection[4]));
                    } catch (Exception unused) {
                        durationMs = 0;
                    }
                    String id = CursorHelper.getColumnString(query, projection[0]);
                    String title = CursorHelper.getColumnString(query, projection[1]);
                    String artist = CursorHelper.getColumnString(query, projection[2]);
                    String category = CursorHelper.getColumnString(query, projection[3]);
                    String uri = Uri.withAppendedPath(contentUri, CursorHelper.getColumnString(query, projection[0])).toString();
                    Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                    // Truncating division: 59999 ms gives 59 seconds.
                    int secDuration = durationMs / 1000;
                    // The same URI as above, rebuilt as a Uri for the per-item query.
                    Uri itemUri = Uri.withAppendedPath(contentUri, CursorHelper.getColumnString(query, projection[0]));
                    Intrinsics.checkNotNullExpressionValue(itemUri, "withAppendedPath(...)");
                    String dataPath = queryDataPath(itemUri);
                    if (dataPath == null) {
                        // When the per-item query yields nothing, the text of Uri.EMPTY is stored
                        // in its place.
                        dataPath = Uri.EMPTY.toString();
                        Intrinsics.checkNotNullExpressionValue(dataPath, "toString(...)");
                    }
                    String path = CursorHelper.getColumnString(query, projection[5]);
                    // Where AudioLoader passes the thumbnail, this passes the data path; the album
                    // and the following field are empty, and the flag is true.
                    Media media = new Media(id, title, artist, category, uri, dataPath, secDuration, MediaState.NONE, "", "", true, path);
                    this.videos.add(media);
                    Log.d(TAG, "title: " + media.getTitle() + ", uri: {" + media.getContentUri() + "}");
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(query, th);
                }
            }
            CloseableKt.closeFinally(query, null);
        }
    }

    private final String queryDataPath(Uri uri) {
        // A null projection asks for every column of this single item.
        Cursor query = this.contentResolver.query(uri, null, null, null, null);
        String dataPath = null;
        if (query != null) {
            try {
                try {
                    // The result of moveToNext is not checked. With no row, or with no _data
                    // column, the read below throws, is caught, and null is returned.
                    query.moveToNext();
                    dataPath = query.getString(query.getColumnIndexOrThrow("_data"));
                } catch (Exception unused) {
                    // Failures are logged with an empty message and otherwise swallowed.
                    Log.d(TAG, "");
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(query, th);
                }
            }
            CloseableKt.closeFinally(query, null);
        }
        return dataPath;
    }
}
