/*
 * Drives a compact player panel. Button taps and seek-bar releases go to the activity's media
 * session transport controls, and the panel redraws play state, position, tempo, repeat mode and
 * the current track from session callbacks and from the PlayerManager. Views come from a
 * ViewHolder and are read through lazy fields. onStart registers this object as position observer
 * and registers the session callback, and onStop undoes both; a connection LiveData can register
 * the callback again. A MotionLayout transition listener blends the status bar color and sets
 * thumbnail or video visibility in three constraint sets.
 */
package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import util.ClickUtils;
import util.DurationFormatter;

import player.PlayerManager;

import app.observer.PositionObserver;

import app.ui2.AppDependencies;

import app.util.Logger;

import android.app.Activity;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.List;

import me.caldarex.medialoader_api.model.Media;

import np.NPFog;

/**
 * As a DefaultLifecycleObserver, its onStart, onResume and onStop only run once the object has
 * been added to a Lifecycle. Until then no position ticks or session callbacks reach it, and the
 * constructor's wiring is all that happens.
 */
public final class SimpleMediaController implements PositionObserver, DefaultLifecycleObserver {

    /**
     * Static holder with no members of its own; built through the marker constructor of the nested
     * Companion class.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Shared tag for logging in applyVisibility, registerControllerCallback, the session callback
     * and bindMedia. The transition listener uses its own literal tag instead.
     */
    private static final String LOG_TAG = SimpleMediaController.class.getSimpleName();

    /**
     * Used for media controller lookup, Glide loads, color and string resolution, status bar
     * changes and runOnUiThread. Any of these that runs after the activity is destroyed still goes
     * through this reference.
     */
    private final FragmentActivity activity;
    /**
     * Source of the current media, repeat mode, speed, duration, position and queue. It also
     * receives this object as a position observer and attaches the video view.
     */
    private final PlayerManager playerManager;
    private final ViewHolder viewHolder;

    /**
     * Only read in the constructor to attach the transition listener; no other method touches it.
     */
    private final MotionLayout motionLayout;

    /**
     * Each of these lazy fields reads its view from viewHolder on first access and caches it.
     * LazyKt.lazy with only an initializer is synchronized. ViewHolder fields are final, so the
     * cached value always equals the holder's getter.
     */
    private final Lazy<ImageView> playPauseButtonLazy =
            LazyKt.lazy(() -> holderPlayPauseButton(this));

    private final Lazy<ImageView> prevButtonLazy =
            LazyKt.lazy(() -> holderPrevButton(this));

    private final Lazy<ImageView> nextButtonLazy =
            LazyKt.lazy(() -> holderNextButton(this));

    private final Lazy<ImageView> thumbnailLazy =
            LazyKt.lazy(() -> holderThumbnailView(this));

    private final Lazy<PlayerView> videoPlayViewLazy =
            LazyKt.lazy(() -> holderVideoPlayView(this));

    private final Lazy<TextView> displayNameLazy =
            LazyKt.lazy(() -> holderDisplayNameView(this));

    private final Lazy<TextView> artistNameLazy =
            LazyKt.lazy(() -> holderArtistNameView(this));

    private final Lazy<TextView> currentTimeLazy =
            LazyKt.lazy(() -> holderCurrentTimeView(this));

    private final Lazy<TextView> mediaDurationLazy =
            LazyKt.lazy(() -> holderMediaDurationView(this));

    private final Lazy<SeekBar> seekBarLazy =
            LazyKt.lazy(() -> holderSeekBar(this));

    private final Lazy<ImageView> shuffleLazy =
            LazyKt.lazy(() -> holderShuffleButton(this));

    private final Lazy<ImageView> repeatLazy =
            LazyKt.lazy(() -> holderRepeatButton(this));

    /**
     * Shown or hidden once in the constructor according to the platform API level.
     */
    private final Lazy<View> tempoContainerLazy =
            LazyKt.lazy(() -> holderTempoContainer(this));

    private final Lazy<TextView> tempoTextLazy =
            LazyKt.lazy(() -> holderTempoText(this));

    private final Lazy<ImageView> tempoUpLazy =
            LazyKt.lazy(() -> holderTempoUpButton(this));

    private final Lazy<ImageView> tempoDownLazy =
            LazyKt.lazy(() -> holderTempoDownButton(this));

    private final Lazy<ImageView> tempoResetLazy =
            LazyKt.lazy(() -> holderTempoResetButton(this));

    /**
     * Status bar color at the state where the listener starts its blend, and the colorPlaying end
     * of that blend. Resolved once at construction.
     */
    private final int colorPlaying;

    /**
     * Status bar color for every completed state other than that starting one, and the other end
     * of the blend.
     */
    private final int colorIdle;

    /**
     * Looks the controller up on the activity on every call instead of caching it, so a controller
     * set or replaced later is picked up. Returns null while none is attached.
     */
    private MediaControllerCompat getMediaControllerCompat() {
        return MediaControllerCompat.getMediaController(activity);
    }

    /**
     * Null when no controller is attached. Every caller then skips the action, so taps made before
     * the session connects do nothing.
     */
    private MediaControllerCompat.TransportControls getTransportControls() {
        MediaControllerCompat compat = getMediaControllerCompat();
        return compat != null ? compat.getTransportControls() : null;
    }

    /**
     * Value type that bundles the panel's views. Equality and hashing cover all seventeen
     * references.
     */
    public static final class ViewHolder {

        private final ImageView playPauseButton;
        private final ImageView prevButton;
        private final ImageView nextButton;
        private final ImageView thumbnailView;

        private final PlayerView videoPlayView;

        private final TextView displayNameView;
        private final TextView artistNameView;

        private final TextView currentTimeView;
        private final TextView mediaDurationView;

        private final SeekBar seekBar;

        private final ImageView shuffleButton;
        private final ImageView repeatButton;

        private final View tempoContainer;
        private final TextView tempoText;
        private final ImageView tempoUp;
        private final ImageView tempoDown;
        private final ImageView tempoReset;

        /**
         * Rejects a null in any argument with a NullPointerException that names the parameter,
         * before any field is assigned.
         */
        public ViewHolder(
                ImageView playPauseButton,
                ImageView prevButton,
                ImageView nextButton,
                ImageView thumbnailView,
                PlayerView videoPlayView,
                TextView displayNameView,
                TextView artistNameView,
                TextView currentTimeView,
                TextView mediaDurationView,
                SeekBar seekBar,
                ImageView shuffleButton,
                ImageView repeatButton,
                View tempoContainer,
                TextView tempoText,
                ImageView tempoUp,
                ImageView tempoDown,
                ImageView tempoReset
        ) {
            Intrinsics.checkNotNullParameter(playPauseButton, "playPauseButton");
            Intrinsics.checkNotNullParameter(prevButton, "prevButton");
            Intrinsics.checkNotNullParameter(nextButton, "nextButton");
            Intrinsics.checkNotNullParameter(thumbnailView, "thumbnailView");
            Intrinsics.checkNotNullParameter(videoPlayView, "videoPlayView");
            Intrinsics.checkNotNullParameter(displayNameView, "displayNameView");
            Intrinsics.checkNotNullParameter(artistNameView, "artistNameView");
            Intrinsics.checkNotNullParameter(currentTimeView, "currentTimeView");
            Intrinsics.checkNotNullParameter(mediaDurationView, "mediaDurationView");
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            Intrinsics.checkNotNullParameter(shuffleButton, "shuffleButton");
            Intrinsics.checkNotNullParameter(repeatButton, "repeatButton");
            Intrinsics.checkNotNullParameter(tempoContainer, "tempoContainer");
            Intrinsics.checkNotNullParameter(tempoText, "tempoText");
            Intrinsics.checkNotNullParameter(tempoUp, "tempoUp");
            Intrinsics.checkNotNullParameter(tempoDown, "tempoDown");
            Intrinsics.checkNotNullParameter(tempoReset, "tempoReset");
            this.playPauseButton = playPauseButton;
            this.prevButton = prevButton;
            this.nextButton = nextButton;
            this.thumbnailView = thumbnailView;
            this.videoPlayView = videoPlayView;
            this.displayNameView = displayNameView;
            this.artistNameView = artistNameView;
            this.currentTimeView = currentTimeView;
            this.mediaDurationView = mediaDurationView;
            this.seekBar = seekBar;
            this.shuffleButton = shuffleButton;
            this.repeatButton = repeatButton;
            this.tempoContainer = tempoContainer;
            this.tempoText = tempoText;
            this.tempoUp = tempoUp;
            this.tempoDown = tempoDown;
            this.tempoReset = tempoReset;
        }

        @NonNull
        public final ImageView getPlayPauseButton() { return playPauseButton; }
        @NonNull
        public final ImageView getPrevButton() { return prevButton; }
        @NonNull
        public final ImageView getNextButton() { return nextButton; }
        @NonNull
        public final ImageView getThumbnailView() { return thumbnailView; }
        @NonNull
        public final PlayerView getVideoPlayView() { return videoPlayView; }
        @NonNull
        public final TextView getDisplayNameView() { return displayNameView; }
        @NonNull
        public final TextView getArtistNameView() { return artistNameView; }
        @NonNull
        public final TextView getCurrentTimeView() { return currentTimeView; }
        @NonNull
        public final TextView getMediaDurationView() { return mediaDurationView; }
        @NonNull
        public final SeekBar getSeekBar() { return seekBar; }
        @NonNull
        public final ImageView getShuffleButton() { return shuffleButton; }
        @NonNull
        public final ImageView getRepeatButton() { return repeatButton; }
        @NonNull
        public final View getTempoContainer() { return tempoContainer; }
        @NonNull
        public final TextView getTempoText() { return tempoText; }
        @NonNull
        public final ImageView getTempoUpButton() { return tempoUp; }
        @NonNull
        public final ImageView getTempoDownButton() { return tempoDown; }
        @NonNull
        public final ImageView getTempoResetButton() { return tempoReset; }

        /**
         * Switches ten of the views between VISIBLE and GONE. GONE also frees their layout space.
         * The shuffle, repeat and tempo views keep their current visibility.
         */
        public final void setViewsVisible(boolean visibility) {
            this.playPauseButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
            this.prevButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
            this.nextButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
            this.thumbnailView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            this.videoPlayView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            this.displayNameView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            this.artistNameView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            this.currentTimeView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            this.mediaDurationView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            this.seekBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        @Override
        @NonNull
        public String toString() {
            // Lists every field in declaration order for debug output.
            return "SimpleMediaViewHolder(playPauseButton=" + playPauseButton + ", prevButton=" + prevButton + ", nextButton=" + nextButton + ", thumbnailView=" + thumbnailView + ", videoPlayView=" + videoPlayView + ", displayNameView=" + displayNameView + ", artistNameView=" + artistNameView + ", currentTimeView=" + currentTimeView + ", mediaDurationView=" + mediaDurationView + ", seekBar=" + seekBar + ", shuffleButton=" + shuffleButton + ", repeatButton=" + repeatButton + ", tempoContainer=" + tempoContainer + ", tempoText=" + tempoText + ", tempoUp=" + tempoUp + ", tempoDown=" + tempoDown + ", tempoReset=" + tempoReset + ')';
        }

        @Override
        public int hashCode() {
            // Folds the seventeen fields in declaration order with multiplier 31. Int overflow
            // simply wraps. This matches equals, which compares the same fields.
            return (((((((((((((((playPauseButton.hashCode() * 31 + prevButton.hashCode()) * 31 + nextButton.hashCode()) * 31 + thumbnailView.hashCode()) * 31 + videoPlayView.hashCode()) * 31 + displayNameView.hashCode()) * 31 + artistNameView.hashCode()) * 31 + currentTimeView.hashCode()) * 31 + mediaDurationView.hashCode()) * 31 + seekBar.hashCode()) * 31 + shuffleButton.hashCode()) * 31 + repeatButton.hashCode()) * 31 + tempoContainer.hashCode()) * 31 + tempoText.hashCode()) * 31 + tempoUp.hashCode()) * 31 + tempoDown.hashCode()) * 31 + tempoReset.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // Same instance short-circuits; any other type, null included, is unequal. The fields
            // are then compared in order, stopping at the first mismatch.
            if (this == o) return true;
            if (!(o instanceof ViewHolder)) return false;
            ViewHolder viewHolder = (ViewHolder) o;
            if (!Intrinsics.areEqual(playPauseButton, viewHolder.playPauseButton)) return false;
            if (!Intrinsics.areEqual(prevButton, viewHolder.prevButton)) return false;
            if (!Intrinsics.areEqual(nextButton, viewHolder.nextButton)) return false;
            if (!Intrinsics.areEqual(thumbnailView, viewHolder.thumbnailView)) return false;
            if (!Intrinsics.areEqual(videoPlayView, viewHolder.videoPlayView)) return false;
            if (!Intrinsics.areEqual(displayNameView, viewHolder.displayNameView)) return false;
            if (!Intrinsics.areEqual(artistNameView, viewHolder.artistNameView)) return false;
            if (!Intrinsics.areEqual(currentTimeView, viewHolder.currentTimeView)) return false;
            if (!Intrinsics.areEqual(mediaDurationView, viewHolder.mediaDurationView)) return false;
            if (!Intrinsics.areEqual(seekBar, viewHolder.seekBar)) return false;
            if (!Intrinsics.areEqual(shuffleButton, viewHolder.shuffleButton)) return false;
            if (!Intrinsics.areEqual(repeatButton, viewHolder.repeatButton)) return false;
            if (!Intrinsics.areEqual(tempoContainer, viewHolder.tempoContainer)) return false;
            if (!Intrinsics.areEqual(tempoText, viewHolder.tempoText)) return false;
            if (!Intrinsics.areEqual(tempoUp, viewHolder.tempoUp)) return false;
            if (!Intrinsics.areEqual(tempoDown, viewHolder.tempoDown)) return false;
            if (!Intrinsics.areEqual(tempoReset, viewHolder.tempoReset)) return false;
            return true;
        }
    }

    /**
     * Wires listeners and initial state for every view. The session callback is not registered
     * here; that happens in onStart or on a connection emission.
     */
    public SimpleMediaController(@NonNull FragmentActivity activity,
                                 @NonNull PlayerManager playerManager,
                                 @NonNull ViewHolder viewHolder,
                                 @NonNull MotionLayout motionLayout) {
        // Fails fast on a null argument before any field is set, so no half-built instance
        // escapes.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(playerManager, "playerManager");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(motionLayout, "motionLayout");
        this.activity = activity;
        this.playerManager = playerManager;
        this.viewHolder = viewHolder;
        this.motionLayout = motionLayout;

        // Field initializers, including the lazy views, tempoPercent = 100 and the session
        // callback, have already run by this point. The constructor body overrides tempoPercent
        // further down.
        this.colorPlaying = ContextCompat.getColor(activity, 2131100281);
        this.colorIdle = ContextCompat.getColor(activity, 2131100280);

        // On API levels below M the container is GONE, so its three tempo buttons cannot be tapped
        // even though their listeners are set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getTempoContainer().setVisibility(View.VISIBLE);
        } else {
            getTempoContainer().setVisibility(View.GONE);
        }

        // Uses a plain View listener. The other buttons go through ClickUtils.
        getPlayPauseButton().setOnClickListener(this::togglePlayback);

        // Draws the initial repeat icon and tint from the player's current mode, with an unknown
        // code shown as Off. The button tag is not set here, so the first updateRepeatModeIfNeeded
        // sees a null tag, reloads the icon once and stores the code.
        final RepeatMode repeatMode = RepeatMode.Companion.fromCode(playerManager.getRepeatMode());
        Glide.with(activity)
                .load(repeatMode.getIconRes())
                .into(getRepeatButton());
        final int tint = ContextCompat.getColor(activity, repeatMode.getTintRes());
        getRepeatButton().setColorFilter(tint);

        // These five listeners go through ClickUtils rather than View.setOnClickListener.
        final ClickUtils clickUtils = ClickUtils.INSTANCE;
        clickUtils.setOnClickListener(getPrevButton(), this::skipPrevious);
        clickUtils.setOnClickListener(getNextButton(), this::skipNext);
        clickUtils.setOnClickListener(getTempoDownButton(), this::decreaseTempo);
        clickUtils.setOnClickListener(getTempoUpButton(), this::increaseTempo);
        clickUtils.setOnClickListener(getTempoResetButton(), this::resetTempo);
        clickUtils.setOnClickListener(getRepeatButton(), this::cycleRepeatMode);

        // A TextView only scrolls a marquee while selected or focused. Selecting it here lets the
        // MARQUEE ellipsize set during playback actually animate.
        getDisplayNameView().setSelected(true);

        // Seeking happens only on release. Progress changes while dragging send nothing to the
        // session.
        getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(@NonNull SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(@NonNull SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Progress uses the units of the bar's max, which onMetadataChanged takes from
                // METADATA_KEY_DURATION in milliseconds. With a max of 240000, releasing at 60000
                // seeks to 60000 ms. No controller means the drag is dropped.
                final MediaControllerCompat.TransportControls transportControls = getTransportControls();
                if (transportControls != null) {
                    transportControls.seekTo(seekBar.getProgress());
                }
            }
        });

        // Connection updates are observed only when the activity implements AppDependencies.
        // Otherwise this step is skipped.
        final AppDependencies dependencies;
        // Besides the interface check, a null LiveData from getPlayerState also skips the
        // observation.
        dependencies = activity instanceof AppDependencies ? (AppDependencies) activity : null;

        if (dependencies != null) {
            final LiveData<Boolean> playerState = dependencies.getPlayerState();
            if (playerState != null) {
                // The connection value is ignored; each emission only registers the session
                // callback again. Because the activity is the owner, the observer is removed when
                // the activity is destroyed.
                Function1<Boolean, Unit> onConnectionChange = isConnected -> onConnectionChanged(this, isConnected);
                // LiveDataObserverWrapper adapts the Function1 to the LiveData observer the
                // observe call takes.
                playerState.observe(activity, new LiveDataObserverWrapper(onConnectionChange));
            }
        }

        // Converts the player's speed to a floored whole percent. Speed 1.25 gives 125; speed
        // 0.999 gives 99.9 and floors to 99. This overwrites the field's initial 100.
        tempoPercent = (int) (float) Math.floor(playerManager.getSpeed() * 100);
        getTempoText().setText(tempoPercent + " %");

        /** TRANSITION LISTENER */
        motionLayout.addTransitionListener(new MotionLayout.TransitionListener() {

            // Fixed tag for this listener's frame logs.
            private final String TAG = "SimpleMediaController";

            // Makes the visibility edits run once per transition. It only becomes true after a
            // frame with non-null media, and onTransitionCompleted clears it.
            private boolean visibilityApplied = false;

            @Override
            public void onTransitionChange(@NonNull MotionLayout motionLayout, int startId, int endId, float progress) {
                Intrinsics.checkNotNullParameter(motionLayout, "motionLayout");

                // 상태 표시줄 색상 제어
                if (startId == 2131362403 && endId == 2131362230) {
                    // Only for this one start/end pair. Progress 0 gives colorPlaying, 1 gives
                    // colorIdle, and 0.5 the midpoint of the two. Other transitions leave the bar
                    // alone until completion.
                    final int color = ColorUtils.blendARGB(colorPlaying, colorIdle, progress);
                    activity.getWindow().setStatusBarColor(color);
                }

                // Logs on every frame of the transition.
                Log.d(TAG, "onTransitionChange startId: " + startId + ", endId: " + endId + " / " + progress);

                final Media media = playerManager.getCurrentMedia();
                // Without media, no visibility is applied and the flag stays false, so a later
                // frame that has media still applies it.
                if (media == null) { return; }

                /** visibility */
                if (!visibilityApplied) {
                    // All three constraint sets get the same visibility for the media, so
                    // whichever state the layout ends in shows the same choice. Any set the layout
                    // lacks is skipped.
                    ConstraintSet mid = motionLayout.getConstraintSet(2131362230);
                    if (mid != null) {
                        applyVisibility(mid, media.isVideoInclude(), "mid");
                    }

                    ConstraintSet start = motionLayout.getConstraintSet(2131362403);
                    if (start != null) {
                        applyVisibility(start, media.isVideoInclude(), "start");
                    }

                    ConstraintSet end = motionLayout.getConstraintSet(2131362028);
                    if (end != null) {
                        applyVisibility(end, media.isVideoInclude(), "end");
                    }

                    // Set only after all three sets are handled.
                    visibilityApplied = true;
                }
            }

            @Override
            public void onTransitionStarted(@NonNull MotionLayout motionLayout, int startId, int endId) {
                Intrinsics.checkNotNullParameter(motionLayout, "motionLayout");

            }

            @Override
            public void onTransitionTrigger(@NonNull MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
            }

            @Override
            public void onTransitionCompleted(@NonNull MotionLayout motionLayout, int currentId) {
                Intrinsics.checkNotNullParameter(motionLayout, "motionLayout");

                // Arriving at the state the blend starts from gives colorPlaying; any other state
                // gives colorIdle. This fixes the color even for transitions the blend did not
                // cover.
                activity.getWindow().setStatusBarColor(
                        currentId == 2131362403 ? colorPlaying : colorIdle);

                Log.d(TAG, "onTransitionCompleted " +
                        "startState: " + motionLayout.getStartState() + ", " +
                        "endState: " + motionLayout.getEndState());

                // Cleared so the next transition applies visibility again, which covers a change
                // of media type between transitions.
                visibilityApplied = false;
            }
        });
    }

    /**
     * Sets two views in the given set to opposite visibilities, swapped according to
     * isVideoInclude. INVISIBLE keeps the hidden view's layout space, unlike GONE. The values are
     * read back from the set only to be logged.
     */
    private final void applyVisibility(ConstraintSet constraint, boolean isVideoInclude, String log) {
        if (isVideoInclude) {
            constraint.setVisibility(2131362468, View.INVISIBLE);
            constraint.setVisibility(2131362501, View.VISIBLE);

            int thumb = constraint.getVisibility(2131362468);
            int video = constraint.getVisibility(2131362501);

            Log.d(LOG_TAG, "[" + log + "] isVideoInclude: " + isVideoInclude +
                    ", thumbVisible: " + thumb + ", videoVisible: " + video);
        } else {
            constraint.setVisibility(2131362468, View.VISIBLE);
            constraint.setVisibility(2131362501, View.INVISIBLE);

            int thumb = constraint.getVisibility(2131362468);
            int video = constraint.getVisibility(2131362501);

            Log.d(LOG_TAG, "[" + log + "] isVideoInclude: " + isVideoInclude +
                    ", thumbVisible: " + thumb + ", videoVisible: " + video);
        }
    }

    /**
     * Only STATE_PLAYING leads to pause. A null state or any other state, such as paused, stopped
     * or buffering, leads to play.
     */
    private void togglePlayback(final View view) {
        final MediaControllerCompat compat = getMediaControllerCompat();
        final PlaybackStateCompat state = compat != null ? compat.getPlaybackState() : null;
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            final MediaControllerCompat.TransportControls transportControls = getTransportControls();
            if (transportControls != null) {
                transportControls.pause();
            }
        } else {
            final MediaControllerCompat.TransportControls transportControls = getTransportControls();
            if (transportControls != null) {
                transportControls.play();
            }
        }
    }

    /**
     * Skips when no controller is attached. What the session does at the start of the queue is up
     * to it.
     */
    private void skipPrevious(final View view) {
        final MediaControllerCompat.TransportControls transportControls = getTransportControls();
        if (transportControls != null) {
            transportControls.skipToPrevious();
        }
    }

    /**
     * Same null handling as skipPrevious; the end of the queue is the session's concern.
     */
    private void skipNext(final View view) {
        final MediaControllerCompat.TransportControls transportControls = getTransportControls();
        if (transportControls != null) {
            transportControls.skipToNext();
        }
    }

    /**
     * Current speed as a whole percent. It is written by the constructor, by
     * onPlaybackStateChanged when the state is not paused, and by onMetadataChanged, which resets
     * it to 100. The tempo buttons only read it. Two taps before the session reports back both
     * start from the same value, so from 100 they both send 1.1.
     */
    private int tempoPercent = 100;

    /**
     * Does nothing when there is no current media.
     */
    private void increaseTempo(final View view) {

        if (playerManager.getCurrentMedia() == null) { return; }

        // 최대 150 %
        if (tempoPercent + 10 <= 150) {
            // From 140 this sends (140 + 10) * 0.01, about 1.5. From 150 the sum would be 160, so
            // nothing is sent. The step is computed in double and then narrowed to float.
            final MediaControllerCompat.TransportControls transportControls = getTransportControls();
            if (transportControls != null) {
                final float speed = (float) ((tempoPercent + 10) * 0.01);

                transportControls.setPlaybackSpeed(speed);
            }
        }
    }

    /**
     * Does nothing when there is no current media.
     */
    private void decreaseTempo(final View view) {

        if (playerManager.getCurrentMedia() == null) { return; }

        // 최소 50 %
        if (tempoPercent - 10 >= 50) {
            // From 60 this sends about 0.5. From 50 the result would be 40, so nothing is sent.
            final MediaControllerCompat.TransportControls transportControls = getTransportControls();
            if (transportControls != null) {
                final float speed = (float) ((tempoPercent - 10) * 0.01);

                transportControls.setPlaybackSpeed(speed);
            }
        }
    }

    /**
     * Sends 1.0 whatever the current tempo; the label changes only when the session reports the
     * new speed.
     */
    private void resetTempo(final View view) {

        if (playerManager.getCurrentMedia() == null) { return; }

        final MediaControllerCompat.TransportControls transportControls = getTransportControls();
        if (transportControls != null) {
            transportControls.setPlaybackSpeed(1.f);
        }
    }

    /**
     * Works from the player's repeat mode, not from the icon. The icon and tint are updated right
     * away, before the session applies the mode, so a controller that is missing leaves the icon
     * ahead of the player. The button tag is not updated here.
     */
    private void cycleRepeatMode(final View view) {

        if (playerManager.getCurrentMedia() == null) { return; }

        // For example, REPEAT_MODE_NONE maps to Off, whose next() is All, so REPEAT_MODE_ALL is
        // sent below.
        final RepeatMode newRepeatMode = RepeatMode.Companion.fromCode(playerManager.getRepeatMode()).next();

        Glide.with(activity)
                .load(newRepeatMode.getIconRes())
                .into(getRepeatButton());
        final int tint = ContextCompat.getColor(activity, newRepeatMode.getTintRes());
        getRepeatButton().setColorFilter(tint);

        final MediaControllerCompat.TransportControls transportControls = getTransportControls();
        if (transportControls != null) {
            transportControls.setRepeatMode(newRepeatMode.getCode());
        }
    }

    /**
     * Runs on the main thread, posted from onPositionChange.
     */
    private void applySeekProgress(int progress) {

        // Progress uses the bar's units. The time label shows the same position through
        // DurationFormatter.
        getSeekBar().setProgress(progress);
        getCurrentTimeView().setText(DurationFormatter.INSTANCE.format(progress));
    }

    /**
     * Closed set of three singleton modes. The private constructor allows only the nested
     * subclasses.
     */
    private static abstract class RepeatMode {

        public static final Companion Companion = new Companion(null);

        /**
         * Order Off, All, One. fromCode scans in this order and takes the first code that matches.
         */
        private static final List values = CollectionsKt.listOf(new RepeatMode[]{Off.INSTANCE, All.INSTANCE, One.INSTANCE});

        private RepeatMode() { }

        public static final List getValues() {
            return values;
        }

        public abstract int getIconRes();
        public abstract int getCode();

        // Off -> All -> One -> Off
        public final RepeatMode next() {
            // Starts from Off, so One falls through and returns it. With only the three shown
            // subclasses, the throw cannot be reached.
            RepeatMode nextMode = Off.INSTANCE;
            if (Intrinsics.areEqual(this, nextMode)) {
                nextMode = All.INSTANCE;
            } else if (Intrinsics.areEqual(this, All.INSTANCE)) {
                nextMode = One.INSTANCE;
            } else if (!Intrinsics.areEqual(this, One.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            return nextMode;
        }

        public abstract int getTintRes();

        /**
         * Maps to REPEAT_MODE_ALL and shares its tint with One.
         */
        public static final class All extends RepeatMode {

            public static final All INSTANCE = new All();

            private All() { }

            @Override
            public int getIconRes() {
                return 2131230976;
            }

            @Override
            public int getCode() {
                return PlaybackStateCompat.REPEAT_MODE_ALL;
            }

            @Override
            public int getTintRes() {
                return 2131100250;
            }
        }

        public static final class Companion {

            private Companion() {}

            /**
             * The static Companion field is built through this overload, which delegates to the
             * private constructor.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            // 알 수 없는 코드는 Off 로 처리
            public final RepeatMode fromCode(int code) {
                // Linear search over the three values. When no code matches, found is set to null.
                final Iterator iterator = RepeatMode.getValues().iterator();

                Object found;
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        if (((RepeatMode) element).getCode() != code) {
                            continue;
                        }

                        found = element;
                        break;
                    }

                    found = null;
                    break;
                }

                RepeatMode repeatMode = (RepeatMode) found;
                // An unmatched code falls back to Off.
                return repeatMode == null ? Off.INSTANCE : repeatMode;
            }
        }

        /**
         * Maps to REPEAT_MODE_NONE and uses a tint of its own.
         */
        public static final class Off extends RepeatMode {

            public static final Off INSTANCE = new Off();

            private Off() { }

            @Override
            public int getIconRes() {
                return 2131230977;
            }

            @Override
            public int getCode() {
                return PlaybackStateCompat.REPEAT_MODE_NONE;
            }

            @Override
            public int getTintRes() {
                return 2131100273;
            }
        }

        /**
         * Maps to REPEAT_MODE_ONE.
         */
        public static final class One extends RepeatMode {

            public static final One INSTANCE = new One();

            private One() { }

            @Override
            public int getIconRes() {
                return 2131230978;
            }

            @Override
            public int getCode() {
                return PlaybackStateCompat.REPEAT_MODE_ONE;
            }

            @Override
            public int getTintRes() {
                return 2131100250;
            }
        }
    }

    /**
     * Ignores the connection flag. Every emission, true or false, calls
     * registerControllerCallback. It returns Unit to fit Function1.
     */
    private static final Unit onConnectionChanged(final SimpleMediaController mediaController, Boolean isConnected) {
        mediaController.registerControllerCallback();
        return Unit.INSTANCE;
    }

    /**
     * These static helpers take the controller explicitly and are what the lazy initializers call.
     */
    private static final TextView holderTempoText(SimpleMediaController controller) {
        return controller.viewHolder.getTempoText();
    }

    /**
     * Does nothing when no controller is attached yet. The log shows a fresh lookup, which may be
     * null.
     */
    private final void registerControllerCallback() {

        final MediaControllerCompat compat = getMediaControllerCompat();
        if (compat != null) {
            compat.registerCallback(callback);
        }

        Logger.INSTANCE.debug(LOG_TAG, "registerControllerCallback: " + getMediaControllerCompat());
    }

    /**
     * Initialized before the constructor body runs, so it already exists when LiveData or onStart
     * registers it. It reads the outer instance's views and fields directly.
     */
    private final MediaControllerCompat.Callback callback = (new MediaControllerCompat.Callback() {

        // The button tag caches the last applied mode code as a boxed Integer, and the icon is
        // reloaded only when the player's mode differs from it. Loads use the application context,
        // so they are not tied to the activity's lifecycle.
        private final void updateRepeatModeIfNeeded() {
            final RepeatMode repeatMode = RepeatMode.Companion.fromCode(SimpleMediaController.this.playerManager.getRepeatMode());
            Log.d(SimpleMediaController.LOG_TAG, "onRepeatModeChangedIfNeed old: " + getRepeatButton().getTag() + " new: " + repeatMode.getCode());
            if (!Intrinsics.areEqual(getRepeatButton().getTag(), repeatMode.getCode())) {
                Glide.with(activity.getApplicationContext())
                        .load(repeatMode.getIconRes())
                        .into(getRepeatButton());
                final int tint = ContextCompat.getColor(activity.getApplicationContext(), repeatMode.getTintRes());
                getRepeatButton().setColorFilter(tint);
                getRepeatButton().setTag(repeatMode.getCode());
            }
        }

        @Override
        public void onPlaybackStateChanged(@Nullable PlaybackStateCompat stateCompat) {
            Logger.INSTANCE.debug(LOG_TAG, "onPlaybackStateChanged: " + stateCompat);
            // Playing shows one icon and sets a marquee on the title. Any other state, null
            // included, shows the other icon and removes ellipsizing.
            if (stateCompat != null && stateCompat.getState() == PlaybackStateCompat.STATE_PLAYING) {
                getPlayPauseButton().setImageResource(2131230968);
                getDisplayNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                getPlayPauseButton().setImageResource(2131230970);
                getDisplayNameView().setEllipsize(null);
            }

            // Uses the last position the session reported, narrowed to int. A null state resets
            // the bar and label to 0.
            final int progress = stateCompat != null ? (int) stateCompat.getPosition() : 0;

            getSeekBar().setProgress(progress);
            getCurrentTimeView().setText(DurationFormatter.INSTANCE.format(progress));

            // A paused state keeps the current tempo label. A null state counts as speed 1.0 and
            // shows 100 %.
            if (stateCompat == null || stateCompat.getState() != PlaybackStateCompat.STATE_PAUSED) {
                float playbackSpeed = stateCompat != null ? stateCompat.getPlaybackSpeed() : 1.f;
                tempoPercent = (int) (float) Math.floor(playbackSpeed * 100);
                getTempoText().setText(tempoPercent + " %");
            }

            // Runs on every state change, so a repeat change made elsewhere shows up with the next
            // state update.
            updateRepeatModeIfNeeded();
        }

        @Override
        public void onMetadataChanged(@Nullable MediaMetadataCompat meta) {
            Logger.INSTANCE.debug(LOG_TAG, "onMetadataChanged: " + meta);
            // Binds the player's current media rather than the metadata. bindMedia first sets max
            // from the player's duration, and the next line overwrites it with the metadata
            // duration, or with 0 when meta is null.
            bindMedia(SimpleMediaController.this.playerManager.getCurrentMedia());
            getSeekBar().setMax(meta != null ? (int) meta.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : 0);
            // Resets to 100 regardless of the real speed; the next non-paused state update
            // corrects it.
            tempoPercent = 100;
            getTempoText().setText(tempoPercent + " %");
        }
    });

    /**
     * A null media leaves every view as it was.
     */
    private final void bindMedia(Media media) {

        if (media == null) { return; }

        // CenterCrop runs before RoundedCorners with a radius of 20 px. A load failure shows the
        // error image.
        RequestOptions requestOptions = new RequestOptions()
                .error(2131689474)
                .transform(new CenterCrop(), new RoundedCorners(20));
        if (media.isVideoInclude()) {
            requestOptions.placeholder(android.R.color.transparent);
        } else {
            requestOptions.placeholder(2131689474);
        }

        if (media.isVideoInclude()) {
            // Video media is rendered by attaching the player to the video view, so no thumbnail
            // is loaded.
            playerManager.attachPlayerView(getVideoView());
        } else {
            // Glide.with throws for a destroyed activity. The catch keeps that, or any other load
            // exception, from leaving the title and duration unbound.
            try {
                Glide.with(activity)
                        .load(media.getThumbnail())
                        .apply(requestOptions)
                        .into(getThumbnailView());
            } catch (Exception e) {
                // The analytics event is sent only while the activity is alive. The debug log is
                // written either way.
                final Activity aliveActivity = activity.isDestroyed() ? null : activity;
                if (aliveActivity != null)
                    FirebaseAnalytics.getInstance(aliveActivity)
                            .logEvent("SimpleConGlideError", BundleKt.bundleOf(
                                    TuplesKt.to("message", e.getMessage())));

                Logger.INSTANCE.debug(LOG_TAG, "Glide Exception " + e.getMessage());
            }
        }

        getDisplayNameView().setText(media.getTitle());
        // The literal "<unknown>" artist is replaced by a string resource; any other value is
        // shown as is.
        getArtistNameView().setText(Intrinsics.areEqual(media.getArtist(), "<unknown>") ? activity.getString(NPFog.d(2065880012)) : media.getArtist());
        // Max takes the full duration and progress the current position, until a position update
        // arrives.
        int duration = playerManager.getDuration();
        // Max and the duration label come from the player's duration.
        getSeekBar().setMax(duration);
        getSeekBar().setProgress((int) playerManager.getCurrentPosition());
        getMediaDurationView().setText(DurationFormatter.INSTANCE.format(duration));
    }

    @Override
    public void onPositionChange(int position) {
        // Position ticks may arrive on any thread, and the posted call keeps view updates on the
        // main thread. runOnUiThread runs at once when already on it.
        activity.runOnUiThread(() -> applySeekProgress(position));
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Registration order mirrors onStop, which removes the callback first and then the
        // observer.
        playerManager.registerObserver(this);

        final MediaControllerCompat compat = getMediaControllerCompat();
        if (compat != null) {
            compat.registerCallback(callback);
        }

        // Sets the play icon from the player directly, so it is right even before the session
        // delivers a state.
        final boolean isPlaying = playerManager.isPlaying();

        if (isPlaying) {
            getPlayPauseButton().setImageResource(2131230968);
            getDisplayNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            getPlayPauseButton().setImageResource(2131230970);
            getDisplayNameView().setEllipsize(null);
        }

        // Binding needs a non-null queue, and bindMedia also returns early for null current media.
        final boolean isQueued = playerManager.getMediaList() != null;

        if (isQueued) {
            final Media media = playerManager.getCurrentMedia();
            bindMedia(media);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // A normal start binds the same media twice, once in onStart and once here.
        final Media media = playerManager.getCurrentMedia();
        if (media != null) {
            bindMedia(media);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Looks the controller up again, so unregistering targets whichever controller is attached
        // now.
        final MediaControllerCompat compat = MediaControllerCompat.getMediaController(activity);
        if (compat != null) {
            compat.unregisterCallback(callback);
        }

        // After this no position ticks reach the panel until the next onStart.
        playerManager.unregisterObserver(this);

        Logger.INSTANCE.debug(LOG_TAG, "onStop: " + MediaControllerCompat.getMediaController(activity));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }

    /**
     * Like holderTempoText, these read from the ViewHolder for the lazy initializers.
     */
    private static final View holderTempoContainer(SimpleMediaController controller) {
        return controller.viewHolder.getTempoContainer();
    }

    private static final ImageView holderShuffleButton(SimpleMediaController controller) {
        return controller.viewHolder.getShuffleButton();
    }

    private static final TextView holderMediaDurationView(SimpleMediaController controller) {
        return controller.viewHolder.getMediaDurationView();
    }

    private static final ImageView holderPrevButton(SimpleMediaController controller) {
        return controller.viewHolder.getPrevButton();
    }

    private static final ImageView holderThumbnailView(SimpleMediaController controller) {
        return controller.viewHolder.getThumbnailView();
    }

    private static final SeekBar holderSeekBar(SimpleMediaController controller) {
        return controller.viewHolder.getSeekBar();
    }

    private static final ImageView holderPlayPauseButton(SimpleMediaController controller) {
        return controller.viewHolder.getPlayPauseButton();
    }

    private static final ImageView holderRepeatButton(SimpleMediaController controller) {
        return controller.viewHolder.getRepeatButton();
    }

    private static final PlayerView holderVideoPlayView(SimpleMediaController controller) {
        return controller.viewHolder.getVideoPlayView();
    }

    private static final ImageView holderNextButton(SimpleMediaController controller) {
        return controller.viewHolder.getNextButton();
    }

    private static final ImageView holderTempoUpButton(SimpleMediaController controller) {
        return controller.viewHolder.getTempoUpButton();
    }

    private static final ImageView holderTempoResetButton(SimpleMediaController controller) {
        return controller.viewHolder.getTempoResetButton();
    }

    private static final TextView holderArtistNameView(SimpleMediaController controller) {
        return controller.viewHolder.getArtistNameView();
    }

    private static final ImageView holderTempoDownButton(SimpleMediaController controller) {
        return controller.viewHolder.getTempoDownButton();
    }

    private static final TextView holderDisplayNameView(SimpleMediaController controller) {
        return controller.viewHolder.getDisplayNameView();
    }

    private static final TextView holderCurrentTimeView(SimpleMediaController controller) {
        return controller.viewHolder.getCurrentTimeView();
    }

    /**
     * These getters return the cached views of the lazy fields above.
     */
    private final PlayerView getVideoView() {
        return videoPlayViewLazy.getValue();
    }

    private final TextView getArtistNameView() {
        return artistNameLazy.getValue();
    }

    private final TextView getCurrentTimeView() {
        return currentTimeLazy.getValue();
    }

    private final TextView getDisplayNameView() {
        return displayNameLazy.getValue();
    }

    private final TextView getMediaDurationView() {
        return mediaDurationLazy.getValue();
    }

    private final SeekBar getSeekBar() {
        return seekBarLazy.getValue();
    }

    private final ImageView getTempoDownButton() {
        return tempoDownLazy.getValue();
    }

    private final ImageView getPlayPauseButton() {
        return playPauseButtonLazy.getValue();
    }

    private final ImageView getPrevButton() {
        return prevButtonLazy.getValue();
    }

    private final ImageView getNextButton() {
        return nextButtonLazy.getValue();
    }

    private final ImageView getThumbnailView() {
        return thumbnailLazy.getValue();
    }

    private final ImageView getRepeatButton() {
        return repeatLazy.getValue();
    }


    private final View getTempoContainer() {
        return tempoContainerLazy.getValue();
    }
    private final TextView getTempoText() {
        return tempoTextLazy.getValue();
    }

    private final ImageView getTempoResetButton() {
        return tempoResetLazy.getValue();
    }

    private final ImageView getTempoUpButton() {
        return tempoUpLazy.getValue();
    }

    /**
     * Has no members. Its marker constructor delegates to the private one and is what builds the
     * static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
