/*
 * Saves and locates JPEG files in the app's internal files directory. saveBitmap writes a bitmap
 * under a file name, and getFilePath returns the absolute path that the same name resolves to, so
 * callers pass one name to both.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Album cover images kept as JPEG files in the app's private files directory.
 */
public final class LocalImageStore {

    /**
     * Quality on Bitmap.compress's 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 90;

    private LocalImageStore() {
    }

    /**
     * Writes the bitmap as a JPEG under fileName, replacing any file of that name. False when the
     * file cannot be written or the bitmap cannot be encoded.
     */
    public static boolean saveBitmap(Context context, String fileName, Bitmap bitmap) {
        File file = new File(context.getFilesDir(), fileName);
        // Opening truncates any existing file. try-with-resources closes the stream, and an
        // IOException from opening, writing or closing gives false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Absolute path of the file saveBitmap writes for fileName.
     */
    public static String getFilePath(Context context, String fileName) {
        // Builds the path only; it does not check that the file exists.
        return new File(context.getFilesDir(), fileName).getAbsolutePath();
    }
}
