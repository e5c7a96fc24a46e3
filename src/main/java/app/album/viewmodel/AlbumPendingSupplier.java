package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.onSubmitForwarded each time it is called.
 */
public final class AlbumPendingSupplier implements Function0 {
    public final AlbumEditController controller;

    public AlbumPendingSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.onSubmitForwarded(controller);
    }
}
