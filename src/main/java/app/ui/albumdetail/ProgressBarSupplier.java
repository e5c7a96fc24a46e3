/*
 * Zero-argument Kotlin function bound to one CustomAlbumController. invoke returns findProgress's
 * result for it as Object and repeats the lookup on every call.
 */
package app.ui.albumdetail;

/**
 * Each invoke() call forwards to findProgress with the presenter, uncached.
 */
public final class ProgressBarSupplier implements kotlin.jvm.functions.Function0 {
    public final CustomAlbumController presenter;

    public ProgressBarSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke() {
        return CustomAlbumController.findProgress(this.presenter);
    }
}
