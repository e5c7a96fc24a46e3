package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.createTitleView each time it is called.
 */
public final class AlbumContextSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumContextSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.createTitleView(controller);
    }
}
