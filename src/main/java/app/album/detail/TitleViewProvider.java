/*
 * Lazy initializer for a holder's title text view. invoke looks it up in the stored row view
 * through BaseAlbumViewHolder.findTitleView.
 */
package app.album.detail;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class TitleViewProvider implements Function0 {

    public final View view;

    public TitleViewProvider(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return BaseAlbumViewHolder.findTitleView(view);
    }
}
