/*
 * Returns the ViewModelStore of the owner held by the lazy, resolving the lazy on first call, so
 * view models are scoped to whatever owner that lazy yields.
 */
package app.media.results;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
