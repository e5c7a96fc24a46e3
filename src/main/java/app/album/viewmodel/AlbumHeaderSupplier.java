package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getImageViewFrom each time it is called.
 */
public final class AlbumHeaderSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumHeaderSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getImageViewFrom(controller);
    }
}
