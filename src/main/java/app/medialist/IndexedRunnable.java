/*
 * Holds a MediaListController and a position; run does nothing except call animateAt with both of
 * them.
 */
package app.medialist;

public final class IndexedRunnable implements Runnable {
    public final MediaListController owner;
    public final int position;

    public IndexedRunnable(MediaListController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        MediaListController.animateAt(this.owner, this.position);
    }
}
