/*
 * Gives the application a single dependency container. The component manager is created with the
 * application, but the supplier creates SingletonComponentImpl only when the component is first
 * requested, and Hilt's manager then caches it, so every later request returns the same instance.
 */
package app.di3;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of MediaApplication, in place of the Hilt_ class the generator writes for an @HiltAndroidApp
 * application: owns the singleton component, which the activity and fragment bases reach through
 * getApplication() / the application context.
 */
public abstract class BaseMusicApplication extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    // BaseMusicApplication.this is needed because a plain this would refer to the
                    // anonymous supplier.
                    return new SingletonComponentImpl(BaseMusicApplication.this);
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
