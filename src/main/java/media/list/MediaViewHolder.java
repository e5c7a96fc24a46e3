package media.list;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import androidx.core.content.ContextCompat;

import util.DurationFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.ui2.PositionListener;
import app.ui2.SelectionState;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import me.caldarex.medialoader_api.model.Media;
import me.caldarex.medialoader_api.model.MediaState;

import np.NPFog;

/**
 * Holds one media row. Views are looked up lazily and cached, and the four text colors are
 * resolved once per holder, so rebinding repeats neither lookup.
 */
public final class MediaViewHolder extends RecyclerView.ViewHolder {
    private final Lazy artistView;
    private final int activeTitleColor;
    private final int activeSubtitleColor;
    private final int inactiveTitleColor;
    private final int inactiveSubtitleColor;
    private final ItemTouchHelper dragHelper;
    private final SelectionState listMode;
    private final MediaListAdapter.CheckBoxListener checkBoxListener;
    private final PositionListener listener;

    private final Lazy durationView;
    private final Lazy selectedOverlay;
    private final Lazy thumbnailView;
    private final Lazy menuButton;
    private final Lazy checkBox;
    private final Lazy titleView;

    public MediaViewHolder(View itemView, PositionListener listener, ItemTouchHelper dragHelper,
                    SelectionState listMode, MediaListAdapter.CheckBoxListener checkBoxListener) {
        super(itemView);

        this.listener = listener;
        this.dragHelper = dragHelper;
        this.listMode = listMode;
        this.checkBoxListener = checkBoxListener;


        // Each lookup runs on the first getter call only, then the same view instance is returned
        // for the life of this holder.
        titleView = LazyKt.lazy(() -> (TextView) itemView.findViewById(NPFog.d(2067452011)));
        artistView = LazyKt.lazy(() -> (TextView) itemView.findViewById(NPFog.d(2067452018)));
        durationView = LazyKt.lazy(() -> (TextView) itemView.findViewById(NPFog.d(2067452015)));
        selectedOverlay = LazyKt.lazy(() -> itemView.findViewById(NPFog.d(2067452818)));
        thumbnailView = LazyKt.lazy(() -> (ImageView) itemView.findViewById(NPFog.d(2067452809)));
        menuButton = LazyKt.lazy(() -> (ImageView) itemView.findViewById(NPFog.d(2067452676)));
        checkBox = LazyKt.lazy(() -> (CheckBox) itemView.findViewById(NPFog.d(2067452098)));


        // Resolved here once, so applyMediaState only assigns ints on every bind.
        this.activeTitleColor = ContextCompat.getColor(itemView.getContext(), 2131100256);
        this.activeSubtitleColor = ContextCompat.getColor(itemView.getContext(), 2131100258);
        this.inactiveTitleColor = ContextCompat.getColor(itemView.getContext(), 2131100259);
        this.inactiveSubtitleColor = ContextCompat.getColor(itemView.getContext(), 2131100274);
    }


    /**
     * Binds the media data to the views in the viewholder.
     *
     * @param media the media item to display
     * @param position the position at bind time; a click reports the row's position at click time
     */
    public final void bind(Media media, int position) {
        // The mode is fixed for this holder, so every bind of it takes the same branch.
        if (listMode instanceof SelectionState.SelectedMode) {
            getSelectedOverlayView().setVisibility(View.VISIBLE);
            getCheckBox().setVisibility(View.VISIBLE);
            getMenuButton().setVisibility(View.GONE);
        } else if (listMode instanceof SelectionState.BrowseMode) {
            getSelectedOverlayView().setVisibility(View.VISIBLE);
            getCheckBox().setVisibility(View.GONE);
            getMenuButton().setVisibility(View.VISIBLE);
        } else {
            // Only the overlay is changed in this mode; checkbox and menu button visibility are
            // left as they are.
            if (!(listMode instanceof SelectionState.HiddenMode)) {
                throw new NoWhenBranchMatchedException();
            }
            getSelectedOverlayView().setVisibility(View.GONE);
        }


        // In selection mode a click toggles the checkbox, otherwise the row's position at the time
        // of the click is reported to the listener, as a drag may have moved the row since binding
        itemView.setOnClickListener(view -> {
            if (this.listMode instanceof SelectionState.SelectedMode) {
                getCheckBox().setChecked(!getCheckBox().isChecked());
            } else if (listener != null) {
                listener.onPositionChanged(getBindingAdapterPosition());
            }
        });
        // Always returns true, so the button consumes every touch and gets no click; only a press
        // with a drag helper present hands this holder to it.
        getMenuButton().setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragHelper != null) {
                dragHelper.startDrag(this);
            }
            return true;
        });
        // Installed before bindContent, so the setChecked there reports the stored state back for
        // this same media if the box changes.
        getCheckBox().setOnCheckedChangeListener(
                (button, isChecked) -> checkBoxListener.onCheckedChange(isChecked, media));


        bindContent(media);
    }


    /**
     * Sets the text views and thumbnail based on the media object.
     *
     * @param media the media item to bind
     */
    private void bindContent(Media media) {
        TextView textView = getTitleView();
        textView.setText(media.getTitle());


        // The literal "<unknown>" artist is replaced by a localized string; any other value is
        // shown as is.
        getArtistView().setText("<unknown>".equals(media.getArtist()) ? itemView.getContext().getString(NPFog.d(2065880012)) : media.getArtist());
        getDurationView().setText(DurationFormatter.INSTANCE.formatSeconds(media.getSecDuration()));


        // Uses the application context, so loads are not tied to the activity.
        RequestManager glide = getGlide();
        // The same drawable serves as placeholder and error image.
        glide.load(media.getThumbnail()).apply(new RequestOptions().error(2131689474).placeholder(2131689474))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20))).into(getThumbnailView());
        getCheckBox().setChecked(checkBoxListener.isChecked(media));


        // In selection mode, alpha and colors keep whatever this recycled holder last had.
        if (!(listMode instanceof SelectionState.SelectedMode)) {
            applyMediaState(media);
        }
    }


    /**
     * Applies text color and alpha based on the media item's state.
     *
     * @param media the media item to check
     */
    private void applyMediaState(Media media) {
        MediaState mediaState = media.getMediaState();
        switch (mediaState) {
            case ACTIVE:


                // Active items get a half-transparent thumbnail and the active colors; every other
                // state gets full opacity.
                getThumbnailView().setAlpha(0.5f);


                getTitleView().setTextColor(this.activeTitleColor);
                getArtistView().setTextColor(this.activeSubtitleColor);
                getDurationView().setTextColor(this.activeSubtitleColor);
                break;
            default:


                getThumbnailView().setAlpha(1.0f);
                getTitleView().setTextColor(this.inactiveTitleColor);
                getArtistView().setTextColor(this.inactiveSubtitleColor);
                getDurationView().setTextColor(this.inactiveSubtitleColor);
                break;
        }
    }


    /**
     * Returns the overlay view.
     *
     * @return the view shown in selection and browse modes
     */
    private View getSelectedOverlayView() {
        Object value = selectedOverlay.getValue();
        return (View) value;
    }


    /**
     * Returns the thumbnail image view.
     *
     * @return the view showing the media thumbnail
     */
    private ImageView getThumbnailView() {
        Object value = thumbnailView.getValue();
        return (ImageView) value;
    }


    /**
     * Returns the checkbox view.
     *
     * @return the checkbox used to select or deselect items
     */
    private CheckBox getCheckBox() {
        Object value = checkBox.getValue();
        return (CheckBox) value;
    }


    /**
     * Returns the handle button view.
     *
     * @return the image view whose touch is passed to the touch helper
     */
    private ImageView getMenuButton() {
        Object value = menuButton.getValue();
        return (ImageView) value;
    }


    /**
     * Returns the title text view.
     *
     * @return the title of the media item
     */
    private TextView getTitleView() {
        Object value = titleView.getValue();
        return (TextView) value;
    }


    /**
     * Returns the artist text view.
     *
     * @return the artist name of the media item
     */
    private TextView getArtistView() {
        Object value = artistView.getValue();
        return (TextView) value;
    }


    /**
     * Returns the duration text view.
     *
     * @return the duration of the media item
     */
    private TextView getDurationView() {
        Object value = durationView.getValue();
        return (TextView) value;
    }


    /**
     * Returns the Glide instance from the itemView context.
     *
     * @return a valid glide instance for image loading
     */
    private RequestManager getGlide() {
        RequestManager glide = Glide.with(itemView.getContext().getApplicationContext());
        return glide;
    }
}
