package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.onSubmitForwarded each time it is called.
 */
public final class AlbumPendingSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumPendingSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.onSubmitForwarded(controller);
    }
}
