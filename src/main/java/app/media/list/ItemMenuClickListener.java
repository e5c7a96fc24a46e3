package app.media.list;

import android.view.View;

/**
 * Passes every click, together with the clicked view, to CollapseMediaController.onItemMenu for
 * the held controller.
 */
public final class ItemMenuClickListener implements View.OnClickListener {

    public final CollapseMediaController adapter;

    public ItemMenuClickListener(CollapseMediaController adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        CollapseMediaController.dispatchPreviousClick(adapter, view);
    }
}
