/*
 * Kotlin Function0 over one fixed controller. Each invoke returns getToolbarOf's result at call
 * time; this object holds only the controller.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getToolbarOf each time it is called.
 */
public final class ToolbarSupplier implements Function0 {

    public final AlbumEditController controller;

    public ToolbarSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getToolbarOf(controller);
    }
}
