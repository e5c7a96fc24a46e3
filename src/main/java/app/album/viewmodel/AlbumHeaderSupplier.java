package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getImageViewFrom each time it is called.
 */
public final class AlbumHeaderSupplier implements Function0 {
    public final AlbumEditController controller;

    public AlbumHeaderSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getImageViewFrom(controller);
    }
}
