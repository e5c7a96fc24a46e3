/*
 * Adapts a one-argument callback to AlbumEditController.onOptionsItemSelected for the stored
 * controller, casting its argument to a MenuItem and returning the result.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function1;
import android.view.MenuItem;

public final class AlbumMenuItemHandler implements Function1 {
    public final AlbumEditController controller;

    public AlbumMenuItemHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object t) {
        return AlbumEditController.onOptionsItemSelected(controller, (MenuItem) t);
    }
}
