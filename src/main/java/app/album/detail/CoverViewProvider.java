/*
 * Lazy initializer for AlbumViewHolder's cover image. invoke looks the image up in the stored row
 * view through findCoverView.
 */
package app.album.detail;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CoverViewProvider implements Function0 {

    public final View view;

    public CoverViewProvider(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return AlbumViewHolder.findCoverView(view);
    }
}
