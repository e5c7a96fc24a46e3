/*
 * Abstract ScopedProvider with one static provision: the lifecycle returned by
 * ActivityRetainedComponentManager.RetainedLifecycleFactory, passed through
 * Preconditions.requireNonNullProvision and cast to RetainedLifecycle.
 */
package app.hilt.component;

import app.di2.Preconditions;
import app.di2.ScopedProvider;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

public abstract class ComponentSupport implements ScopedProvider {
    public static RetainedLifecycle provideActivityRetainedLifecycle() {

        return (RetainedLifecycle) Preconditions.requireNonNullProvision(ActivityRetainedComponentManager.RetainedLifecycleFactory.createRetainedLifecycle());

    }


}
