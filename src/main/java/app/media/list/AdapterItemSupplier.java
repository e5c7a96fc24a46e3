package app.media.list;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls CollapseMediaController.getAdapterItem for the held controller each time it
 * is invoked.
 */
public final class AdapterItemSupplier implements Function0 {
    public final CollapseMediaController f$0;

    public AdapterItemSupplier(CollapseMediaController adapter) {
        this.f$0 = adapter;
    }

    @Override
    public final Object invoke() {
        return CollapseMediaController.nextButtonOf(this.f$0);
    }
}
