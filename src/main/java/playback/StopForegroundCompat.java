/*
 * Static wrapper for stopForeground(int), present from API 24; callers must check the SDK level
 * first.
 */
package playback;

import android.app.Service;

/**
 * Service.stopForeground with flags (API 24).
 */
public final class StopForegroundCompat {
    private StopForegroundCompat() {
    }

    public static void stop(Service service, int flags) {
        service.stopForeground(flags);
    }
}
