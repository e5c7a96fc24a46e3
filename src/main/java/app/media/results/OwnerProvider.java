/*
 * Resolves a ViewModelStoreOwner by calling the wrapped producer and casting its result; a result
 * of any other type fails with ClassCastException.
 */
package app.media.results;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class OwnerProvider extends Lambda implements Function0 {
    final Function0 ownerProducer;

    public OwnerProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
