/*
 * Casts its argument to Boolean and passes it, together with the stored MediaListController, to
 * onControllerReady, then returns that result.
 */
package app.medialist;

import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {
    public final MediaListController owner;

    public BooleanCallback(MediaListController owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        return MediaListController.onControllerReady(this.owner, (Boolean) obj);
    }
}
