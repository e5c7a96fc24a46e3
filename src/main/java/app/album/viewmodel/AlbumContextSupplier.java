package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getPermissionBanner each time it is called.
 */
public final class AlbumContextSupplier implements Function0 {
    public final AlbumEditController controller;

    public AlbumContextSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getPermissionBanner(controller);
    }
}
