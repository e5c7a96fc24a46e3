package app.ui.albumdetail;

/**
 * Each invoke() call forwards to findRecyclerViewFor with the presenter, uncached.
 */
public final class StateSupplier implements kotlin.jvm.functions.Function0 {
    public final CustomAlbumController presenter;

    public StateSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke() {
        return CustomAlbumController.findRecyclerViewFor(this.presenter);
    }
}
