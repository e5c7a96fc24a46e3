package app.ui.albumdetail;

/**
 * Each c() call forwards to findRecyclerViewFor with the presenter, uncached.
 */
public final class StateSupplier implements T4.a_2 {
    public final CustomAlbumController presenter;

    public StateSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object c() {
        return CustomAlbumController.findRecyclerViewFor(this.presenter);
    }
}
