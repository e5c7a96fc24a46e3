package app.media.list;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls CollapseMediaController.getAdapterState for the held controller each time
 * it is invoked.
 */
public final class AdapterStateSupplier implements Function0 {
    public final CollapseMediaController f$0;

    public AdapterStateSupplier(CollapseMediaController adapter) {
        this.f$0 = adapter;
    }

    @Override
    public final Object invoke() {
        return CollapseMediaController.prevButtonOf(this.f$0);
    }
}
