package app.album.viewmodel;

import T4.a_2;

/**
 * Defers to AlbumEditController.getTitleEditTextOf each time it is called.
 */
public final class AlbumPhotoSupplier implements a_2 {
    public final AlbumEditController controller;

    public AlbumPhotoSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object c() {
        return AlbumEditController.getTitleEditTextOf(controller);
    }

}
