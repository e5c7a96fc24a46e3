/*
 * Kotlin one-argument function bound to one controller. invoke casts its argument to Boolean,
 * passes it to the controller's static setProgressVisible and returns that method's result.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ProgressVisibilityHandler implements Function1 {
    public final AlbumEditController controller;

    public ProgressVisibilityHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object t) {
        // The argument must be a Boolean; a null value is passed through unchanged.
        return AlbumEditController.setProgressVisible(controller, (Boolean) t);
    }
}
