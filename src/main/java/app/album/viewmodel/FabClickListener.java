/*
 * View click listener bound to one controller at construction. It does no filtering of its own, so
 * every tap on its view reaches onOptionsClicked.
 */
package app.album.viewmodel;

import android.view.View;

/**
 * Forwards every click, with its view, to AlbumEditController.onOptionsClicked.
 */
public final class FabClickListener implements View.OnClickListener {
    public final AlbumEditController controller;

    public FabClickListener(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        AlbumEditController.onOptionsClicked(controller, view);
    }
}
