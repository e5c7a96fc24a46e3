package app.medialist;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplierOne implements Function0 {
    public final MediaListController owner;

    public ViewModelSupplierOne(MediaListController owner) {
        this.owner = owner;
    }

    /**
     * Defers createHighlight until invoked; every call delegates with the stored owner.
     */
    @Override
    public final Object invoke() {
        return MediaListController.createHighlight(this.owner);
    }
}
