/*
 * Static lookup that forwards a context and factory key to ContextComponentsKt.createComponent.
 * The result comes back as Object, so callers cast it to the factory's type.
 */
package inject;

import android.content.Context;

import app.locator.ContextComponentsKt;

import component.provider.ComponentFactory;

/**
 * Looks up an entry point by its key: the one component that app.locator keeps for that factory.
 */
public final class EntryPointHelper {
    private EntryPointHelper() {
    }

    public static Object get(Context context, ComponentFactory<?> key) {
        return ContextComponentsKt.createComponent(context, key);
    }
}
