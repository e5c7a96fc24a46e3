package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.onUploadStopped each time it is called.
 */
public final class AlbumCountSupplier implements Function0 {
    public final AlbumEditController controller;

    public AlbumCountSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.onUploadStopped(controller);
    }
}
