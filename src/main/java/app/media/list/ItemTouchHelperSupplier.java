/*
 * Function0 whose invoke returns the companion's getItemTouchHelperOf result for the stored
 * MediaQueueController, calling it again on each invoke.
 */
package app.media.list;

import kotlin.jvm.functions.Function0;

public final class ItemTouchHelperSupplier implements Function0 {
    public final MediaQueueController target;

    public ItemTouchHelperSupplier(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    @Override
    public final Object invoke() {
        return MediaQueueController.Companion.getItemTouchHelperOf(this.target);
    }
}
