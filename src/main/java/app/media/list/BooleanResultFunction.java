package app.media.list;

import kotlin.jvm.functions.Function1;

/**
 * Casts the argument to Boolean before calling dispatchRegisterControllerCallback; any other type throws
 * ClassCastException, and null passes through.
 */
public final class BooleanResultFunction implements Function1 {
    public final CollapseMediaController controller;

    public BooleanResultFunction(CollapseMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        return CollapseMediaController.dispatchRegisterControllerCallback(this.controller, (Boolean) obj);
    }
}
