package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getProgressBar each time it is called.
 */
public final class AlbumTitleSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumTitleSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getProgressBar(controller);
    }
}
