package app.media.list;

/**
 * Runnable whose position is fixed at construction; run passes that position to
 * CollapseMediaController.dispatchProgress.
 */
public final class PositionRunnable implements Runnable {
    public final CollapseMediaController controller;
    public final int position;

    public PositionRunnable(CollapseMediaController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void run() {
        CollapseMediaController.dispatchProgress(this.controller, this.position);
    }
}
