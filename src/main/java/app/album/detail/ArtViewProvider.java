/*
 * Lazy initializer for a holder's art image. invoke looks the image up in the stored row view
 * through BaseAlbumViewHolder.findArtView.
 */
package app.album.detail;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ArtViewProvider implements Function0 {

    public final View view;

    public ArtViewProvider(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return BaseAlbumViewHolder.findArtView(view);
    }
}
