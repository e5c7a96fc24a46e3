/*
 * Converts between List<Media> and JSON with one shared Gson. toMediaList never returns null: a
 * null or empty column, or the text null, yields an empty ArrayList.
 */
package storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.caldarex.medialoader_api.model.Media;

/**
 * Stores an album's track list in its one TEXT column as JSON, and reads it back.
 */
public final class MediaListConverter {
    private static final Gson gson = new Gson();

    private MediaListConverter() {
    }

    public static String fromMediaList(List<Media> mediaList) {
        return gson.toJson(mediaList);
    }

    public static List<Media> toMediaList(String json) {
        // The anonymous TypeToken keeps the element type, so Gson builds Media objects rather than
        // maps.
        List<Media> list = gson.fromJson(json, new TypeToken<ArrayList<Media>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
