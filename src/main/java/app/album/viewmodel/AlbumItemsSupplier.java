package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getOptionsBuilderOf each time it is called.
 */
public final class AlbumItemsSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumItemsSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getOptionsBuilderOf(controller);
    }
}
