/*
 * Adapts a one-argument callback into a call to AlbumEditController.onImagePicked for the stored
 * controller, casting the argument to a Uri.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function1;
import android.net.Uri;

public final class AlbumImageUriHandler implements Function1 {
    public final AlbumEditController controller;

    public AlbumImageUriHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object t) {
        return AlbumEditController.onImagePicked(controller, (Uri) t);
    }
}
