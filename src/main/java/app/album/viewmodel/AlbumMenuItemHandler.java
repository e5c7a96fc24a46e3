package app.album.viewmodel;

import T4.l_2;
import android.view.MenuItem;

public final class AlbumMenuItemHandler implements l_2 {
    public final AlbumEditController controller;

    public AlbumMenuItemHandler(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object b(Object t) {
        // The argument must be a MenuItem or null; it goes to onOptionsItemSelected.
        return AlbumEditController.onOptionsItemSelected(controller, (MenuItem) t);
    }
}
