/*
 * Function3 that casts its arguments to List, Integer and Integer and forwards them, with the
 * stored controller, to the companion's replaceQueue, returning Unit.
 */
package app.media.list;

import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function3;

public final class ListRangeFunction implements Function3 {
    public final MediaQueueController target;

    public ListRangeFunction(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    @Override
    public final Object invoke(Object items, Object rangeStart, Object rangeEnd) {
        // Arguments of the wrong type throw ClassCastException here, while null passes each cast.
        MediaQueueController.Companion.replaceQueue(this.target, (List) items, (Integer) rangeStart, (Integer) rangeEnd);
        return Unit.INSTANCE;
    }
}
