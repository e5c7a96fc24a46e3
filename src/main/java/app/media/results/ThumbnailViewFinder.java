package app.media.results;

import android.view.View;
import kotlin.jvm.functions.Function0;

/**
 * Looks up the media row's thumbnail image view from its root view when first needed.
 */
public final class ThumbnailViewFinder implements Function0 {
    public final View view;

    public ThumbnailViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return SearchResultsAdapter.MediaViewHolder.findThumbnailView(view);
    }
}
