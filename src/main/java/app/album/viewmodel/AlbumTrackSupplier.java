package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getAdapter each time it is called.
 */
public final class AlbumTrackSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumTrackSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getAdapter(controller);
    }
}
