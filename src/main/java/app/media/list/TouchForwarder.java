/*
 * OnTouchListener that sends each touch, with its stored holder, to
 * MediaViewHolder.onDragHandleTouch.
 */
package app.media.list;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
    public final MediaViewHolder holder;

    public TouchForwarder(MediaViewHolder mediaViewHolder) {
        this.holder = mediaViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned value tells Android whether this listener consumed the event.
        return MediaViewHolder.onDragHandleTouch(this.holder, view, motionEvent);
    }
}
