package app.ui.albumdetail;

import androidx.lifecycle.l0_2;

public final class ViewModelFactoryProvider extends U4.n_2 implements T4.a_2 {
    final androidx.fragment.app.q_2 $this_viewModels;

    public ViewModelFactoryProvider(androidx.fragment.app.q_2 fragment) {
        super(0);
        $this_viewModels = fragment;
    }

    @Override
    public final l0_2.c_2 c() {
        // Uses the activity's default factory, matching the activity store that
        // ViewModelStoreProvider supplies.
        return $this_viewModels.requireActivity().getDefaultViewModelProviderFactory();
    }
}
