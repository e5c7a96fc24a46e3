/*
 * Kotlin Function0 over one fixed controller. Each invoke returns what getImageViewFrom gives at
 * that moment; the image view itself is never kept here.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getImageViewFrom each time it is called.
 */
public final class ImageViewSupplier implements Function0 {
    public final AlbumEditController controller;

    public ImageViewSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getImageViewFrom(controller);
    }
}
