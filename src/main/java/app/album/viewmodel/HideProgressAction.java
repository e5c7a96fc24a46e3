/*
 * Kotlin Function0 bound to one controller. invoke runs onHideProgress for that controller and
 * returns that method's result to its own caller.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.onHideProgress each time it is called.
 */
public final class HideProgressAction implements Function0 {
    public final AlbumEditController controller;

    public HideProgressAction(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.onHideProgress(controller);
    }
}
