/*
 * Lazy initializer for a holder's subtitle text view. invoke looks it up in the stored row view
 * through BaseAlbumViewHolder.findSubtitleView.
 */
package app.album.detail;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class SubtitleViewProvider implements Function0 {

    public final View view;

    public SubtitleViewProvider(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return BaseAlbumViewHolder.findSubtitleView(view);
    }
}
