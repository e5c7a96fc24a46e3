/*
 * Fragment base that wires Hilt-style dependency injection into its lifecycle. On either attach
 * callback it builds one context wrapper around the host context, then injects itself through a
 * component that getComponentManager creates lazily under a double-checked lock. getContext and
 * the layout inflater hand out wrapped contexts, so code and inflated views using them see the
 * fragment's component. Injection runs once per instance and passes this object as a
 * BaseScreenFragment to FragmentInjector, so initContext must come before inject.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.checks.Checks;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.hilt.component.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built once by initContext on first attach and returned by getContext from then on.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built; while false, getContext returns null
     * after the host context goes away.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager from another
     * thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads and any reattach call inject, so this flag keeps injection to the
     * first call.
     */
    private boolean injected = false;

    protected InjectableFragment() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two racing threads from each creating one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory, called only while no manager has been stored yet.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Keeps the first wrapper for the life of the fragment, which is why onAttach(Activity)
     * rejects a different activity.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A later attach to a different activity fails here, since initContext would keep the
        // wrapper bound to the first activity.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the cloned inflater gives views this fragment's component context
        // instead of the bare activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Once detached the host context is null; unless the fix is disabled, return null rather
        // than the stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((BaseScreenFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
