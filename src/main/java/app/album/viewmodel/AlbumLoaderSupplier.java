package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.onUploadDoneFrom each time it is called.
 */
public final class AlbumLoaderSupplier implements Function0 {
    public final AlbumEditController controller;

    public AlbumLoaderSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.onUploadDoneFrom(controller);
    }
}
