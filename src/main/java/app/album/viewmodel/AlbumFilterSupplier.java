package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getCollapsingToolbar each time it is called.
 */
public final class AlbumFilterSupplier implements a_2 {

    public final AlbumEditController controller;

    public AlbumFilterSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getCollapsingToolbar(controller);
    }
}
