/*
 * Keeps one controller and forwards clicks to a static dispatcher, so the listener can be set on a
 * view while the handling stays in CollapseMediaController.
 */
package app.media.list;

import android.view.View;

/**
 * Passes every click, together with the clicked view, to CollapseMediaController.dispatchPlayClick for
 * the held controller.
 */
public final class PlayClickListener implements View.OnClickListener {

    public final CollapseMediaController controller;

    public PlayClickListener(CollapseMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        CollapseMediaController.dispatchPlayClick(controller, view);
    }
}
