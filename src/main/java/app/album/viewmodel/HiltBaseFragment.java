package app.album.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.BaseScreenFragment;
import app.checks.Checks;
import app.hilt.component.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends BaseScreenFragment {
    // Wrapper around the base context, created on first use.
    private ContextWrapper contextWrapper;

    // Read from the base context when the wrapper is created; lets getContext() answer before attach.
    private boolean disableGetContextFix;

    /**
     * The wrapper is built once; later calls keep it even if the base context changes.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before attach, and only while disableGetContextFix is false.
        if ((super.getContext() == null) && (!disableGetContextFix)) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An existing wrapper must belong to the same activity.
        ContextWrapper wrapper = contextWrapper;
        Checks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        // Both onAttach overloads can run for one attach; the injected flag keeps injection to a
        // single run.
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
        // Cloning makes inflated views use the wrapped context instead of the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
                this));
    }

    // Injection runs only once per instance.
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            // Set before injecting so that a re-entrant call skips it; the cast means only
            // CreateAlbumFragment instances can use this base.
            injected = true;
            ((FragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((CreateAlbumFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
