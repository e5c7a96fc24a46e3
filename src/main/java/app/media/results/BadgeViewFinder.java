package app.media.results;

import android.view.View;

/**
 * Looks up the media row's badge image view from its root view when first needed.
 */
public final class BadgeViewFinder implements T4.a_2 {
    public final View view;

    public BadgeViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object c() {
        return SearchResultsAdapter.MediaViewHolder.findBadgeView(view);
    }
}
