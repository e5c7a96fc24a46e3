/*
 * Lazy initializer for a holder's Glide RequestManager. invoke calls BaseAlbumViewHolder.glideFor
 * with the stored row view.
 */
package app.album.detail;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class GlideProvider implements Function0 {

    public final View view;

    public GlideProvider(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return BaseAlbumViewHolder.glideFor(view);
    }
}
