/*
 * Binds one MediaListController so its static getHighlightAnimation can be passed as a Kotlin
 * Function0; nothing is stored besides the controller.
 */
package app.medialist;

import kotlin.jvm.functions.Function0;

public final class HighlightAnimationSupplier implements Function0 {
    public final MediaListController owner;

    public HighlightAnimationSupplier(MediaListController owner) {
        this.owner = owner;
    }

    /**
     * Defers getHighlightAnimation until invoked; every call delegates with the stored owner.
     */
    @Override
    public final Object invoke() {
        return MediaListController.getHighlightAnimation(this.owner);
    }
}
