package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.onUploadDone each time it is called.
 */
public final class AlbumDraftSupplier implements Function0 {
    public final AlbumEditController controller;

    public AlbumDraftSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.onUploadDone(controller);
    }
}
