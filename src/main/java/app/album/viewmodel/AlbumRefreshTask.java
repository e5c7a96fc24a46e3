package app.album.viewmodel;

/**
 * Runnable form of AlbumEditController.onFocusTitleInput, for deferred posting.
 */
public final class AlbumRefreshTask implements Runnable {

    public final AlbumEditController controller;

    public AlbumRefreshTask(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AlbumEditController.onFocusTitleInput(controller);
    }
}
