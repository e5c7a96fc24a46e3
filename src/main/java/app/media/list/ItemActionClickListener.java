package app.media.list;

import android.view.View;

/**
 * Passes every click, together with the clicked view, to CollapseMediaController.onItemAction for
 * the held controller.
 */
public final class ItemActionClickListener implements View.OnClickListener {

    public final CollapseMediaController adapter;

    public ItemActionClickListener(CollapseMediaController adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        CollapseMediaController.dispatchPlayClick(adapter, view);
    }
}
