/*
 * Kotlin Function0 bound to one controller whose invoke returns getFab's current result, so the
 * view is looked up at call time rather than held here.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getFab each time it is called.
 */
public final class FabSupplier implements Function0 {

    public final AlbumEditController controller;

    public FabSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getFab(controller);
    }
}
