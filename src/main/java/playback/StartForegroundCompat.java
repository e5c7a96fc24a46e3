/*
 * Static helper for the three-argument startForeground, which exists only from API 29, so callers
 * must check the SDK level first.
 */
package playback;

import android.app.Notification;
import android.app.Service;

/**
 * Service.startForeground with a foreground service type (API 29).
 */
public final class StartForegroundCompat {
    private StartForegroundCompat() {
    }

    public static void start(Service service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
