/*
 * Function1 that casts its single argument to Boolean and hands it, with the stored controller, to
 * the companion's onRegisterCallback, then returns Unit.
 */
package app.media.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanFunction implements Function1 {
    public final MediaQueueController target;

    public BooleanFunction(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Boolean argument fails this cast, while null passes through it.
        MediaQueueController.Companion.onRegisterCallback(this.target, (Boolean) value);
        return Unit.INSTANCE;
    }
}
