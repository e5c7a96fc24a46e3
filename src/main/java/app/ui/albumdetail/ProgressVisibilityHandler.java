/*
 * One-argument Kotlin function bound to a CustomAlbumController; it passes a visibility flag to
 * onProgressVisibilityChanged and returns that result. A null argument passes the cast as null.
 */
package app.ui.albumdetail;

public final class ProgressVisibilityHandler implements kotlin.jvm.functions.Function1 {
    public final CustomAlbumController presenter;

    public ProgressVisibilityHandler(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean, so any other type throws ClassCastException.
        return CustomAlbumController.onProgressVisibilityChanged(this.presenter, (Boolean) obj);
    }
}
