/*
 * RecyclerView ListAdapter over Media items that diffs each submitted list and creates a
 * MediaViewHolder for every row. Each holder receives the adapter's ItemTouchHelper and click
 * listener, and binding hands the item and its position to the holder's bind. DIFF_CALLBACK treats
 * items as the same by id and as unchanged only when eight Media properties agree.
 */
package app.media.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.caldarex.medialoader_api.model.Media;

import np.NPFog;
import app.ui2.PositionListener;

public final class MediaListAdapter extends ListAdapter {
    public static final Companion Companion = new Companion(null);
    private final ItemTouchHelper itemTouchHelper;
    private final PositionListener onClickedMediaListener;

    public MediaListAdapter(ItemTouchHelper itemTouchHelper, PositionListener onClickedMediaListener) {
        // DIFF_CALLBACK is static, so it is already set when the class loads, before any
        // constructor passes it here.
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(itemTouchHelper, "itemTouchHelper");
        Intrinsics.checkNotNullParameter(onClickedMediaListener, "onClickedMediaListener");
        this.itemTouchHelper = itemTouchHelper;
        this.onClickedMediaListener = onClickedMediaListener;
    }

    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        // Both Object overrides cast to Media, so a list holding a non-Media item throws
        // ClassCastException during diffing.
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areContentsTheSame((Media) oldItem, (Media) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((Media) oldItem, (Media) newItem);
        }

        // The check stops at the first differing property. mediaState uses ==, while the other
        // seven go through areEqual, which also treats two nulls as equal. For example, the same
        // id with a new title gives items-the-same true and contents false, so the row is rebound
        // in place.
        public boolean areContentsTheSame(Media oldItem, Media newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId()) && Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && Intrinsics.areEqual(oldItem.getArtist(), newItem.getArtist()) && Intrinsics.areEqual(oldItem.getCategory(), newItem.getCategory()) && Intrinsics.areEqual(oldItem.getContentUri(), newItem.getContentUri()) && Intrinsics.areEqual(oldItem.getThumbnail(), newItem.getThumbnail()) && Intrinsics.areEqual(oldItem.getAlbumTitle(), newItem.getAlbumTitle()) && oldItem.getMediaState() == newItem.getMediaState();
        }

        // Identity rests on id alone, and two null ids count as the same item.
        public boolean areItemsTheSame(Media oldItem, Media newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    };

    public void bindItem(MediaViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item at this position makes the check below throw instead of reaching bind.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bind((Media) item, position);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view is inflated with attachToRoot false, so the parent supplies layout params but
        // the RecyclerView attaches the row itself. The layout id comes from NPFog.d.
        View view = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2067649227), parent, false);
        Intrinsics.checkNotNull(view);
        return new MediaViewHolder(view, this.itemTouchHelper, this.onClickedMediaListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns only MediaViewHolder, so this cast holds for every holder
        // this adapter created.
        bindItem((MediaViewHolder) holder, position);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
