/*
 * Function0 whose invoke passes its stored MediaQueueController to the companion's getAdapterOf
 * and returns that result unchanged.
 */
package app.media.list;

import kotlin.jvm.functions.Function0;

public final class AdapterSupplier implements Function0 {
    public final MediaQueueController target;

    public AdapterSupplier(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    @Override
    public final Object invoke() {
        return MediaQueueController.Companion.getAdapterOf(this.target);
    }
}
