/*
 * Chooses the factory used to build a lazily created view model. The store owner's default factory
 * is used when the owner provides one. Otherwise the fragment's own default factory is used.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

    final Fragment fragment;
    final Lazy owner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;
        // Obtain the store owner
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());

        HasDefaultViewModelProviderFactory factoryOwner = null;
        // If the owner is a HasDefaultViewModelProviderFactory, use its factory
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
        } else {
            factoryOwner = null;
        }

        // Try the owner's default ViewModel factory first, else fall back to the fragment's factory
        if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
            return factory;
        } else {
            return fragment.getDefaultViewModelProviderFactory();
        }
    }
}
