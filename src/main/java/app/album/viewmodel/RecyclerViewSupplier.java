/*
 * Kotlin Function0 over one fixed controller. Each invoke returns getRecyclerViewOf's result at
 * call time; this object keeps only the controller and never the list view.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getRecyclerViewOf each time it is called.
 */
public final class RecyclerViewSupplier implements Function0 {
    public final AlbumEditController controller;

    public RecyclerViewSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getRecyclerViewOf(controller);
    }
}
