/*
 * Supplies the lazy lookup of a media row's duration TextView by calling
 * MediaViewHolder.findDurationView on the stored row view when invoked.
 */
package app.media.results;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class DurationViewFinder implements Function0 {
    public final View view;

    public DurationViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return SearchResultsAdapter.MediaViewHolder.findDurationView(view);
    }
}
