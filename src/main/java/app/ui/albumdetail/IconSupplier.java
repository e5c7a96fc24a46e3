package app.ui.albumdetail;

/**
 * Each c() call forwards to buildAdapter, so every call may build anew.
 */
public final class IconSupplier implements T4.a_2 {
    public final CustomAlbumController presenter;

    public IconSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object c() {
        return CustomAlbumController.buildAdapter(this.presenter);
    }
}
