/*
 * Supplies the lazy lookup of a media row's badge ImageView by calling
 * MediaViewHolder.findBadgeView on the stored row view.
 */
package app.media.results;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class BadgeViewFinder implements Function0 {
    public final View view;

    public BadgeViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return SearchResultsAdapter.MediaViewHolder.findBadgeView(view);
    }
}
