/*
 * Zero-argument Kotlin function holding one CustomAlbumController. invoke passes it to the static
 * buildAdapter and returns the result as Object, so caching is left to whoever holds this.
 */
package app.ui.albumdetail;

/**
 * Each invoke() call forwards to buildAdapter, so every call may build anew.
 */
public final class AdapterSupplier implements kotlin.jvm.functions.Function0 {
    public final CustomAlbumController presenter;

    public AdapterSupplier(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke() {
        return CustomAlbumController.buildAdapter(this.presenter);
    }
}
