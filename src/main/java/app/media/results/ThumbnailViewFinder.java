package app.media.results;

import android.view.View;

/**
 * Looks up the media row's thumbnail image view from its root view when first needed.
 */
public final class ThumbnailViewFinder implements T4.a_2 {
    public final View view;

    public ThumbnailViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object c() {
        return SearchResultsAdapter.MediaViewHolder.findThumbnailView(view);
    }
}
