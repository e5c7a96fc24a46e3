/*
 * Gives the settings fragment its dependency-injection component. On attach it wraps the host
 * context in a component-bound wrapper and injects the fragment once through the generated
 * component. The component manager is created lazily and shared by generatedComponent and inject.
 * getContext and onGetLayoutInflater hand out wrappers, and getDefaultViewModelProviderFactory
 * wraps the framework factory with Hilt's fragment factory. onAttach must run before getContext
 * can return a wrapper for an attached fragment.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.component.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Base class that creates the fragment's Hilt component and injects the fragment on attach. */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject, because the two onAttach overloads can both run for one attach.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseHiltFragment() {}

    // Lazily creates the component manager using double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * The wrapper is built only on the first call and kept after that, even across a later attach.
     * This is why onAttach(Activity) first checks that the kept wrapper still belongs to the new
     * activity.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read together with the wrapper. When the fix is disabled, getContext still hands out
            // the wrapper after the base context is gone.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Creates the component manager. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Every call goes through the same lazily created manager, so all callers share one
        // component.
        return getComponentManager().generatedComponent();
    }

    /** Injects the fragment once, after the context wrapper has been set. */
    protected void inject() {
        // Never reset, so injection happens once per fragment instance, even after a detach and a
        // re-attach.
        if (!injected) {
            injected = true;
            ((FragmentInjector) this.generatedComponent())
                    .injectFragment((ThemeSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached the base context is null, and null is returned unless the fix flag is
        // disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A non-null wrapper means an earlier attach happened. If that attach was for a different
        // activity, the fragment was retained and checkState throws.
        boolean isInvalidContext =
                contextWrapper != null
                        && FragmentComponentManager.findActivity(contextWrapper) != activity;
        Preconditions.checkState(
                !isInvalidContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        inject();
    }

    // Inflate views with a context wrapper bound to this fragment's component.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the activity's own inflater unchanged while this fragment's views
        // get the component-bound context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed in so Hilt's factory has it to delegate to.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
