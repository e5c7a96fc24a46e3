/*
 * Binds one MediaListController so its static getScrollOffset can be passed as a Kotlin Function0;
 * nothing is stored besides the controller.
 */
package app.medialist;

import kotlin.jvm.functions.Function0;

public final class ScrollOffsetSupplier implements Function0 {
    public final MediaListController owner;

    public ScrollOffsetSupplier(MediaListController owner) {
        this.owner = owner;
    }

    /**
     * Defers getScrollOffset until invoked; every call delegates with the stored owner.
     */
    @Override
    public final Object invoke() {
        return MediaListController.getScrollOffset(this.owner);
    }
}
