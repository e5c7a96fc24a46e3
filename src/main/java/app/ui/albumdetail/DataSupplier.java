package app.ui.albumdetail;

/**
 * Each c() call forwards to coverImageViewOf with the presenter, uncached.
 */
public final class DataSupplier implements T4.a_2 {
    public final CustomAlbumController presenter;

    public DataSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object c() {
        return CustomAlbumController.coverImageViewOf(this.presenter);
    }
}
