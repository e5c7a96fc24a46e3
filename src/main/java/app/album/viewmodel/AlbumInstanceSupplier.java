package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getRecyclerViewOf each time it is called.
 */
public final class AlbumInstanceSupplier implements Function0 {
    public final AlbumEditController controller;

    public AlbumInstanceSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getRecyclerViewOf(controller);
    }
}
