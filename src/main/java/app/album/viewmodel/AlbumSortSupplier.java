package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getFab each time it is called.
 */
public final class AlbumSortSupplier implements a_2 {

    public final AlbumEditController controller;

    public AlbumSortSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getFab(controller);
    }
}
