package app.ui.albumdetail;

public final class ToggleHandler implements kotlin.jvm.functions.Function1 {
    public final CustomAlbumController presenter;

    public ToggleHandler(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean before being passed to onSaveResult.
        return CustomAlbumController.onSaveResult(this.presenter, (Boolean) obj);
    }
}
