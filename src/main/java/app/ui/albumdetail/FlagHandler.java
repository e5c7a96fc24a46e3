package app.ui.albumdetail;

public final class FlagHandler implements kotlin.jvm.functions.Function1 {
    public final CustomAlbumController presenter;

    public FlagHandler(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean before being passed to onPlayerReadyChanged.
        return CustomAlbumController.onPlayerReadyChanged(this.presenter, (Boolean) obj);
    }
}
