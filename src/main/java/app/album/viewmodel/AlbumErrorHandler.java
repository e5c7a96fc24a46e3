package app.album.viewmodel;

import kotlin.jvm.functions.Function1;

public final class AlbumErrorHandler implements Function1 {
    public final AlbumEditController controller;

    public AlbumErrorHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object t) {
        // The argument must be a Throwable or null; it goes to onSaveError.
        return AlbumEditController.onSaveError(controller, (Throwable) t);
    }
}
