/*
 * Builds one component from a ComponentSupplier on first request, under a lock, and caches it in a
 * volatile field. If the supplier returns null, nothing is cached and later calls ask it again.
 */
package app.hilt.component;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public final class SingletonComponentManager implements GeneratedComponentManager<Object> {

    private final Object lock = new Object();
    private final ComponentSupplier provider;
    private volatile Object component;

    public SingletonComponentManager(ComponentSupplier provider) {
        this.provider = provider;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = provider.get();
                }
            }
        }
        return component;
    }
}
