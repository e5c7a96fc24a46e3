/*
 * Context wrapper bound to a fragment that changes only one service, the layout inflater. On first
 * request it clones the inflater into itself and caches the clone. A lifecycle observer,
 * registered by both constructors, drops the fragment and both inflaters on ON_DESTROY.
 */
package app.hilt.component;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.checks.Checks;

public final class FragmentContextWrapper extends ContextWrapper {

    @Override
    public Object getSystemService(String name) {
        // Every other service name goes straight to the base context.
        if (!Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        // After ON_DESTROY clears the fields, the next request clones again from the base
        // context's inflater.
        if (clonedInflater == null) {
            if (baseInflater == null) {
                baseInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            clonedInflater = baseInflater.cloneInContext(this);
        }
        return clonedInflater;
    }

    private LayoutInflater baseInflater = null;

    private LayoutInflater clonedInflater;

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragment = null;
                baseInflater = null;
                clonedInflater = null;
            }
        }
    };
    private Fragment fragment;

    /**
     * The inflater's own context becomes the base, and the inflater itself is reused as
     * baseInflater rather than fetched later.
     */
    FragmentContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        super((Context) Checks.checkNotNull(
                ((LayoutInflater) Checks.checkNotNull(layoutInflater)).getContext()
        ));
        baseInflater = layoutInflater;
        this.fragment = (Fragment) Checks.checkNotNull(fragment);
        this.fragment.getLifecycle().addObserver(lifecycleObserver);
    }

    FragmentContextWrapper(Context base, Fragment fragment) {
        super((Context) Checks.checkNotNull(base));
        this.fragment = (Fragment) Checks.checkNotNull(fragment);
        this.fragment.getLifecycle().addObserver(lifecycleObserver);
    }
}
