/*
 * Provides Hilt field injection and a Hilt context wrapper for MediaListFragment. Both onAttach
 * overloads build the ContextWrapper once through initContext and then call inject. The injected
 * flag makes inject run its injector at most once per instance. getContext returns the wrapper in
 * place of the base context, and onGetLayoutInflater clones the inflater into a new wrapper, so
 * views inflated by this fragment also get a Hilt context.
 */
package app.medialist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.hilt.component.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.BaseScreenFragment;

public abstract class InjectableFragment extends BaseScreenFragment {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * The wrapper is built once; disableGetContextFix records whether Hilt's getContext fix is disabled.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the base context is null and the fix is enabled, which is also the default before
        // any attach, null is returned. When the fix is disabled, the cached wrapper is returned
        // even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach to a different activity, because the cached wrapper was built
        // around the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context applicationContext) {
        super.onAttach(applicationContext);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle b) {
        LayoutInflater inflater = super.onGetLayoutInflater(b);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so later onAttach calls skip the injector.
            injected = true;
            ((MediaListFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectMediaListFragment((MediaListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
