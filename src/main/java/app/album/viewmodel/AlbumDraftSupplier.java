package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.onUploadDone each time it is called.
 */
public final class AlbumDraftSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumDraftSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.onUploadDone(controller);
    }
}
