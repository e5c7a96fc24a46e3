package app.ui.albumdetail;

/**
 * Each c() call forwards to findProgress with the presenter, uncached.
 */
public final class ListSupplier implements T4.a_2 {
    public final CustomAlbumController presenter;

    public ListSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object c() {
        return CustomAlbumController.findProgress(this.presenter);
    }
}
