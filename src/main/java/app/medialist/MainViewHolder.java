/*
 * Groups the grid, the empty-state image and the progress bar of one screen, and gives the group
 * value semantics: equals, hashCode and toString each use all three views. AlbumListPresenter
 * reads only the grid and the empty image.
 */
package app.medialist;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewHolder {
    private final RecyclerView recyclerView;
    private final ImageView emptyView;
    private final ProgressBar progressBar;

    /**
     * No null checks are made here, but hashCode later dereferences every view, so all three views
     * are expected to be non-null.
     */
    public MainViewHolder(RecyclerView recyclerView, ImageView emptyView, ProgressBar progressBar) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
    }

    public final ImageView getEmptyView() {
        return this.emptyView;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public boolean equals(Object other) {
        MainViewHolder mainViewHolder;
        if (this == other) {
            return true;
        }
        // Each view is compared with the null-safe Intrinsics.areEqual, which uses the views' own
        // equals; any one mismatch returns false.
        if (!(other instanceof MainViewHolder) || !Intrinsics.areEqual(this.recyclerView, (mainViewHolder = (MainViewHolder) other).recyclerView) || !Intrinsics.areEqual(this.emptyView, mainViewHolder.emptyView) || !Intrinsics.areEqual(this.progressBar, mainViewHolder.progressBar)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier, giving (recyclerView*31 + emptyView)*31 + progressBar, so
        // equal holders always produce the same hash.
        return (((this.recyclerView.hashCode() * 31) + this.emptyView.hashCode()) * 31) + this.progressBar.hashCode();
    }

    @Override
    public String toString() {
        RecyclerView recyclerView = this.recyclerView;
        ImageView imageView = this.emptyView;
        ProgressBar progressBar = this.progressBar;
        return "MainViewHolder(recyclerView=" + recyclerView + ", emptyView=" + imageView + ", progressBar=" + progressBar + ")";
    }
}
