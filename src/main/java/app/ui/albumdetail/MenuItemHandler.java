package app.ui.albumdetail;

import android.view.MenuItem;

public final class MenuItemHandler implements T4.l_2 {
    public final CustomAlbumController presenter;

    public MenuItemHandler(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object b(Object obj) {
        // The argument is cast to MenuItem, so any other type throws ClassCastException.
        return CustomAlbumController.onMenuItemSelected(this.presenter, (MenuItem) obj);
    }
}
