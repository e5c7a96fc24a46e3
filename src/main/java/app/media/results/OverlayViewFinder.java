package app.media.results;

import android.view.View;

/**
 * Looks up the media row's selection overlay from its root view when first needed.
 */
public final class OverlayViewFinder implements T4.a_2 {
    public final View view;

    public OverlayViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object c() {
        return SearchResultsAdapter.MediaViewHolder.findOverlayView(view);
    }
}
