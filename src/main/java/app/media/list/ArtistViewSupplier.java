/*
 * Lazily finds the artist text view inside a row view by calling MediaViewHolder.findArtistView
 * each time it is invoked.
 */
package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ArtistViewSupplier implements Function0 {
    public final View view;

    public ArtistViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findArtistView(this.view);
    }
}
