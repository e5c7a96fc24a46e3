/*
 * View click listener bound to one controller at construction. It adds no checks of its own, so
 * every tap on its view reaches onPermissionBannerClicked together with that view.
 */
package app.album.viewmodel;

import android.view.View;

/**
 * Forwards every click, with its view, to AlbumEditController.onPermissionBannerClicked.
 */
public final class PermissionBannerClickListener implements View.OnClickListener {
    public final AlbumEditController controller;

    public PermissionBannerClickListener(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        AlbumEditController.onPermissionBannerClicked(controller, view);
    }
}
