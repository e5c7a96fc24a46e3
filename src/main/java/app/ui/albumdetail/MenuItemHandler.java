/*
 * Function1 adapter that casts its argument to MenuItem and passes it to
 * CustomAlbumController.onMenuItemSelected for the stored controller, returning that call's
 * result.
 */
package app.ui.albumdetail;

import android.view.MenuItem;

public final class MenuItemHandler implements kotlin.jvm.functions.Function1 {
    public final CustomAlbumController presenter;

    public MenuItemHandler(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke(Object obj) {
        return CustomAlbumController.onMenuItemSelected(this.presenter, (MenuItem) obj);
    }
}
