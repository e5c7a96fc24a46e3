package app.media.results;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Precedence: the producer's non-null extras, then the owner's default extras when the owner has a
 * default factory, then a fixed fallback.
 */
public final class CreationExtrasOwnerProvider extends U4.n_2 implements T4.a_2 {
    final T4.a_2 extrasProducer;
    final H4.g_2 owner;

    public CreationExtrasOwnerProvider(T4.a_2 extrasProducer, H4.g_2 owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public final b0.a_2 c() {
        T4.a_2 producer = extrasProducer;
        b0.a_2 extras;
        // SearchFragment passes a null producer, so the owner branch always decides.
        if (producer == null || (extras = (b0.a_2) producer.c()) == null) {
            ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.a(owner);
            HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            } else {
                // Used when the owner does not implement HasDefaultViewModelProviderFactory.
                extras = b0.a_2.a_3.b;
            }
        }
        return extras;
    }
}
