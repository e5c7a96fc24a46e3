package app.media.list;

import java.util.List;

public final class ListRangeFunction implements T4.q_2 {
    public final MediaQueueController target;

    public ListRangeFunction(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    /**
     * Arguments are cast to List and Integer. Nulls pass the casts, and other types throw
     * ClassCastException.
     */
    @Override
    public final Object h(Object items, Object rangeStart, Object rangeEnd) {
        return MediaQueueController.updateQueue(this.target, (List) items, (Integer) rangeStart, (Integer) rangeEnd);
    }
}
