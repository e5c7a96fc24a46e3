package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Deferred thumbnail lookup; the holder's lazy field runs it once, on first access.
 */
public final class ThumbnailViewSupplier implements Function0 {
    public final View view;

    public ThumbnailViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findThumbnailView(this.view);
    }
}
