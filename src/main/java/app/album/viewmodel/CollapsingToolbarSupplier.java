/*
 * Wraps one controller's collapsing-toolbar lookup as a Kotlin Function0. The controller is fixed
 * at construction, and the toolbar is fetched again on every invoke and never stored here.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getCollapsingToolbar each time it is called.
 */
public final class CollapsingToolbarSupplier implements Function0 {

    public final AlbumEditController controller;

    public CollapsingToolbarSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getCollapsingToolbar(controller);
    }
}
