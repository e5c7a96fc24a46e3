/*
 * Activity base that holds back start-up until runtime permissions are granted. onCreate applies
 * the stored night mode, then on a fresh start (no saved state) asks for whichever permissions are
 * missing from a set chosen by both the app's target SDK and the device SDK. startApp routes
 * volume keys to the music stream and calls the subclass's onReady; it runs right away when
 * nothing is missing or on devices below API 23, and otherwise from onRequestPermissionsResult
 * when no requested permission was denied.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppPreferences;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

public abstract class PermissionActivity extends AppCompatActivity {
    public static final Companion COMPANION = new Companion(null);
    private static final String[] READ_STORAGE_PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE };

    /**
     * Used when both the target SDK and the device SDK are at least 33.
     */
    private static final String[] MEDIA_PERMISSIONS_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.POST_NOTIFICATIONS
    };

    /**
     * Adds the foreground media-playback service permission; used when both SDK levels are at
     * least 34.
     */
    private static final String[] MEDIA_PERMISSIONS_34 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK
    };

    /**
     * Not called when the activity is recreated with saved state or when any requested permission
     * is denied.
     */
    public abstract void onReady();

    /**
     * Requests only ungranted ones: if audio and notifications are already held, only images and
     * video are asked for; request code 999 is matched in onRequestPermissionsResult.
     */
    private final void requestMissingPermissions() {
        ArrayList<String> permissionsToRequest = new ArrayList<>();

        for (String permission : requiredPermissions()) {
            if (PermissionChecker.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (permissionsToRequest.size() > 0) {
            PermissionRequester.requestPermissions(this, permissionsToRequest.toArray(new String[0]), 999);
        } else {
            startApp();
        }
    }

    private final String[] requiredPermissions() {
        // The 34 check must come first because anything meeting it also meets 33; e.g. target 33
        // on an API 34 device falls to the 33 set.
        return  needsForegroundMediaPermissions() ? MEDIA_PERMISSIONS_34
                        : needsMediaPermissions() ? MEDIA_PERMISSIONS_33
                        : READ_STORAGE_PERMISSIONS;
    }

    private final void startApp() {
        setMusicVolumeStream();
        onReady();
    }

    /**
     * While this activity is in front, the hardware volume keys adjust music volume.
     */
    private final void setMusicVolumeStream() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    private final boolean needsMediaPermissions() {
        return (getApplicationContext().getApplicationInfo().targetSdkVersion >= 33)
                && (Build.VERSION.SDK_INT >= 33);
    }

    private final boolean needsForegroundMediaPermissions() {
        return (getApplicationContext().getApplicationInfo().targetSdkVersion >= 34)
                && (Build.VERSION.SDK_INT >= 34);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the night mode is in effect when the activity's views are
        // created.
        AppCompatDelegate.setDefaultNightMode(AppPreferences.INSTANCE.getNightMode(this));
        try {
            super.onCreate(savedInstanceState);
            // On recreation the permission flow already ran, so onReady is not triggered again.
            if (savedInstanceState != null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                requestMissingPermissions();
            } else {
                // Below API 23 permissions are granted at install time, so start straight away.
                setMusicVolumeStream();
                onReady();
            }
        } catch (Exception e) {
            // Failures from super.onCreate, the permission request or onReady are only logged; the
            // activity stays open.
            Log.e("PermissionActivity", "startup failed", e);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial returns without starting, leaving onReady uncalled; an empty
        // grantResults array passes the loop and starts the app.
        if (requestCode == 999) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            startApp();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
