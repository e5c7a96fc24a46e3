/*
 * Wraps one controller's adapter lookup as a Kotlin Function0. Only the controller is held, so
 * every invoke returns whatever getAdapter yields at that moment.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getAdapter each time it is called.
 */
public final class AdapterSupplier implements Function0 {
    public final AlbumEditController controller;

    public AdapterSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getAdapter(controller);
    }
}
