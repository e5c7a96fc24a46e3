/*
 * Static helper that reads one string column of the cursor's current row by name.
 */
package app.media.util;

import android.database.Cursor;

public final class CursorHelper {
    private CursorHelper() {
    }

    /**
     * The text of the named column in the current row; a NULL value gives "", so Media fields stay
     * non-null. An unknown column throws IllegalArgumentException.
     */
    public static String getColumnString(Cursor cursor, String column) {
        // getColumnIndexOrThrow turns a bad column name into an exception instead of an index of
        // -1.
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }
}
