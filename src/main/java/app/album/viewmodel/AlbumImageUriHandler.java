package app.album.viewmodel;

import T4.l_2;
import android.net.Uri;

public final class AlbumImageUriHandler implements l_2 {
    public final AlbumEditController controller;

    public AlbumImageUriHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object b(Object t) {
        // The argument must be a Uri or null; it goes to onImagePicked.
        return AlbumEditController.onImagePicked(controller, (Uri) t);
    }
}
