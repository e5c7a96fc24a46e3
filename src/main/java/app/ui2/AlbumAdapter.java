/*
 * Shows CustomAlbum items in a RecyclerView through ListAdapter, which diffs each submitted list
 * with albumDiffCallback. onCreateViewHolder inflates a row layout and gives each AlbumViewHolder
 * the fragment manager passed to the constructor. The untyped onBindViewHolder override casts the
 * holder and delegates to the typed one, which binds the album at that position. A tap on a bound
 * row then opens album details through that same fragment manager.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import np.NPFog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumAdapter extends ListAdapter {
    
    public static final Companion Companion = new Companion(null);
    /**
     * areContentsTheSame holds only when both albums are the same object. areItemsTheSame holds
     * when their ids match, so an album changed under the same id is kept as the same item.
     */
    private static final DiffUtil.ItemCallback albumDiffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(final Object oldItem, final Object newItem) {
            return isSameInstance((CustomAlbum) oldItem, (CustomAlbum) newItem);
        }

        @Override
        public boolean areItemsTheSame(final Object oldItem, final Object newItem) {
            return hasSameId((CustomAlbum) oldItem, (CustomAlbum) newItem);
        }

        public boolean isSameInstance(final CustomAlbum oldItem, final CustomAlbum newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem == newItem;
        }

        public boolean hasSameId(final CustomAlbum oldItem, final CustomAlbum newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }
    };
    /**
     * Handed to every holder so that a row tap can push the album detail fragment.
     */
    private final FragmentManager fragmentManager;

    public AlbumAdapter(final FragmentManager fragmentManager) {
        // The diff callback has to reach super first, so the null check on fragmentManager runs
        // only after it; a null argument still throws here.
        super(albumDiffCallback);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
    }

    public void onBindViewHolder(final AlbumViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The value from getItem(position) is cast to CustomAlbum without a check, so the submitted list
        // must hold only CustomAlbum items.
        holder.bind((CustomAlbum) this.getItem(position));
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches rows itself, while passing parent
        // still lets the row's layout params resolve against it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2067649224), parent, false);
        Intrinsics.checkNotNull(view);
        return new AlbumViewHolder(view, this.fragmentManager);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // RecyclerView calls this raw-typed version; the cast holds because onCreateViewHolder in
        // this adapter creates only AlbumViewHolder instances.
        onBindViewHolder((AlbumViewHolder) holder, position);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
