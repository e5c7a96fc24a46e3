package app.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Both with-methods return the builder, so the handle and the lifecycle chain before build.
 */
public interface LifecycleBuilder {
    ViewModelComponent build();

    LifecycleBuilder withSavedStateHandle(SavedStateHandle savedStateHandle);

    LifecycleBuilder withViewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
}
