/*
 * Feeds a RecyclerView of custom albums in which row 0 is a fixed create-album tile and every
 * later row is one album. submitList puts CustomAlbum.Companion.getEMPTY() ahead of each submitted
 * list, and getItemViewType maps position 0 to type 0 and all other positions to type 1.
 * onCreateViewHolder inflates one shared layout and wraps it in a CreateAlbumViewHolder or an
 * AlbumViewHolder by that type, and onBindViewHolder hands off to bindHolder. Both holder kinds
 * get the same FragmentManager so that their clicks can add fragments. DIFF_CALLBACK lets
 * ListAdapter work out which rows changed between lists.
 */
package app.album.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import np.NPFog;

public final class AlbumAdapter extends ListAdapter {
    public static final Companion companion = new Companion(null);

    /**
     * The adapter only hands this on to each new holder, which uses it to add fragments.
     */
    private final FragmentManager fragmentManager;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AlbumAdapter(FragmentManager fragmentManager) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
    }

    // The first position is always the "create album" entry.
    @Override
    public void submitList(List list) {
        // A null list stays null and does not become a one-item list, so the create tile appears
        // only once some list is submitted, even an empty one. Example: submitting [A, B] shows
        // [EMPTY, A, B], which is three rows.
        super.submitList(list != null ? CollectionsKt.plus(CollectionsKt.listOf(CustomAlbum.Companion.getEMPTY()), list) : null);
    }

    public void bindHolder(BaseAlbumViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof CreateAlbumViewHolder) {

            // The create tile needs no item, so getItem(0), the EMPTY entry, is never read.
            BaseAlbumViewHolder.bindWithDefaults(holder, null, 1, null);
        } else {
            // Positions count the prepended EMPTY entry, so getItem(position) lines up with the row
            // shown.
            holder.bind((CustomAlbum) getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position alone. Type 0 matches the create tile that submitList
        // places first, and type 1 marks every album row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public BaseAlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseAlbumViewHolder baseAlbumViewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Both view types share this one layout and differ only in how their holder binds it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(NPFog.d(2067649222), viewGroup, false);
        switch (viewType) {
            case 0:
                Intrinsics.checkNotNull(itemView);
                baseAlbumViewHolder = new CreateAlbumViewHolder(itemView, this.fragmentManager);
                break;
            case 1:
                Intrinsics.checkNotNull(itemView);
                baseAlbumViewHolder = new AlbumViewHolder(itemView, this.fragmentManager);
                break;
            default:
                throw new IllegalArgumentException("NOT support viewType");
        }
        return baseAlbumViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only builds BaseAlbumViewHolder subclasses.
        bindHolder((BaseAlbumViewHolder) viewHolder, position);
    }

    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object customAlbum, Object customAlbum2) {
            // Contents count as equal only for the very same object, so a new but equal album
            // instance from a fresh list is bound again.
            return isSameInstance((CustomAlbum) customAlbum, (CustomAlbum) customAlbum2);
        }

        @Override
        public boolean areItemsTheSame(Object customAlbum, Object customAlbum2) {
            // Rows are matched by id, so an album keeps its row across lists as long as its id
            // stays the same.
            return hasSameId((CustomAlbum) customAlbum, (CustomAlbum) customAlbum2);
        }

        public boolean isSameInstance(CustomAlbum customAlbum, CustomAlbum customAlbum2) {
            Intrinsics.checkNotNullParameter(customAlbum, "oldItem");
            Intrinsics.checkNotNullParameter(customAlbum2, "newItem");
            return customAlbum == customAlbum2;
        }

        public boolean hasSameId(CustomAlbum customAlbum, CustomAlbum customAlbum2) {
            Intrinsics.checkNotNullParameter(customAlbum, "oldItem");
            Intrinsics.checkNotNullParameter(customAlbum2, "newItem");
            return customAlbum.getId() == customAlbum2.getId();
        }
    };
}
