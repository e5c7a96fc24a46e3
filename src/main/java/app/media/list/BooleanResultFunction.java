package app.media.list;

import kotlin.jvm.functions.Function1;

/**
 * Casts the argument to Boolean before calling handleBoolean; any other type throws
 * ClassCastException, and null passes through.
 */
public final class BooleanResultFunction implements Function1 {
    public final CollapseMediaController f$0;

    public BooleanResultFunction(CollapseMediaController adapter) {
        this.f$0 = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        return CollapseMediaController.dispatchRegisterControllerCallback(this.f$0, (Boolean) obj);
    }
}
