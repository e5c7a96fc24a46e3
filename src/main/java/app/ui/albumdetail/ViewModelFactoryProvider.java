package app.ui.albumdetail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Uses the activity's default factory, which builds the view model for the fragment's
        // store that ViewModelStoreProvider supplies.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
