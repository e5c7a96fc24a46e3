package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Deferred artist lookup; the holder's lazy field runs it once, on first access.
 */
public final class ArtistViewSupplier implements Function0 {
    public final View f$0;

    public ArtistViewSupplier(View view) {
        this.f$0 = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findArtistView(this.f$0);
    }
}
