package app.media.results;

import android.view.View;

/**
 * Looks up the header row's title text view from its root view when first needed.
 */
public final class HeaderTitleViewFinder implements T4.a_2 {
    public final View view;

    public HeaderTitleViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object c() {
        return SearchResultsAdapter.TitleViewHolder.findTitleView(view);
    }
}
