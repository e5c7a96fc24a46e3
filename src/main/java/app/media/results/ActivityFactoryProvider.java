package app.media.results;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Supplies the activity's default factory, paired with ActivityStoreProvider for activity-scoped
 * view models.
 */
public final class ActivityFactoryProvider extends U4.n_2 implements T4.a_2 {
    final Fragment fragment;

    public ActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory c() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
