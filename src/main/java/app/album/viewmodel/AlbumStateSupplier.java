package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getContentViewOf each time it is called.
 */
public final class AlbumStateSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumStateSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getContentViewOf(controller);
    }
}
