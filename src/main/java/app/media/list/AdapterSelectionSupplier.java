package app.media.list;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls CollapseMediaController.getAdapterSelection for the held controller each
 * time it is invoked.
 */
public final class AdapterSelectionSupplier implements Function0 {
    public final CollapseMediaController f$0;

    public AdapterSelectionSupplier(CollapseMediaController adapter) {
        this.f$0 = adapter;
    }

    @Override
    public final Object invoke() {
        return CollapseMediaController.thumbnailViewOf(this.f$0);
    }
}
