/*
 * Zero-argument Kotlin function bound to one CustomAlbumController. invoke returns
 * findToolbarFor's result for it as Object and repeats the lookup on every call.
 */
package app.ui.albumdetail;

/**
 * Each invoke() call forwards to findToolbarFor with the held presenter, with nothing cached.
 */
public final class ToolbarSupplier implements kotlin.jvm.functions.Function0 {
    public final CustomAlbumController presenter;

    public ToolbarSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke() {
        return CustomAlbumController.findToolbarFor(this.presenter);
    }
}
