/*
 * Kotlin Function0 bound to one controller. invoke runs onHideProgressAndFinish for that
 * controller and returns its result; every call runs the handler again, because nothing here
 * guards against repeats.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.onHideProgressAndFinish each time it is called.
 */
public final class HideProgressAndFinishAction implements Function0 {
    public final AlbumEditController controller;

    public HideProgressAndFinishAction(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.onHideProgressAndFinish(controller);
    }
}
