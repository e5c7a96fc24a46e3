/*
 * Supplies the lazy lookup of a header row's title TextView by calling
 * TitleViewHolder.findTitleView on the stored row view when invoked.
 */
package app.media.results;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class HeaderTitleViewFinder implements Function0 {
    public final View view;

    public HeaderTitleViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return SearchResultsAdapter.TitleViewHolder.findTitleView(view);
    }
}
