package app.media.list;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls CollapseMediaController.getAdapterFilter for the held controller each time
 * it is invoked.
 */
public final class AdapterFilterSupplier implements Function0 {
    public final CollapseMediaController f$0;

    public AdapterFilterSupplier(CollapseMediaController adapter) {
        this.f$0 = adapter;
    }

    @Override
    public final Object invoke() {
        return CollapseMediaController.displayNameViewOf(this.f$0);
    }
}
