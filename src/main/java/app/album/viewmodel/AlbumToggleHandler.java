package app.album.viewmodel;

import T4.l_2;

public final class AlbumToggleHandler implements l_2 {
    public final AlbumEditController controller;

    public AlbumToggleHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object b(Object t) {
        // The argument must be a Boolean; a null value is passed through unchanged.
        return AlbumEditController.setProgressVisible(controller, (Boolean) t);
    }
}
