/*
 * Kotlin Function0 bound to one controller. invoke runs onSubmit and returns its result; a second
 * call submits again, because nothing here guards against repeats.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.onSubmit each time it is called.
 */
public final class SubmitAction implements Function0 {
    public final AlbumEditController controller;

    public SubmitAction(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.onSubmit(controller);
    }
}
