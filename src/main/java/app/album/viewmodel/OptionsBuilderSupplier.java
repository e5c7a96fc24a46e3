/*
 * Kotlin Function0 over one fixed controller. Each invoke returns what getOptionsBuilderOf yields
 * for it, so repeated calls may return whatever that method produces each time.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getOptionsBuilderOf each time it is called.
 */
public final class OptionsBuilderSupplier implements Function0 {
    public final AlbumEditController controller;

    public OptionsBuilderSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getOptionsBuilderOf(controller);
    }
}
