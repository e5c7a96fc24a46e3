package app.media.results;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Returns the hosting activity's store. requireActivity throws if the fragment is detached.
 */
public final class ActivityStoreProvider extends U4.n_2 implements T4.a_2 {
    final Fragment fragment;

    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore c() {
        return fragment.requireActivity().getViewModelStore();
    }
}
