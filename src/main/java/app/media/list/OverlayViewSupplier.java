package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Deferred overlay lookup; the holder's lazy field runs it once, on first access.
 */
public final class OverlayViewSupplier implements Function0 {
    public final View f$0;

    public OverlayViewSupplier(View view) {
        this.f$0 = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findOverlayView(this.f$0);
    }
}
