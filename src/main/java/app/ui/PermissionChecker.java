package app.ui;

/**
 * Returns the activity's checkSelfPermission result for one permission name.
 */
public abstract class PermissionChecker {
    public static int checkPermission(PermissionActivity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }
}
