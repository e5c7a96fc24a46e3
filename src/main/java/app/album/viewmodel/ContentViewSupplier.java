/*
 * Kotlin Function0 over one fixed controller whose invoke returns the current result of
 * getContentViewOf. This object keeps no view reference, only the controller.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getContentViewOf each time it is called.
 */
public final class ContentViewSupplier implements Function0 {
    public final AlbumEditController controller;

    public ContentViewSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getContentViewOf(controller);
    }
}
