/*
 * isEnabled always returns true; it reads no state and takes no input.
 */
package app.album.detail;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
