package app.media.list;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls CollapseMediaController.getAdapterPlayback for the held controller each
 * time it is invoked.
 */
public final class AdapterPlaybackSupplier implements Function0 {
    public final CollapseMediaController f$0;

    public AdapterPlaybackSupplier(CollapseMediaController adapter) {
        this.f$0 = adapter;
    }

    @Override
    public final Object invoke() {
        return CollapseMediaController.seekBarOf(this.f$0);
    }
}
