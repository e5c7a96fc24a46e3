/*
 * Zero-argument Kotlin function bound to one CustomAlbumController. invoke returns
 * findRecyclerViewFor's result for it as Object and repeats the lookup on every call.
 */
package app.ui.albumdetail;

/**
 * Each invoke() call forwards to findRecyclerViewFor with the presenter, uncached.
 */
public final class RecyclerViewSupplier implements kotlin.jvm.functions.Function0 {
    public final CustomAlbumController presenter;

    public RecyclerViewSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke() {
        return CustomAlbumController.findRecyclerViewFor(this.presenter);
    }
}
