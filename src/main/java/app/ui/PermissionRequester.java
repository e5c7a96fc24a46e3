package app.ui;

/**
 * Forwards the permissions and request code to the activity's requestPermissions.
 */
public abstract class PermissionRequester {
    public static void requestPermissions(PermissionActivity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
