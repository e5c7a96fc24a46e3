package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Deferred thumbnail lookup; the holder's lazy field runs it once, on first access.
 */
public final class ThumbnailViewSupplier implements Function0 {
    public final View f$0;

    public ThumbnailViewSupplier(View view) {
        this.f$0 = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findThumbnailView(this.f$0);
    }
}
