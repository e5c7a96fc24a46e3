package app.media.results;

import android.view.View;

/**
 * Looks up the media row's selection checkbox from its root view when first needed.
 */
public final class CheckBoxViewFinder implements T4.a_2 {
    public final View view;

    public CheckBoxViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object c() {
        return SearchResultsAdapter.MediaViewHolder.findCheckBoxView(view);
    }
}
