package app.media.results;

import R0.F_2;

import app.album.MainViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import me.caldarex.medialoader_api.model.Media;

import media.list.MediaListAdapter;

import np.NPFog;

import app.ui2.SelectionState;

import util.DurationFormatter;

/**
 * Lists search results as section headers and media rows. View type 0 is a header and view type 1
 * is a media row.
 */
public final class SearchResultsAdapter extends ListAdapter {

    public static final Companion Companion = new Companion(null);
    private final SearchViewModel searchViewModel;
    private final MainViewModel mainViewModel;
    private final SelectionState listMode;
    /**
     * One instance is shared by every media row. It reads and writes the selection through
     * mainViewModel's album list.
     */
    private final MediaListAdapter.CheckBoxListener selectionListener;

    public SearchResultsAdapter(SearchViewModel searchViewModel, MainViewModel mainViewModel, SelectionState selectionState) {
        // diffCallback is static, so it is set up before any adapter is constructed, even though
        // it is declared last.
        super(diffCallback);
        U4.m_2.e(searchViewModel, "searchViewModel");
        U4.m_2.e(mainViewModel, "mainViewModel");
        U4.m_2.e(selectionState, "listMode");
        this.searchViewModel = searchViewModel;
        this.mainViewModel = mainViewModel;
        this.listMode = selectionState;
        this.selectionListener = new MediaListAdapter.CheckBoxListener() {
            @Override
            public boolean isChecked(Media media) {
                U4.m_2.e(media, "media");
                // The checked state is membership in the album list. The checkbox holds no state
                // of its own.
                return mainViewModel.getAlbums().contains(media);
            }

            @Override
            public void onCheckedChange(boolean z, Media media) {
                U4.m_2.e(media, "media");
                // The membership checks keep the list free of duplicates. Checking twice adds the
                // media once, and unchecking absent media changes nothing.
                if (z) {
                    if (!mainViewModel.getAlbums().contains(media)) {
                        mainViewModel.getAlbums().add(media);
                    }
                } else if (mainViewModel.getAlbums().contains(media)) {
                    mainViewModel.getAlbums().remove(media);
                }
                // refresh runs after every callback, even when the list was left as it was.
                mainViewModel.refresh();
            }
        };
    }

    @Override
    public int getItemViewType(int i) {
        SearchItem searchItem = (SearchItem) getItem(i);
        if (searchItem instanceof SearchItem.SubHeaderItem) {
            return 0;
        }
        if (searchItem instanceof SearchItem.MediaItem) {
            return 1;
        }
        throw new H4.l_2();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        U4.m_2.e(holder, "holder");
        SearchItem searchItem = (SearchItem) getItem(i);
        if (searchItem instanceof SearchItem.SubHeaderItem) {
            // If the holder type does not match the item, binding is skipped without an error.
            TitleViewHolder titleViewHolder = holder instanceof TitleViewHolder ? (TitleViewHolder) holder : null;
            if (titleViewHolder != null) {
                titleViewHolder.setTitleRes(((SearchItem.SubHeaderItem) searchItem).getNameResId());
            }
        } else if (!(searchItem instanceof SearchItem.MediaItem)) {
            throw new H4.l_2();
        } else {
            MediaViewHolder mediaViewHolder = holder instanceof MediaViewHolder ? (MediaViewHolder) holder : null;
            if (mediaViewHolder != null) {
                mediaViewHolder.bind(((SearchItem.MediaItem) searchItem).getMedia());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        U4.m_2.e(viewGroup, "parent");
        // Header rows and media rows use different layouts. Any type other than 0 or 1 is
        // rejected.
        if (i == 0) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            View inflate = from.inflate(2131558549, viewGroup, false);
            U4.m_2.b(inflate);
            return new TitleViewHolder(inflate);
        } else if (i == 1) {
            LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
            View inflate2 = from2.inflate(2131558455, viewGroup, false);
            U4.m_2.b(inflate2);
            return new MediaViewHolder(inflate2, this.searchViewModel, this.mainViewModel, this.listMode, this.selectionListener);
        } else {
            throw new IllegalArgumentException("NOT defined view type");
        }
    }

    /**
     * Holds one media row. Each child view is looked up on first access and then reused for the
     * life of the holder.
     */
    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        private final SearchViewModel searchViewModel;
        private final MainViewModel mainViewModel;
        private final SelectionState listMode;
        private final MediaListAdapter.CheckBoxListener checkBoxListener;
        private final H4.g_2 titleView$delegate;
        private final H4.g_2 artistView$delegate;
        private final H4.g_2 durationView$delegate;
        private final H4.g_2 thumbnailView$delegate;
        private final H4.g_2 overlayView$delegate;
        private final H4.g_2 checkBoxView$delegate;
        private final H4.g_2 badgeView$delegate;

        public MediaViewHolder(View view, SearchViewModel searchViewModel, MainViewModel mainViewModel, SelectionState selectionState, MediaListAdapter.CheckBoxListener checkBoxListener) {
            super(view);
            U4.m_2.e(view, "itemView");
            U4.m_2.e(searchViewModel, "searchViewModel");
            U4.m_2.e(mainViewModel, "mainViewModel");
            U4.m_2.e(selectionState, "listMode");
            U4.m_2.e(checkBoxListener, "checkBoxListener");
            this.searchViewModel = searchViewModel;
            this.mainViewModel = mainViewModel;
            this.listMode = selectionState;
            this.checkBoxListener = checkBoxListener;
            // Child views are looked up lazily on first access.
            this.titleView$delegate = H4.h_2.b(new TitleViewFinder(view));
            this.artistView$delegate = H4.h_2.b(new ArtistViewFinder(view));
            this.durationView$delegate = H4.h_2.b(new DurationViewFinder(view));
            this.thumbnailView$delegate = H4.h_2.b(new ThumbnailViewFinder(view));
            this.overlayView$delegate = H4.h_2.b(new OverlayViewFinder(view));
            this.checkBoxView$delegate = H4.h_2.b(new CheckBoxViewFinder(view));
            this.badgeView$delegate = H4.h_2.b(new BadgeViewFinder(view));
        }

        private final TextView getTitleText() {
            Object value = this.titleView$delegate.getValue();
            U4.m_2.d(value, "getValue(...)");
            return (TextView) value;
        }

        private final TextView getArtistText() {
            Object value = this.artistView$delegate.getValue();
            U4.m_2.d(value, "getValue(...)");
            return (TextView) value;
        }

        private final TextView getDurationText() {
            Object value = this.durationView$delegate.getValue();
            U4.m_2.d(value, "getValue(...)");
            return (TextView) value;
        }

        private final ImageView getThumbnail() {
            Object value = this.thumbnailView$delegate.getValue();
            U4.m_2.d(value, "getValue(...)");
            return (ImageView) value;
        }

        private final View getOverlay() {
            Object value = this.overlayView$delegate.getValue();
            U4.m_2.d(value, "getValue(...)");
            return (View) value;
        }

        private final CheckBox getCheckBox() {
            Object value = this.checkBoxView$delegate.getValue();
            U4.m_2.d(value, "getValue(...)");
            return (CheckBox) value;
        }

        private final ImageView getBadge() {
            Object value = this.badgeView$delegate.getValue();
            U4.m_2.d(value, "getValue(...)");
            return (ImageView) value;
        }

        /**
         * Glide is asked for a request manager from the item view's context on every call. The
         * result is not cached.
         */
        private final RequestManager getImageLoader() {
            RequestManager requestManager = Glide.with(this.itemView.getContext());
            U4.m_2.d(requestManager, "with(...)");
            return requestManager;
        }

        /**
         * The lookups are static so the lazy finders can call them with only the row's root view.
         */
        public static TextView findTitleView(View view) {
            return (TextView) view.findViewById(NPFog.d(2067452011));
        }

        public static TextView findArtistView(View view) {
            return (TextView) view.findViewById(NPFog.d(2067452018));
        }

        public static TextView findDurationView(View view) {
            return (TextView) view.findViewById(NPFog.d(2067452015));
        }

        public static ImageView findThumbnailView(View view) {
            return (ImageView) view.findViewById(NPFog.d(2067452809));
        }

        public static View findOverlayView(View view) {
            return view.findViewById(NPFog.d(2067452818));
        }

        public static CheckBox findCheckBoxView(View view) {
            return (CheckBox) view.findViewById(NPFog.d(2067452098));
        }

        public static ImageView findBadgeView(View view) {
            return (ImageView) view.findViewById(NPFog.d(2067452676));
        }

        /**
         * The overlay is set from the current mode first. Then the click and check listeners are
         * replaced so they refer to this media, not the media from an earlier bind.
         */
        public final void bind(Media media) {
            U4.m_2.e(media, "media");
            SelectionState selectionState = this.listMode;
            // Browse and hidden modes hide the whole overlay. Selected mode shows the checkbox and
            // hides the badge.
            if (selectionState instanceof SelectionState.BrowseMode ? true : selectionState instanceof SelectionState.HiddenMode) {
                getOverlay().setVisibility(View.GONE);
            } else if (selectionState instanceof SelectionState.SelectedMode) {
                getOverlay().setVisibility(View.VISIBLE);
                getCheckBox().setVisibility(View.VISIBLE);
                getBadge().setVisibility(View.GONE);
            } else {
                // Any other SelectionState subtype throws instead of leaving the overlay in its
                // old state.
                throw new H4.l_2();
            }
            this.itemView.setOnClickListener(new MediaClickListener(this, media));
            // The checked state comes from the shared listener, so a recycled row shows the
            // current album membership.
            getCheckBox().setChecked(this.checkBoxListener.isChecked(media));
            getCheckBox().setOnCheckedChangeListener(new MediaCheckListener(this, media));
            // Title and artist go through highlightKeyword so the current search term is marked in
            // the text.
            getTitleText().setText(this.searchViewModel.highlightKeyword(media.getTitle()));
            getArtistText().setText(this.searchViewModel.highlightKeyword(media.getArtist()));
            // The duration is stored in seconds and is formatted for display by DurationFormatter.
            getDurationText().setText(DurationFormatter.INSTANCE.formatSeconds(media.getSecDuration()));
            // The same drawable resource is shown while loading and on failure. The second options
            // block applies its two transforms in the order given.
            getImageLoader().t(media.getThumbnail()).a(((a1.h_2) new a1.h_2().m(2131689474)).e0(2131689474)).a(new a1.h_2().s0(new R0.k_2(), new F_2(20))).F0(getThumbnail());
        }

        /**
         * A tap hands the media to selectMedia whatever the selection mode is.
         */
        public static void onItemClick(MediaViewHolder mediaViewHolder, Media media, View view) {
            mediaViewHolder.mainViewModel.selectMedia(media);
        }

        /**
         * Check changes go to the shared listener, which updates the album list and refreshes.
         */
        public static void onCheckChanged(MediaViewHolder mediaViewHolder, Media media, CompoundButton compoundButton, boolean z) {
            mediaViewHolder.checkBoxListener.onCheckedChange(z, media);
        }
    }

    /**
     * Holds one sub-header row. Its text is set from a string resource id, not from a literal
     * string.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        private final H4.g_2 titleView$delegate;

        public TitleViewHolder(View view) {
            super(view);
            U4.m_2.e(view, "itemView");
            this.titleView$delegate = H4.h_2.b(new HeaderTitleViewFinder(view));
        }

        private final TextView getTitleText() {
            Object value = this.titleView$delegate.getValue();
            U4.m_2.d(value, "getValue(...)");
            return (TextView) value;
        }

        public final void setTitleRes(int i) {
            getTitleText().setText(i);
        }

        public static TextView findTitleView(View view) {
            return (TextView) view.findViewById(NPFog.d(2067452103));
        }
    }

    /**
     * Holds no state. The constructor that takes a marker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(U4.h_2 marker) {
            this();
        }
    }

    // Items are the same when their ids match; contents are the same when the items are equal.
    private static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return sameContents((SearchItem) oldItem, (SearchItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return sameItem((SearchItem) oldItem, (SearchItem) newItem);
        }

        public boolean sameContents(SearchItem searchItem, SearchItem searchItem2) {
            U4.m_2.e(searchItem, "oldItem");
            U4.m_2.e(searchItem2, "newItem");
            return U4.m_2.a(searchItem, searchItem2);
        }

        public boolean sameItem(SearchItem searchItem, SearchItem searchItem2) {
            U4.m_2.e(searchItem, "oldItem");
            U4.m_2.e(searchItem2, "newItem");
            return U4.m_2.a(searchItem.getId(), searchItem2.getId());
        }
    };
}
