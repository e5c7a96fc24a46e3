package app.media.results;

import android.view.View;

/**
 * Looks up the media row's title text view from its root view when first needed.
 */
public final class TitleViewFinder implements T4.a_2 {
    public final View view;

    public TitleViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object c() {
        return SearchResultsAdapter.MediaViewHolder.findTitleView(view);
    }
}
