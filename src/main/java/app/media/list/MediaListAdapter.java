package app.media.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import me.caldarex.medialoader_api.model.Media;

import np.NPFog;
import app.ui2.PositionListener;

public final class MediaListAdapter extends androidx.recyclerview.widget.p_2 {
    public static final Companion Companion = new Companion(null);
    private final androidx.recyclerview.widget.k_2 itemTouchHelper;
    private final PositionListener onClickedMediaListener;

    /**
     * One itemTouchHelper and one click listener are shared by every view holder this adapter
     * creates.
     */
    public MediaListAdapter(androidx.recyclerview.widget.k_2 itemTouchHelper, PositionListener onClickedMediaListener) {
        super(DIFF_CALLBACK);
        U4.m_2.e(itemTouchHelper, "itemTouchHelper");
        U4.m_2.e(onClickedMediaListener, "onClickedMediaListener");
        this.itemTouchHelper = itemTouchHelper;
        this.onClickedMediaListener = onClickedMediaListener;
    }

    /**
     * Rows match by id alone. Contents compare id, title, artist, category, content uri,
     * thumbnail, album title and media state. A change only in other fields, such as
     * isVideoInclude, does not rebind the row.
     */
    private static final androidx.recyclerview.widget.h_2.f_2 DIFF_CALLBACK = new androidx.recyclerview.widget.h_2.f_2() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return areContentsTheSame((Media) oldItem, (Media) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return areItemsTheSame((Media) oldItem, (Media) newItem);
        }

        public boolean areContentsTheSame(Media oldItem, Media newItem) {
            U4.m_2.e(oldItem, "oldItem");
            U4.m_2.e(newItem, "newItem");
            return U4.m_2.a(oldItem.getId(), newItem.getId()) && U4.m_2.a(oldItem.getTitle(), newItem.getTitle()) && U4.m_2.a(oldItem.getArtist(), newItem.getArtist()) && U4.m_2.a(oldItem.getCategory(), newItem.getCategory()) && U4.m_2.a(oldItem.getContentUri(), newItem.getContentUri()) && U4.m_2.a(oldItem.getThumbnail(), newItem.getThumbnail()) && U4.m_2.a(oldItem.getAlbumTitle(), newItem.getAlbumTitle()) && oldItem.getMediaState() == newItem.getMediaState();
        }

        public boolean areItemsTheSame(Media oldItem, Media newItem) {
            U4.m_2.e(oldItem, "oldItem");
            U4.m_2.e(newItem, "newItem");
            return U4.m_2.a(oldItem.getId(), newItem.getId());
        }
    };

    /**
     * The item is looked up from the adapter's current list at this position and cast to Media.
     */
    public void bindItem(MediaViewHolder holder, int position) {
        U4.m_2.e(holder, "holder");
        Object item = d(position);
        U4.m_2.d(item, "getItem(...)");
        holder.bind((Media) item, position);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        U4.m_2.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2067649227), parent, false);
        U4.m_2.b(view);
        return new MediaViewHolder(view, this.itemTouchHelper, this.onClickedMediaListener);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns MediaViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.E_2 holder, int position) {
        bindItem((MediaViewHolder) holder, position);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(U4.h_2 marker) {
            this();
        }
    }
}
