package app.media.results;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The producer must return a ViewModelStoreOwner, or the cast throws.
 */
public final class OwnerProvider extends U4.n_2 implements T4.a_2 {
    final T4.a_2 ownerProducer;

    public OwnerProvider(T4.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner c() {
        return (ViewModelStoreOwner) ownerProducer.c();
    }
}
