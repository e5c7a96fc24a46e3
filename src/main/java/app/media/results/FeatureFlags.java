/*
 * Offers one static flag check, and isEnabled returns true on every call.
 */
package app.media.results;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
