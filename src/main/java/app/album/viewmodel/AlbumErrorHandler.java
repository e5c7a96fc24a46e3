package app.album.viewmodel;

import T4.l_2;

public final class AlbumErrorHandler implements l_2 {
    public final AlbumEditController controller;

    public AlbumErrorHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object b(Object t) {
        // The argument must be a Throwable or null; it goes to onUploadError.
        return AlbumEditController.onUploadError(controller, (Throwable) t);
    }
}
