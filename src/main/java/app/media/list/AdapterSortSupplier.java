package app.media.list;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls CollapseMediaController.getAdapterSort for the held controller each time it
 * is invoked.
 */
public final class AdapterSortSupplier implements Function0 {
    public final CollapseMediaController f$0;

    public AdapterSortSupplier(CollapseMediaController adapter) {
        this.f$0 = adapter;
    }

    @Override
    public final Object invoke() {
        return CollapseMediaController.videoPlayViewOf(this.f$0);
    }
}
