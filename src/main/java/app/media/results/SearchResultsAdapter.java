/*
 * Shows search results as a RecyclerView list of section headers and media rows, and lets each row
 * change the app's media selection. getItemViewType maps each SearchItem to view type 0
 * (SubHeaderItem) or 1 (MediaItem), onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills a TitleViewHolder or a MediaViewHolder. Every media row shares one
 * checkbox listener, so mainViewModel's selected media list is the only record of which rows are
 * checked. ListAdapter diffs each new list by item id first, then by full equality.
 */
package app.media.results;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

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
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * ListAdapter keeps the submitted list, and getItem returns its entries, which every method here
 * casts to SearchItem, so the list must hold only SearchItem values.
 */
public final class SearchResultsAdapter extends ListAdapter {

    public static final Companion Companion = new Companion(null);
    private final SearchViewModel searchViewModel;
    private final MainViewModel mainViewModel;
    /**
     * Decides on each bind whether the overlay, checkbox and badge are shown. It is final, so a
     * change of mode needs a new adapter.
     */
    private final SelectionState listMode;
    /**
     * One instance is shared by every media row. It reads and writes the selection through
     * mainViewModel's selected media list.
     */
    private final MediaListAdapter.CheckBoxListener selectionListener;

    /**
     * The static diffCallback goes to ListAdapter first, then each argument is checked and any
     * null throws before a field is set.
     */
    public SearchResultsAdapter(SearchViewModel searchViewModel, MainViewModel mainViewModel, SelectionState listMode) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(searchViewModel, "searchViewModel");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(listMode, "listMode");
        this.searchViewModel = searchViewModel;
        this.mainViewModel = mainViewModel;
        this.listMode = listMode;
        // The anonymous listener captures the constructor's mainViewModel parameter, which is the
        // same object stored in the field.
        this.selectionListener = new MediaListAdapter.CheckBoxListener() {
            @Override
            public boolean isChecked(Media media) {
                Intrinsics.checkNotNullParameter(media, "media");
                // The checked state is membership in the selected media list. The checkbox holds no state
                // of its own.
                return mainViewModel.getSelectedMediaList().contains(media);
            }

            @Override
            public void onCheckedChange(boolean isChecked, Media media) {
                Intrinsics.checkNotNullParameter(media, "media");
                // Adding checks membership first, so checking the same media twice leaves one
                // entry, and unchecking media that is not in the list changes nothing.
                if (isChecked) {
                    if (!mainViewModel.getSelectedMediaList().contains(media)) {
                        mainViewModel.getSelectedMediaList().add(media);
                    }
                } else if (mainViewModel.getSelectedMediaList().contains(media)) {
                    mainViewModel.getSelectedMediaList().remove(media);
                }
                // Refresh runs on every call, even when the list did not change, for example when
                // media that is already selected is checked again.
                mainViewModel.refresh();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        SearchItem searchItem = (SearchItem) getItem(position);
        if (searchItem instanceof SearchItem.SubHeaderItem) {
            return 0;
        }
        if (searchItem instanceof SearchItem.MediaItem) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SearchItem searchItem = (SearchItem) getItem(position);
        if (searchItem instanceof SearchItem.SubHeaderItem) {
            TitleViewHolder titleViewHolder = holder instanceof TitleViewHolder ? (TitleViewHolder) holder : null;
            if (titleViewHolder != null) {
                // A header shows a string resource id taken from the item, not a literal string.
                titleViewHolder.setTitleRes(((SearchItem.SubHeaderItem) searchItem).getNameResId());
            }
        } else if (!(searchItem instanceof SearchItem.MediaItem)) {
            throw new NoWhenBranchMatchedException();
        } else {
            MediaViewHolder mediaViewHolder = holder instanceof MediaViewHolder ? (MediaViewHolder) holder : null;
            if (mediaViewHolder != null) {
                mediaViewHolder.bind(((SearchItem.MediaItem) searchItem).getMedia());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558549, parent, false);
            Intrinsics.checkNotNull(view);
            return new TitleViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558455, parent, false);
            Intrinsics.checkNotNull(view);
            // Each media holder gets the adapter's view models, mode and shared selection
            // listener, so no holder keeps selection state of its own.
            return new MediaViewHolder(view, this.searchViewModel, this.mainViewModel, this.listMode, this.selectionListener);
        } else {
            throw new IllegalArgumentException("NOT defined view type");
        }
    }

    /**
     * Binds one Media to a row (text, duration, thumbnail and the mode-dependent overlay), and
     * routes its clicks and checkbox changes back to the view models through the static handlers
     * below.
     */
    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        private final SearchViewModel searchViewModel;
        private final MainViewModel mainViewModel;
        private final SelectionState listMode;
        private final MediaListAdapter.CheckBoxListener checkBoxListener;
        /**
         * Each Lazy wraps a finder object that calls the matching static find method on itemView.
         * The first getValue does the lookup, and later binds of the reused holder get the same
         * view without searching again.
         */
        private final Lazy titleView;
        private final Lazy artistView;
        private final Lazy durationView;
        private final Lazy thumbnailView;
        private final Lazy overlayView;
        private final Lazy checkBoxView;
        private final Lazy badgeView;

        public MediaViewHolder(View view, SearchViewModel searchViewModel, MainViewModel mainViewModel, SelectionState listMode, MediaListAdapter.CheckBoxListener checkBoxListener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            Intrinsics.checkNotNullParameter(searchViewModel, "searchViewModel");
            Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
            Intrinsics.checkNotNullParameter(listMode, "listMode");
            Intrinsics.checkNotNullParameter(checkBoxListener, "checkBoxListener");
            this.searchViewModel = searchViewModel;
            this.mainViewModel = mainViewModel;
            this.listMode = listMode;
            this.checkBoxListener = checkBoxListener;
            // Child views are looked up lazily on first access.
            this.titleView = LazyKt.lazy(new TitleViewFinder(view));
            this.artistView = LazyKt.lazy(new ArtistViewFinder(view));
            this.durationView = LazyKt.lazy(new DurationViewFinder(view));
            this.thumbnailView = LazyKt.lazy(new ThumbnailViewFinder(view));
            this.overlayView = LazyKt.lazy(new OverlayViewFinder(view));
            this.checkBoxView = LazyKt.lazy(new CheckBoxViewFinder(view));
            this.badgeView = LazyKt.lazy(new BadgeViewFinder(view));
        }

        /**
         * Each getter throws if the layout has no view for the looked-up id, because findViewById
         * then gives null and checkNotNullExpressionValue rejects it.
         */
        private final TextView getTitleText() {
            Object value = this.titleView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (TextView) value;
        }

        private final TextView getArtistText() {
            Object value = this.artistView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (TextView) value;
        }

        private final TextView getDurationText() {
            Object value = this.durationView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (TextView) value;
        }

        private final ImageView getThumbnail() {
            Object value = this.thumbnailView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (ImageView) value;
        }

        private final View getOverlay() {
            Object value = this.overlayView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (View) value;
        }

        private final CheckBox getCheckBox() {
            Object value = this.checkBoxView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (CheckBox) value;
        }

        private final ImageView getBadge() {
            Object value = this.badgeView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (ImageView) value;
        }

        /**
         * Glide.with is called again on each bind with the row's context; the RequestManager is
         * not kept in a field.
         */
        private final RequestManager getImageLoader() {
            RequestManager requestManager = Glide.with(this.itemView.getContext());
            Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
            return requestManager;
        }

        /**
         * Public and static so the finder classes in this package can call it. The id passed to
         * findViewById is whatever NPFog.d returns for the given constant.
         */
        public static TextView findTitleView(View view) {
            return view.findViewById(NPFog.d(2067452011));
        }

        public static TextView findArtistView(View view) {
            return view.findViewById(NPFog.d(2067452018));
        }

        public static TextView findDurationView(View view) {
            return view.findViewById(NPFog.d(2067452015));
        }

        public static ImageView findThumbnailView(View view) {
            return view.findViewById(NPFog.d(2067452809));
        }

        public static View findOverlayView(View view) {
            return view.findViewById(NPFog.d(2067452818));
        }

        public static CheckBox findCheckBoxView(View view) {
            return view.findViewById(NPFog.d(2067452098));
        }

        public static ImageView findBadgeView(View view) {
            return view.findViewById(NPFog.d(2067452676));
        }

        /**
         * Runs each time a holder is reused for another media, so any view state that can differ
         * between media has to be set here, not in the constructor.
         */
        public final void bind(Media media) {
            Intrinsics.checkNotNullParameter(media, "media");
            // Browse and hidden modes change only the overlay, hiding it. Selected mode shows the
            // overlay and checkbox and hides the badge. Any other SelectionState subtype throws.
            if (listMode instanceof SelectionState.BrowseMode || listMode instanceof SelectionState.HiddenMode) {
                getOverlay().setVisibility(View.GONE);
            } else if (listMode instanceof SelectionState.SelectedMode) {
                getOverlay().setVisibility(View.VISIBLE);
                getCheckBox().setVisibility(View.VISIBLE);
                getBadge().setVisibility(View.GONE);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // A new listener is built on every bind so that it captures this media; a tap on a
            // reused row then acts on the media bound last.
            this.itemView.setOnClickListener(new MediaClickListener(this, media));
            // The checked state comes from the shared listener, so a recycled row shows the
            // current album membership.
            // The old row's listener is detached first, so restoring the state reports nothing.
            getCheckBox().setOnCheckedChangeListener(null);
            getCheckBox().setChecked(this.checkBoxListener.isChecked(media));
            getCheckBox().setOnCheckedChangeListener(new MediaCheckListener(this, media));
            // Title and artist are shown as highlightKeyword returns them, not as the raw strings
            // from Media.
            getTitleText().setText(this.searchViewModel.highlightKeyword(media.getTitle()));
            getArtistText().setText(this.searchViewModel.highlightKeyword(media.getArtist()));
            getDurationText().setText(DurationFormatter.INSTANCE.formatSeconds(media.getSecDuration()));
            // One drawable resource is both the placeholder while loading and the image on error.
            // CenterCrop runs before RoundedCorners(20), so the 20-pixel corner radius shapes the
            // cropped image that fills the view. Glide's into replaces any earlier request on this
            // ImageView, so a recycled row does not end up with the previous media's thumbnail.
            getImageLoader().load(media.getThumbnail()).apply(new RequestOptions().error(2131689474).placeholder(2131689474)).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20))).into(getThumbnail());
        }

        /**
         * A tap on the row calls selectMedia instead of the checkbox listener, and the tapped view
         * is not read.
         */
        public static void onItemClick(MediaViewHolder mediaViewHolder, Media media, View view) {
            mediaViewHolder.mainViewModel.selectMedia(media);
        }

        /**
         * Check changes go to the shared listener, which updates the selected media list and refreshes.
         */
        public static void onCheckChanged(MediaViewHolder mediaViewHolder, Media media, CompoundButton compoundButton, boolean isChecked) {
            // The button is not read; the new state comes only from isChecked.
            mediaViewHolder.checkBoxListener.onCheckedChange(isChecked, media);
        }
    }

    /**
     * Header row with one TextView, which is looked up lazily on the first setTitleRes.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        private final Lazy titleView;

        public TitleViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.titleView = LazyKt.lazy(new HeaderTitleViewFinder(view));
        }

        private final TextView getTitleText() {
            Object value = this.titleView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (TextView) value;
        }

        /**
         * Takes a string resource id, which TextView resolves against the current resources each
         * time.
         */
        public final void setTitleRes(int resId) {
            getTitleText().setText(resId);
        }

        /**
         * HeaderTitleViewFinder calls this. It passes a different constant to NPFog.d than
         * MediaViewHolder.findTitleView does, so the two title lookups can resolve to different
         * ids.
         */
        public static TextView findTitleView(View view) {
            return view.findViewById(NPFog.d(2067452103));
        }
    }

    /**
     * Holds no members. The marker constructor only delegates to the private one so that the
     * static Companion field can be created.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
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

        // areEqual falls back to SearchItem.equals, so when ids match but equals is false,
        // DiffUtil reports a change and the row is bound again at its current position.
        public boolean sameContents(SearchItem oldItem, SearchItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        // areEqual treats two null ids as equal and otherwise calls equals, so ids compare by
        // value; two items with one id count as the same row even if their contents differ.
        public boolean sameItem(SearchItem oldItem, SearchItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    };
}
