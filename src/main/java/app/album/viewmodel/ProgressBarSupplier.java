/*
 * Kotlin Function0 over one fixed controller. Each invoke returns getProgressBar's result at call
 * time, so no progress bar reference is held here.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getProgressBar each time it is called.
 */
public final class ProgressBarSupplier implements Function0 {
    public final AlbumEditController controller;

    public ProgressBarSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getProgressBar(controller);
    }
}
