package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getRecyclerViewOf each time it is called.
 */
public final class AlbumInstanceSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumInstanceSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getRecyclerViewOf(controller);
    }
}
