package app.ui.albumdetail;

public final class BooleanResultHandler implements T4.l_2 {
    public final CustomAlbumController presenter;

    public BooleanResultHandler(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object b(Object obj) {
        // The argument is cast to Boolean, so any other type throws ClassCastException.
        return CustomAlbumController.onProgressVisibilityChanged(this.presenter, (Boolean) obj);
    }
}
