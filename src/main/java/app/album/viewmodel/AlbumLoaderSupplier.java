package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.onUploadDoneFrom each time it is called.
 */
public final class AlbumLoaderSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumLoaderSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.onUploadDoneFrom(controller);
    }
}
