/*
 * Static helper that installs a View.OnScrollChangeListener on a RecyclerView, replacing any
 * listener set there before.
 */
package app.media.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewScrollBinder {
    public static void setScrollListener(RecyclerView recyclerView, View.OnScrollChangeListener listener) {
        recyclerView.setOnScrollChangeListener(listener);
    }
}
