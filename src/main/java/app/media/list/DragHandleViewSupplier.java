/*
 * Lazily finds the drag-handle image inside a row view by calling
 * MediaViewHolder.findDragHandleView each time it is invoked.
 */
package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DragHandleViewSupplier implements Function0 {
    public final View view;

    public DragHandleViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findDragHandleView(this.view);
    }
}
