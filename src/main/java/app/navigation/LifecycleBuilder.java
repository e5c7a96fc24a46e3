package app.navigation;

import androidx.lifecycle.X_2;

/**
 * Both with-methods return the builder, so owner and store chain before build.
 */
public interface LifecycleBuilder {
    x4.d_2 build();

    LifecycleBuilder withLifecycleOwner(X_2 owner);

    LifecycleBuilder withStore(w4.c_2 store);
}
