/*
 * Zero-argument Kotlin function bound to one CustomAlbumController. invoke returns
 * createDialogBuilder's result for it as Object, and keeping a single builder is up to the holder.
 */
package app.ui.albumdetail;

/**
 * Each invoke() call forwards to createDialogBuilder, so every call may build anew.
 */
public final class DialogBuilderSupplier implements kotlin.jvm.functions.Function0 {
    public final CustomAlbumController presenter;

    public DialogBuilderSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke() {
        return CustomAlbumController.createDialogBuilder(this.presenter);
    }
}
