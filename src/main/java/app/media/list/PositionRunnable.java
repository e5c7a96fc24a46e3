package app.media.list;

/**
 * Runnable whose position is fixed at construction; run passes that position to
 * CollapseMediaController.handlePosition.
 */
public final class PositionRunnable implements Runnable {
    public final CollapseMediaController f$0;
    public final int f$1;

    public PositionRunnable(CollapseMediaController adapter, int position) {
        this.f$0 = adapter;
        this.f$1 = position;
    }

    @Override
    public final void run() {
        CollapseMediaController.dispatchProgress(this.f$0, this.f$1);
    }
}
