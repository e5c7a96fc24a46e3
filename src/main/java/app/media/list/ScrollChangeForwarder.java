/*
 * OnScrollChangeListener that forwards each scroll change to the companion's stopScrollIfTop.
 */
package app.media.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollChangeForwarder implements View.OnScrollChangeListener {
    public final RecyclerView recyclerView;

    public ScrollChangeForwarder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The RecyclerView captured at construction travels alongside the reporting view and the
        // new and old scroll offsets.
        MediaQueueController.Companion.stopScrollIfTop(this.recyclerView, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
