/*
 * Wraps the class-typed Bundle.getParcelable overload, which exists from API 33.
 */
package library;

import android.os.Bundle;

public abstract class BundleCompat {
    public static Object getParcelableCompat(Bundle bundle, String key, Class clazz) {
        return bundle.getParcelable(key, clazz);
    }
}
