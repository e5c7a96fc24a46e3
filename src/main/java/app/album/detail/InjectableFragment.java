/*
 * Base fragment wired into Hilt. It owns the FragmentComponentManager, wraps both the host context
 * and the layout inflater in a Hilt context wrapper, and supplies Hilt's default ViewModel
 * factory. Either onAttach overload builds the wrapper through initComponent and then runs inject.
 * inject casts the generated component to the PlayListFragment injector and injects this fragment
 * through it. getContext hands out the wrapper instead of the raw host context.
 */
package app.album.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.component.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * initComponent builds this from the first host context it sees, and later calls keep it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Keeps the FragmentGetContextFix.isFragmentGetContextFixDisabled result taken when the wrapper was built, and getContext relies on it.
     */
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object lock = new Object();
    /**
     * Makes the body of inject run only once, even when onAttach is reached more than once.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can subclass this
     * fragment.
     */
    InjectableFragment() {}

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the normal default factory to Hilt, which returns the factory this fragment uses
        // for ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Created once, guarded by double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get the wrapper as their context instead of
        // the raw host context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper created earlier must belong to the same activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponent();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initComponent and inject both return early once their work is done, so reaching both
        // onAttach overloads still does each step only once.
        initComponent();
        inject();
    }

    /** Lazily injects the Fragment. */
    protected void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent() must return a PlayListFragment_GeneratedInjector, otherwise the
            // cast throws ClassCastException.
            PlayListFragment_GeneratedInjector injectable = (PlayListFragment_GeneratedInjector) generatedComponent();
            injectable.injectPlayListFragment((PlayListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initComponent() {
        if (contextWrapper == null) {
            // Both fields are set together on the first call and are not changed later, so the fix
            // flag always matches the context the wrapper was built from.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // No wrapped context while the fragment has no host context of its own.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // With the fix disabled, a missing host context does not stop this path, and a wrapper
        // built on an earlier call is returned as it is.
        initComponent();
        return contextWrapper;
    }
}
