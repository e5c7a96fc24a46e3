package app.media.results;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Prefers the owner's default factory. Falls back to the fragment's own default when the owner
 * lacks one or returns null.
 */
public final class FactoryOwnerProvider extends U4.n_2 implements T4.a_2 {
    final Fragment fragment;
    final H4.g_2 owner;

    public FactoryOwnerProvider(Fragment fragment, H4.g_2 owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final ViewModelProvider.Factory c() {
        ViewModelProvider.Factory factory;
        ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.a(owner);
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        // When the owner is the fragment itself, both branches yield the fragment's factory.
        if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        return factory;
    }
}
