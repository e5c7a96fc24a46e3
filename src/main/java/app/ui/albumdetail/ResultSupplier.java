package app.ui.albumdetail;

/**
 * Each c() call forwards to findToolbarFor with the held presenter, with nothing cached.
 */
public final class ResultSupplier implements T4.a_2 {
    public final CustomAlbumController presenter;

    public ResultSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object c() {
        return CustomAlbumController.findToolbarFor(this.presenter);
    }
}
