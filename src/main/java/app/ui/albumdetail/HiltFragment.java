/*
 * Base fragment that ties Hilt injection to attachment. Either onAttach overload builds a
 * component-aware context wrapper once and injects the fragment once. getContext and
 * onGetLayoutInflater then hand out that wrapper instead of the plain context.
 */
package app.ui.albumdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.BaseScreenFragment;
import app.hilt.component.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends BaseScreenFragment {
    /**
     * Once this is true, getContext keeps returning the first wrapper even when the fragment has
     * no context.
     */
    private boolean disableGetContextFix;
    private ContextWrapper contextWrapper;

    private boolean injected = false;

    private void initContext() {
        // The wrapper is built once. Later calls keep the first wrapper and the first
        // disableGetContextFix result.
        if(contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the super context is null, so no wrapper is built and null is returned
        // unless disableGetContextFix was already set.
        if(super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper wrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to the same activity, so a fragment
        // re-attached to a new activity fails the check below.
        if(wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper, so layouts inflated for this fragment get the
        // wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    protected void inject() {
        // The flag makes injection run only once, although both onAttach overloads call it.
        if(!injected) {
            injected = true;
            ((AlbumDetailInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((AlbumDetailFragment)UnsafeCasts.unsafeCast(this)));
        }
    }
}
