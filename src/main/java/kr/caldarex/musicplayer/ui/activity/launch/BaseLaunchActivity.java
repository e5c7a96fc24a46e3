/*
 * Wires dependency injection into the launch screen. The constructor registers a context-available
 * listener, and that listener injects the activity once, during super.onCreate, through a lazily
 * created activity component. onCreate then gives the saved-state holder the default creation
 * extras when the application holds a component manager, and onDestroy clears that holder.
 * ViewModels come from the injection library's activity factory, which wraps the default one.
 */
package kr.caldarex.musicplayer.ui.activity.launch;

import app.hilt.component.ActivityComponentManager;
import app.hilt.component.CreationContextHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.PermissionActivity;
import app.upgrade.LaunchInjector;

public abstract class BaseLaunchActivity extends PermissionActivity implements GeneratedComponentManager<Object> {
    private CreationContextHolder savedStateHandleHolder;
    /**
     * Volatile and created under lock in getComponentManager, so every caller shares one manager.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected;
    private final Object lock = new Object();

    /**
     * Registered here, before any context exists, so injection is ready when ComponentActivity
     * dispatches the context.
     */
    BaseLaunchActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped when the application is not a GeneratedComponentManagerHolder.
        // savedStateHandleHolder then stays null, and onDestroy allows for that.
        if (!(getApplication() instanceof GeneratedComponentManagerHolder)) {
            return;
        }

        CreationContextHolder holder = getComponentManager().getSavedStateHandleHolder();
        savedStateHandleHolder = holder;
        // Extras are supplied only when the holder reports itself invalid; a valid holder keeps
        // the extras it already has.
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnce() {
        // The flag is set before inject is called, so a repeated context event does nothing. The
        // casts mean only a LaunchActivity can be injected this way.
        if (!injected) {
            injected = true;
            ((LaunchInjector) generatedComponent()).inject((LaunchActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CreationContextHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
