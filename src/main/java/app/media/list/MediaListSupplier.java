package app.media.list;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls CollapseMediaController.getMediaList for the held controller each time it
 * is invoked.
 */
public final class MediaListSupplier implements Function0 {
    public final CollapseMediaController f$0;

    public MediaListSupplier(CollapseMediaController adapter) {
        this.f$0 = adapter;
    }

    @Override
    public final Object invoke() {
        return CollapseMediaController.playPauseButtonOf(this.f$0);
    }
}
