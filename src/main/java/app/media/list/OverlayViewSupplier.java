package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Deferred overlay lookup; the holder's lazy field runs it once, on first access.
 */
public final class OverlayViewSupplier implements Function0 {
    public final View view;

    public OverlayViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findOverlayView(this.view);
    }
}
