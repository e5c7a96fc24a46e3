package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Deferred drag-handle lookup; the holder's lazy field runs it once, on first access.
 */
public final class DragHandleViewSupplier implements Function0 {
    public final View f$0;

    public DragHandleViewSupplier(View view) {
        this.f$0 = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findDragHandleView(this.f$0);
    }
}
