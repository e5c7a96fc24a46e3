/*
 * Supplies the lazy lookup of a media row's CheckBox by calling MediaViewHolder.findCheckBoxView
 * on the stored row view each time it is invoked.
 */
package app.media.results;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class CheckBoxViewFinder implements Function0 {
    public final View view;

    public CheckBoxViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return SearchResultsAdapter.MediaViewHolder.findCheckBoxView(view);
    }
}
