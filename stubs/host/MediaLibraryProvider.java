/*
 * Builds its library once, on the first query, from the list file and serves it unchanged after
 * that; insert, update and delete are refused, so unlike a device's library it never gains,
 * changes or loses media while the app runs.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's media library (the "media" authority of MediaStore), for running the app
 * on a host under Robolectric. It answers the audio, genre and video queries of the app's loaders from
 * an in-memory SQLite database, honouring projection, selection and sort order.
 *
 * The media come from a list file named by the system property {@code musicplayer.media} (or the
 * environment variable MUSICPLAYER_MEDIA). One medium a line, tab-separated:
 * {@code audio|video  path  title  artist  album  genre  durationMs}; a relative path is taken from
 * the list's folder. Lines starting with # are skipped.
 */
public class MediaLibraryProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    public static final String SETTING = "musicplayer.media";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The list file the setting names, or null when none is set. */
    public static File mediaList() {
        String name = System.getProperty(SETTING, System.getenv("MUSICPLAYER_MEDIA"));
        return name == null || name.isEmpty() ? null : new File(name);
    }

    private synchronized SQLiteDatabase db() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT,"
                    + " album_id INTEGER, duration INTEGER, is_music INTEGER, _data TEXT, relative_path TEXT,"
                    + " _display_name TEXT)");
            db.execSQL("CREATE TABLE audio_genres (audio_id INTEGER, _id INTEGER, name TEXT)");
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, title TEXT, artist TEXT,"
                    + " category TEXT, duration INTEGER, _data TEXT, relative_path TEXT)");
            load(db);
        }
        return db;
    }

    private static void load(SQLiteDatabase db) {
        File list = mediaList();
        if (list == null) {
            return;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(list.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the media list " + list, e);
        }
        File base = list.getAbsoluteFile().getParentFile();
        Map<String, Long> albums = new HashMap<>();
        Map<String, Long> genres = new HashMap<>();
        for (String line : lines) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            File file = new File(f[1]);
            if (!file.isAbsolute()) {
                file = new File(base, f[1]);
            }
            String relative = base.toPath().relativize(file.getAbsoluteFile().getParentFile().toPath()).toString();
            ContentValues values = new ContentValues();
            values.put("title", f[2]);
            values.put("artist", f[3]);
            values.put("duration", Long.parseLong(f[6]));
            values.put("_data", file.getAbsolutePath());
            values.put("relative_path", relative.isEmpty() ? "" : relative + "/");
            values.put("_display_name", file.getName());
            if (f[0].equals("video")) {
                values.put("category", f[5]);
                db.insertOrThrow("video", null, values);
                continue;
            }
            Long albumId = albums.get(f[4]);
            if (albumId == null) {
                albumId = (long) albums.size() + 1;
                albums.put(f[4], albumId);
            }
            values.put("album", f[4]);
            values.put("album_id", albumId);
            // Every audio line counts as music; a device sets is_music only for files it takes for
            // music, leaving ringtones and alarms at 0.
            values.put("is_music", 1);
            long audioId = db.insertOrThrow("audio", null, values);
            if (!f[5].isEmpty()) {
                Long genreId = genres.get(f[5]);
                if (genreId == null) {
                    genreId = (long) genres.size() + 1;
                    genres.put(f[5], genreId);
                }
                ContentValues genre = new ContentValues();
                genre.put("audio_id", audioId);
                genre.put("_id", genreId);
                genre.put("name", f[5]);
                db.insertOrThrow("audio_genres", null, genre);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // external/audio/media[/ID[/genres]] and external/video/media[/ID]
        List<String> path = uri.getPathSegments();
        // The volume segment is never read, so any volume name answers the same media, while a
        // device keeps internal and external volumes apart.
        if (path.size() < 3 || !path.get(2).equals("media")) {
            return null;
        }
        String table;
        String where = selection;
        String[] args = selectionArgs;
        if (path.get(1).equals("audio") && path.size() == 5 && path.get(4).equals("genres")) {
            table = "audio_genres";
            where = and("audio_id = ?", selection);
            args = prepend(path.get(3), selectionArgs);
        } else if (path.get(1).equals("audio") || path.get(1).equals("video")) {
            table = path.get(1);
            if (path.size() == 4) {
                where = and("_id = ?", selection);
                args = prepend(path.get(3), selectionArgs);
            } else if (path.size() != 3) {
                return null;
            }
        } else {
            return null;
        }
        return db().query(table, projection, where, args, null, null, sortOrder);
    }

    private static String and(String clause, String selection) {
        return selection == null || selection.isEmpty() ? clause : clause + " AND (" + selection + ")";
    }

    private static String[] prepend(String first, String[] rest) {
        String[] out = new String[(rest == null ? 0 : rest.length) + 1];
        out[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, out, 1, rest.length);
        }
        return out;
    }

    /** The medium's file, read-only, as a player opens it by its content URI. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Every mode is served read-only; a device's provider also opens media for writing.
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given; a device's provider names one for these URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media library stand-in is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media library stand-in is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media library stand-in is read-only");
    }
}
