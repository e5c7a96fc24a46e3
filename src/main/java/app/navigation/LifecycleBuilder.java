package app.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Both with-methods return the builder, so owner and store chain before build.
 */
public interface LifecycleBuilder {
    ViewModelComponent build();

    LifecycleBuilder withLifecycleOwner(SavedStateHandle owner);

    LifecycleBuilder withStore(ViewModelLifecycle store);
}
