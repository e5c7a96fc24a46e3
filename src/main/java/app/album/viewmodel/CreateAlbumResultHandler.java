/*
 * Kotlin one-argument function that hands each result, together with the controller fixed at
 * construction, to AlbumEditController.onCreateAlbumResult and returns that handler's value to the
 * caller.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CreateAlbumResultHandler implements Function1 {
    public final AlbumEditController controller;

    public CreateAlbumResultHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object t) {
        // Anything other than a CreateAlbumResult or null throws ClassCastException before
        // reaching the controller.
        return AlbumEditController.onCreateAlbumResult(controller, (AlbumEditController.CreateAlbumResult) t);
    }
}
