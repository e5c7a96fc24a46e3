/*
 * Holds one mutable static String TAG with the same value as in AlbumLog.
 */
package app.album.detail;

public abstract class AlbumTag {
    public static String TAG = "D5.q";
}
