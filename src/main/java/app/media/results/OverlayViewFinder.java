/*
 * Supplies the lazy lookup of a media row's overlay View by calling
 * MediaViewHolder.findOverlayView on the stored row view when invoked.
 */
package app.media.results;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class OverlayViewFinder implements Function0 {
    public final View view;

    public OverlayViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return SearchResultsAdapter.MediaViewHolder.findOverlayView(view);
    }
}
