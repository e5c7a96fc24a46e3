package app.media.list;

import android.view.View;

/**
 * Passes every click, together with the clicked view, to CollapseMediaController.onViewClicked for
 * the held controller.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final CollapseMediaController f$0;

    public ViewClickListener(CollapseMediaController adapter) {
        this.f$0 = adapter;
    }

    @Override
    public final void onClick(View view) {
        CollapseMediaController.dispatchNextClick(this.f$0, view);
    }
}
