/*
 * Zero-argument Kotlin function bound to one CustomAlbumController. invoke returns the static
 * coverImageViewOf result for it as Object, leaving any one-time lookup to the holder.
 */
package app.ui.albumdetail;

/**
 * Each invoke() call forwards to coverImageViewOf with the presenter, uncached.
 */
public final class CoverImageViewSupplier implements kotlin.jvm.functions.Function0 {
    public final CustomAlbumController presenter;

    public CoverImageViewSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke() {
        return CustomAlbumController.coverImageViewOf(this.presenter);
    }
}
