package app.medialist;

import android.os.Bundle;

import java.io.Serializable;

// Type-checked lookup of a serializable value in a Bundle.
public abstract class BundleSerializableCompat {
    public static Serializable getSerializableArg(Bundle bundle, String name, Class type) {
        // This overload needs API 33; it returns null when the key is absent or the value has
        // another type.
        return bundle.getSerializable(name, type);
    }
}
