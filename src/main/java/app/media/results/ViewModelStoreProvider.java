package app.media.results;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

/**
 * Reads the store from the owner held by the shared lazy, keeping it aligned with the extras and
 * factory providers.
 */
public final class ViewModelStoreProvider extends U4.n_2 implements T4.a_2 {
    final H4.g_2 owner;

    public ViewModelStoreProvider(H4.g_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore c() {
        return FragmentViewModelLazyKt.a(owner).getViewModelStore();
    }
}
