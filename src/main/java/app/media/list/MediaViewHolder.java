/*
 * Binds a Media item into one list row. Child views are found by id only when a getter first reads
 * them, through the supplier classes, and are then cached. bind shows the overlay and drag handle
 * and hides the checkbox. It also attaches a touch listener that starts an ItemTouchHelper drag
 * and a click listener that reports the row position, then fills the text and thumbnail. Text
 * colors for the active and inactive states are resolved once in the constructor; applyMediaState
 * chooses between them on each bind.
 */
package app.media.list;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import util.DurationFormatter;
import app.ui2.PositionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import me.caldarex.medialoader_api.model.Media;
import me.caldarex.medialoader_api.model.MediaState;

import np.NPFog;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives the position captured at bind time when the row is clicked.
     */
    private final PositionListener clickedMediaListener;
    /**
     * Each Lazy runs its supplier's findViewById on the first getValue only and keeps the result
     * for the rest of this holder's life.
     */
    private final Lazy checkBox;
    private final Lazy thumbnailView;
    private final Lazy titleView;
    private final Lazy dragHandle;
    private final Lazy overlay;
    private final Lazy artistView;
    private final Lazy durationView;
    /**
     * The helper that startDrag is called on when the handle is pressed.
     */
    private final ItemTouchHelper itemTouchHelper;
    /**
     * Used as a pair with activeSubtitleColor for ACTIVE media; the inactive pair is used for
     * every other state.
     */
    private final int activeTitleColor;
    private final int activeSubtitleColor;
    private final int inactiveTitleColor;
    private final int inactiveSubtitleColor;

    public MediaViewHolder(View itemView, ItemTouchHelper itemTouchHelper, PositionListener onClickedMediaListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Each check throws if its argument is null, so the holder never stores a null helper or
        // listener.
        Intrinsics.checkNotNullParameter(itemTouchHelper, "itemTouchHelper");
        Intrinsics.checkNotNullParameter(onClickedMediaListener, "onClickedMediaListener");
        this.itemTouchHelper = itemTouchHelper;
        this.clickedMediaListener = onClickedMediaListener;
        // The suppliers only capture itemView; no lookup runs until a getter first reads the Lazy.
        this.titleView = LazyKt.lazy(new TitleViewSupplier(itemView));
        this.artistView = LazyKt.lazy(new ArtistViewSupplier(itemView));
        this.durationView = LazyKt.lazy(new DurationViewSupplier(itemView));
        this.overlay = LazyKt.lazy(new OverlayViewSupplier(itemView));
        this.thumbnailView = LazyKt.lazy(new ThumbnailViewSupplier(itemView));
        this.dragHandle = LazyKt.lazy(new DragHandleViewSupplier(itemView));
        this.checkBox = LazyKt.lazy(new CheckBoxViewSupplier(itemView));
        // Colors come from the item view's context, so they follow the theme and configuration in
        // force when the holder is created.
        this.activeTitleColor = ContextCompat.getColor(itemView.getContext(), 2131100256);
        this.activeSubtitleColor = ContextCompat.getColor(itemView.getContext(), 2131100258);
        this.inactiveTitleColor = ContextCompat.getColor(itemView.getContext(), 2131100259);
        this.inactiveSubtitleColor = ContextCompat.getColor(itemView.getContext(), 2131100274);
    }

    private final TextView getTitleView() {
        // The first getValue performs the lookup. A null result from a missing id throws here
        // rather than later. The cast assumes the layout's view at that id has this type. The
        // other getters follow the same pattern.
        Object value = this.titleView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TextView) value;
    }

    private final TextView getArtistView() {
        Object value = this.artistView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TextView) value;
    }

    private final TextView getDurationView() {
        Object value = this.durationView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TextView) value;
    }

    private final View getOverlay() {
        Object value = this.overlay.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (View) value;
    }

    private final ImageView getThumbnailView() {
        Object value = this.thumbnailView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ImageView) value;
    }

    private final ImageView getDragHandle() {
        Object value = this.dragHandle.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ImageView) value;
    }

    private final CheckBox getCheckBox() {
        Object value = this.checkBox.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (CheckBox) value;
    }

    /**
     * Static entry for handle touches; delegates to onTouchStartDrag.
     */
    public static final boolean onDragHandleTouch(MediaViewHolder holder, View v, MotionEvent event) {
        return onTouchStartDrag(holder, v, event);
    }

    /**
     * Static entry used by MediaItemClickListener; the clicked view is passed on but not used.
     */
    public static final void onItemClick(MediaViewHolder holder, int position, View view) {
        notifyItemClick(holder, position, view);
    }

    /**
     * The find methods are what the supplier classes call. Each wraps a private findViewById and
     * returns null when the id is absent.
     */
    public static TextView findTitleView(View view) {
        return findTitleViewById(view);
    }

    public static TextView findArtistView(View view) {
        return findArtistViewById(view);
    }

    public static TextView findDurationView(View view) {
        return findDurationViewById(view);
    }

    public static View findOverlayView(View view) {
        return findOverlayViewById(view);
    }

    public static ImageView findThumbnailView(View view) {
        return findThumbnailViewById(view);
    }

    public static ImageView findDragHandleView(View view) {
        return findDragHandleViewById(view);
    }

    public static CheckBox findCheckBoxView(View view) {
        return findCheckBoxViewById(view);
    }

    private final void bindMediaFields(Media media) {
        getTitleView().setText(media.getTitle());
        // An artist reported as "<unknown>" is shown with a localized label instead
        getArtistView().setText(Intrinsics.areEqual(media.getArtist(), "<unknown>") ? itemView.getContext().getString(NPFog.d(2065880012)) : media.getArtist());
        // The duration is stored in seconds, and DurationFormatter turns it into display text.
        getDurationView().setText(DurationFormatter.INSTANCE.formatSeconds(media.getSecDuration()));
        // Glide is bound to the application context, so loads follow the application lifecycle,
        // not an activity's.
        RequestManager requestManager = getRequestManager();
        // The same drawable serves as placeholder while loading and as fallback on error. The
        // image is center-cropped first, then its corners are rounded with a 20-pixel radius.
        requestManager.load(media.getThumbnail()).apply(new RequestOptions().error(2131689474).placeholder(2131689474)).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20))).into(getThumbnailView());
        // Alpha and all three colors are set on each bind, so a recycled row never keeps the
        // previous item's styling.
        applyMediaState(media);
    }

    private final void applyMediaState(Media media) {
        // Switching on a null state would throw NullPointerException.
        switch (media.getMediaState()) {
            // Active media gets a thumbnail at half opacity plus the active color pair; the
            // default branch restores full opacity and the inactive colors.
            case ACTIVE:
                getThumbnailView().setAlpha(0.5f);
                getTitleView().setTextColor(this.activeTitleColor);
                getArtistView().setTextColor(this.activeSubtitleColor);
                getDurationView().setTextColor(this.activeSubtitleColor);
                return;
            default:
                getThumbnailView().setAlpha(1.0f);
                getTitleView().setTextColor(this.inactiveTitleColor);
                getArtistView().setTextColor(this.inactiveSubtitleColor);
                getDurationView().setTextColor(this.inactiveSubtitleColor);
                return;
        }
    }

    /**
     * Listeners are replaced on each bind because holders are recycled. The position is fixed into
     * the click listener here, so it reports the bound position until the next bind.
     */
    public final void bind(Media media, int position) {
        Intrinsics.checkNotNullParameter(media, "media");
        // Overlay and handle are shown and the checkbox is hidden.
        getOverlay().setVisibility(View.VISIBLE);
        getCheckBox().setVisibility(View.GONE);
        getDragHandle().setVisibility(View.VISIBLE);
        // Handle touches reach onTouchStartDrag through this forwarder.
        getDragHandle().setOnTouchListener(new TouchForwarder(this));
        itemView.setOnClickListener(new MediaItemClickListener(this, position));
        bindMediaFields(media);
    }

    // Hands this holder to the touch helper as soon as the handle is pressed
    private static final boolean onTouchStartDrag(MediaViewHolder holder, View v, MotionEvent event) {
        // Only the initial press starts the drag.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Hands this holder to the helper, which then moves the row with the finger.
            holder.itemTouchHelper.startDrag(holder);
        }
        // Consuming every touch on the handle keeps presses there from reaching the row's click
        // listener.
        return true;
    }

    private final RequestManager getRequestManager() {
        // Looked up again on each bind rather than stored in a field.
        RequestManager requestManager = Glide.with(itemView.getContext().getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
        return requestManager;
    }

    private static final void notifyItemClick(MediaViewHolder holder, int position, View view) {
        // Only the position is reported; the view is ignored.
        holder.clickedMediaListener.onPositionChanged(position);
    }

    /**
     * These lookups return null if the inflated layout lacks the id; the getters turn that into an
     * exception.
     */
    private static final View findOverlayViewById(View view) {
        return view.findViewById(NPFog.d(2067452818));
    }

    private static final ImageView findThumbnailViewById(View view) {
        return view.findViewById(NPFog.d(2067452809));
    }

    private static final ImageView findDragHandleViewById(View view) {
        return view.findViewById(NPFog.d(2067452676));
    }

    private static final CheckBox findCheckBoxViewById(View view) {
        return view.findViewById(NPFog.d(2067452098));
    }

    private static final TextView findTitleViewById(View view) {
        return view.findViewById(NPFog.d(2067452011));
    }

    private static final TextView findArtistViewById(View view) {
        return view.findViewById(NPFog.d(2067452018));
    }

    private static final TextView findDurationViewById(View view) {
        return view.findViewById(NPFog.d(2067452015));
    }
}
