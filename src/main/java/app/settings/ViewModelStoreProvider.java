/*
 * Gives the view-model lazy its ViewModelStore by resolving the shared owner lazy and asking that
 * owner for its store, so the view model is kept in that owner's store.
 */
package app.settings;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    final Lazy owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }

}
