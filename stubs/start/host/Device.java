/*
 * Stands in for the system by hand: install() must run before launch(), media browser services are
 * created and bound once at install, and permission prompts are answered without a person.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host stand-in for what a device gives the app: the media library under MediaStore's authority, a
 * player that plays its media, and the binding of the app's media browser services (Robolectric binds
 * no service by itself).
 */
public final class Device {
    private Device() {
    }

    private static final java.util.Map<Class<?>, ServiceController<? extends Service>> SERVICES = new java.util.HashMap<>();

    /** The bound service of that class that install() created last, or null. */
    public static <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = SERVICES.get(type);
        return controller == null ? null : type.cast(controller.get());
    }

    /** As a device does: a service that stopped itself is destroyed once no client is bound to it. */
    private static void destroyStoppedServices() {
        // A device destroys a stopped service as soon as its own clients unbind; here it waits
        // until no connection of the whole app is bound, and this happens only when settle() runs.
        if (shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty()) {
            for (ServiceController<? extends Service> controller : SERVICES.values()) {
                if (shadowOf(controller.get()).isStoppedBySelf() && !DESTROYED.contains(controller)) {
                    DESTROYED.add(controller);
                    controller.destroy();
                }
            }
        }
    }

    private static final java.util.Set<ServiceController<? extends Service>> DESTROYED = new java.util.HashSet<>();

    /**
     * Starts the manifest's launcher activity with its intent (after install), answers each permission request (granted
     * or denied) and follows the activities of this app that each one starts; returns the last one.
     */
    public static ActivityController<? extends Activity> launch(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = null;
        for (int step = 0; intent != null && step < 10; step++) {
            System.out.println("start: " + intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
            Activity activity = controller.get();
            ShadowActivity shadow = shadowOf(activity);
            await(activity, shadow, true);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null) {
                System.out.println((grant ? "grant: " : "deny: ") + String.join(", ", request.requestedPermissions));
                int[] results = new int[request.requestedPermissions.length];
                // All permissions of the request get the same answer, where a device lets the
                // person answer each; when granting, the array's zeros already read as
                // PERMISSION_GRANTED.
                if (grant) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                } else {
                    shadowOf(app).denyPermissions(request.requestedPermissions);
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                await(activity, shadow, false);
            }
            intent = next(shadow);
        }
        if (controller == null) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity of this app that the activity started; other intents are only printed. */
    private static Intent next(ShadowActivity shadow) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        for (Intent intent = shadow.getNextStartedActivity(); intent != null; intent = shadow.getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app)) {
                return intent;
            }
            System.out.println("intent: " + intent);
        }
        return null;
    }

    /**
     * Settles until the activity starts another activity of this app, finishes, or (when asked) asks for
     * permissions; for at most three seconds when it does none of these (its background work, such as the
     * upgrade task or the first library load, may still be running on a busy machine).
     */
    private static void await(Activity activity, ShadowActivity shadow, boolean untilPermissionRequest) {
        long end = System.currentTimeMillis() + 3000;
        do {
            settle();
        } while (!startedAppActivity(shadow) && !activity.isFinishing()
                && !(untilPermissionRequest && shadow.getLastRequestedPermission() != null)
                && System.currentTimeMillis() < end);
    }

    /** Whether an activity of this app was started; other intents before it are taken off and printed. */
    private static boolean startedAppActivity(ShadowActivity shadow) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        for (Intent intent = shadow.peekNextStartedActivity(); intent != null; intent = shadow.peekNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app)) {
                return true;
            }
            System.out.println("intent: " + shadow.getNextStartedActivity());
        }
        return false;
    }

    /** Runs what the main looper has queued, giving background work a moment between rounds. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                TimeUnit.MILLISECONDS.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        destroyStoppedServices();
    }

    public static void install() {
        Robolectric.setupContentProvider(MediaLibraryProvider.class, MediaLibraryProvider.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        MediaSessions.install(app);
        // The device's player plays each medium of the library for its duration.
        for (Uri table : new Uri[]{MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            try (Cursor cursor = app.getContentResolver().query(table, new String[]{"_id", "duration"}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    Uri uri = Uri.withAppendedPath(table, cursor.getString(0));
                    // Every medium prepares at once, with no preparation delay, and plays for its
                    // listed duration.
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri),
                            new ShadowMediaPlayer.MediaInfo(cursor.getInt(1), 0));
                }
            }
        }
        Intent browse = new Intent("android.media.browse.MediaBrowserService").setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(browse, 0)) {
            ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                Intent intent = new Intent(browse).setComponent(name);
                // The service is created here, before any client binds, and each bind then gets
                // the binder of this one onBind call; a device creates it on the first bind.
                ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
                Service service = controller.get();
                SERVICES.put(type, controller);
                shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
