package app.ui.albumdetail;

import androidx.lifecycle.n0_2;

public final class ViewModelStoreProvider extends U4.n_2 implements T4.a_2 {
    final androidx.fragment.app.q_2 $this_viewModels;

    public ViewModelStoreProvider(androidx.fragment.app.q_2 fragment) {
        super(0);
        $this_viewModels = fragment;
    }

    @Override
    public final n0_2 c() {
        // requireActivity throws if the fragment is not attached. Using the activity's store
        // shares the view model beyond this fragment.
        return $this_viewModels.requireActivity().getViewModelStore();
    }
}
