package app.media.list;

import java.util.List;

public final class ListRunnable implements Runnable {
    public final List items;
    public final MediaQueueController target;

    /**
     * Stores the list reference, not a copy, so changes made before run reach submitMediaList.
     */
    public ListRunnable(MediaQueueController mediaQueueController, List list) {
        this.target = mediaQueueController;
        this.items = list;
    }

    @Override
    public final void run() {
        QueueListListener.Companion.submitMediaList(this.target, this.items);
    }
}
