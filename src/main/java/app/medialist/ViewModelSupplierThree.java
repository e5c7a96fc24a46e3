package app.medialist;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplierThree implements Function0 {
    public final MediaListController owner;

    public ViewModelSupplierThree(MediaListController owner) {
        this.owner = owner;
    }

    /**
     * Defers getPadding until invoked; every call delegates with the stored owner.
     */
    @Override
    public final Object invoke() {
        return MediaListController.getPadding(this.owner);
    }
}
