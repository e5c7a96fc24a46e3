/*
 * handleError writes a warning with the exception's stack trace and does not rethrow; map returns
 * its argument unchanged.
 */
package app.mapping;

import android.util.Log;

import app.system.Response;
import callbacks.Callback;
import reporting.Reporter;

/** Bodies of the ErrorHandler and ResponseMapper steps. */
public final class Mappings {
    /**
     * Private so the class holds only static members.
     */
    private Mappings() {
    }

    /** Logs a failed step with the callback and reporter it belonged to. */
    public static void handleError(Callback callback, Reporter reporter, Exception e) {
        // String concatenation prints each reference through toString, or as null when it is null.
        Log.w("Mappings", "step failed (callback " + callback + ", reporter " + reporter + ")", e);
    }

    /** A response passes to the next step as it is. */
    public static Object map(Response response) {
        return response;
    }
}
