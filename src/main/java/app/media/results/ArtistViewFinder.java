/*
 * Supplies the lazy lookup of a media row's artist TextView by calling
 * MediaViewHolder.findArtistView on the stored row view.
 */
package app.media.results;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class ArtistViewFinder implements Function0 {
    public final View view;

    public ArtistViewFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return SearchResultsAdapter.MediaViewHolder.findArtistView(view);
    }
}
