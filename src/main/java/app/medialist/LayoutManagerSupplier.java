/*
 * Binds one MediaListController so its static getLinearLayoutManager can be passed as a Kotlin
 * Function0; nothing is stored besides the controller.
 */
package app.medialist;

import kotlin.jvm.functions.Function0;

public final class LayoutManagerSupplier implements Function0 {
    public final MediaListController owner;

    public LayoutManagerSupplier(MediaListController owner) {
        this.owner = owner;
    }

    /**
     * Defers getLinearLayoutManager until invoked; every call delegates with the stored owner.
     */
    @Override
    public final Object invoke() {
        return MediaListController.getLinearLayoutManager(this.owner);
    }
}
