/*
 * Runnable bound to one controller. run takes no arguments and only calls onFocusTitleInput, so it
 * can be handed to any API that expects a Runnable.
 */
package app.album.viewmodel;

/**
 * Runnable form of AlbumEditController.onFocusTitleInput, for deferred posting.
 */
public final class FocusTitleTask implements Runnable {

    public final AlbumEditController controller;

    public FocusTitleTask(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AlbumEditController.onFocusTitleInput(controller);
    }
}
