/*
 * One-argument Kotlin function bound to a CustomAlbumController; it forwards a save result to
 * onSaveResult. A non-Boolean argument throws ClassCastException, while null passes the cast.
 */
package app.ui.albumdetail;

public final class SaveResultHandler implements kotlin.jvm.functions.Function1 {
    public final CustomAlbumController presenter;

    public SaveResultHandler(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean before being passed to onSaveResult.
        return CustomAlbumController.onSaveResult(this.presenter, (Boolean) obj);
    }
}
