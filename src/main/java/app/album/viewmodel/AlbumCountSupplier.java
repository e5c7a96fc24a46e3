package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.onUploadStopped each time it is called.
 */
public final class AlbumCountSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumCountSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.onUploadStopped(controller);
    }
}
