/*
 * Function1 adapter that casts its argument to CustomAlbum and passes it to
 * CustomAlbumController.onAlbumChanged for the stored controller, returning that call's result.
 */
package app.ui.albumdetail;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

public final class AlbumResultHandler implements kotlin.jvm.functions.Function1 {
    public final CustomAlbumController presenter;

    public AlbumResultHandler(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke(Object obj) {
        return CustomAlbumController.onAlbumChanged(this.presenter, (CustomAlbum) obj);
    }
}
