package app.ui.albumdetail;

/**
 * Each invoke() call forwards to findToolbarFor with the held presenter, with nothing cached.
 */
public final class ResultSupplier implements kotlin.jvm.functions.Function0 {
    public final CustomAlbumController presenter;

    public ResultSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke() {
        return CustomAlbumController.findToolbarFor(this.presenter);
    }
}
