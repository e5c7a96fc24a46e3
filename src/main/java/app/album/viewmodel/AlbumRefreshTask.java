package app.album.viewmodel;

/**
 * Runnable form of AlbumEditController.onTitleFocused, for deferred posting.
 */
public final class AlbumRefreshTask implements Runnable {

    public final AlbumEditController controller;

    public AlbumRefreshTask(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AlbumEditController.onTitleFocused(controller);
    }
}
