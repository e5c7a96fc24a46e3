package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getToolbarOf each time it is called.
 */
public final class AlbumUriSupplier implements a_2 {

    public final AlbumEditController controller;

    public AlbumUriSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getToolbarOf(controller);
    }
}
