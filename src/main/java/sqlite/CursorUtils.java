/*
 * Static pass-throughs with raw List types; both dereference the cursor directly, so a null cursor
 * throws NullPointerException.
 */
package sqlite;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.List;

/**
 * Wrappers for the Cursor notification URI methods.
 */
public abstract class CursorUtils {
    public static List getNotificationUris(Cursor cursor) {
        return cursor.getNotificationUris();
    }

    public static void setNotificationUris(Cursor cursor,
            ContentResolver cr,
            List uris) {
        cursor.setNotificationUris(cr, uris);
    }
}
