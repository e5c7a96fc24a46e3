package app.album.viewmodel;

import T4.l_2;

public final class AlbumSelectionHandler implements l_2 {
    public final AlbumEditController controller;

    public AlbumSelectionHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object b(Object t) {
        // Anything other than a CreateAlbumResult or null throws ClassCastException before
        // reaching the controller.
        return AlbumEditController.onCreateAlbumResult(controller, (AlbumEditController.CreateAlbumResult) t);
    }
}
