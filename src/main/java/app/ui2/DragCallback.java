/*
 * Lets the user reorder the rows of a RecyclerView backed by a ListAdapter by dragging them up or
 * down. onMove applies the move to a copy of the adapter's current list, submits that copy and
 * reports it with both positions to the optional onMoveListener. onSelectedChanged dims a row when
 * its drag starts. clearView restores full opacity and forces a full rebind once the row is
 * dropped.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.util.CollectionUtils;

import me.caldarex.medialoader_api.model.Media;

public final class DragCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * May be null, in which case a move only updates the adapter.
     */
    private final Function3 onMoveListener;

    public DragCallback(final Function3<List<Media>, Integer, Integer, Unit> onMoveListener) {
        // drag up and down, swiping disabled
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.onMoveListener = onMoveListener;
    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // dim the item while it is dragged
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            final View itemView;
            if ((itemView = viewHolder.itemView) != null) {
                itemView.setAlpha(0.5f);
            }
        }
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // Swiping is disabled in the constructor, so this needs nothing beyond the parameter
        // check.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        // notifyDataSetChanged rebinds every row after the drop, and any exception it throws is
        // caught so clearView still returns normally.
        try {
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            final RecyclerView.Adapter notifiable = adapter instanceof ListAdapter ? adapter : null;
            if (notifiable != null) {
                notifiable.notifyDataSetChanged();
            }
        }
        catch (Exception e) {}
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        final ListAdapter listAdapter;
        // With any adapter other than a ListAdapter the move is refused and the rows stay put.
        if ((listAdapter = (adapter instanceof ListAdapter) ? ((ListAdapter) adapter) : null) == null) {
            return false;
        }
        // Both positions are read before submitList changes the data. For example, dragging the
        // row at 2 onto the row at 3 passes 2 and 3 to CollectionUtils.swap and then to the
        // listener.
        final int fromPosition = viewHolder.getBindingAdapterPosition();
        final int toPosition = target.getBindingAdapterPosition();
        final List<? extends Object> currentList = listAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        // A new list is required, because ListAdapter ignores submitList when given the list
        // instance it already holds, and getCurrentList is read-only.
        final List mutableList = CollectionsKt.toMutableList(currentList);
        CollectionUtils.swap(mutableList, fromPosition, toPosition);
        listAdapter.submitList(mutableList);
        final Function3 onMoveListener = this.onMoveListener;
        if (onMoveListener != null) {
            onMoveListener.invoke(mutableList, fromPosition, toPosition);
        }
        // Returning true tells ItemTouchHelper that the move was accepted, so the drag goes on
        // from the new position.
        return true;
    }
}
