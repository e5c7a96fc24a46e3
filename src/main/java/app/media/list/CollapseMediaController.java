package app.media.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintSet;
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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.caldarex.medialoader_api.model.Media;

import kr.caldarex.musicplayer.R;
import app.ui2.AppDependencies;
import app.util.Logger;
import player.PlayerManager;
import util.ClickUtils;
import app.observer.PositionObserver;

/**
 * 🎯 CollapseMediaController
 * - MotionLayout 기반 컬랩스 재생 UI 관리 + 미디어 재생 제어
 * - Glide 이미지 로딩은 Activity context 사용
 * - 이미지 로딩 실패 시 FirebaseAnalytics 로그 전송
 */
public final class CollapseMediaController implements
        PositionObserver,
        DefaultLifecycleObserver {
    public static final Companion Companion = new Companion(null);
    /**
     * MotionLayout whose constraint sets are edited per state in bindMedia; it is not the
     * activity's root view.
     */
    private final MotionLayout motionLayout;

    private final FragmentActivity activity;
    /**
     * Source of current media, duration and play state. This controller registers itself with it
     * as a position listener in onStart and unregisters in onStop.
     */
    private final PlayerManager playerManager;
    private final CollapseMediaControllerViewHolder viewHolder;

    // 재생 버튼 / 미니 썸네일 / 뷰
    private final Lazy playButton = LazyKt.lazy(new PlayPauseButtonSupplier(this));
    private final Lazy prevButton = LazyKt.lazy(new PrevButtonSupplier(this));
    private final Lazy nextButton = LazyKt.lazy(new NextButtonSupplier(this));
    private final Lazy thumbnailView = LazyKt.lazy(new ThumbnailImageSupplier(this));
    private final Lazy videoView = LazyKt.lazy(new VideoPlayViewSupplier(this));
    private final Lazy titleView = LazyKt.lazy(new DisplayNameViewSupplier(this));
    private final Lazy seekBar = LazyKt.lazy(new SeekBarSupplier(this));

    /**
     * 🎚 MediaController Callback
     * - 메타데이터/재생 상태 변화 추적
     * - UI 업데이트 담당
     */
    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        // On a metadata change, the UI is rebound from the player manager's current media, not
        // from the metadata object. The seek bar max is the duration entry cast to int. Null
        // metadata sets the max to 0.
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            Logger.INSTANCE.debug(
                    "CollapseMediaController",
                    "onMetadataChanged: " + metadata);

            /** 현재 미디어 정보 바인딩 */
            bindMedia(playerManager.getCurrentMedia());

            /** seekBar 최대값 설정 */
            getSeekBar().setMax(metadata != null ? (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : 0);
        }

        // Only STATE_PLAYING shows the pause icon and a marquee title. Every other state, and a null
        // state, shows the play icon with no ellipsize. The progress value is cast to int, and a
        // null state resets it to 0.
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            Logger.INSTANCE.debug(
                    "CollapseMediaController",
                    "onPlaybackStateChanged: " + state);

            /** 재생 상태 UI 반영 */
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                getPlayButton().setImageResource(R.drawable.icon_pause_normal);
                getTitleText().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                getPlayButton().setImageResource(R.drawable.icon_play_normal);
                getTitleText().setEllipsize(null);
            }

            /** progress 업데이트 */
            int progress = state != null ? (int) state.getPosition() : 0;
            getSeekBar().setProgress(progress);
        }

    };

    /**
     * Wires views and listeners once here. The controller callback is attached later, in onStart and
     * through the playerState observer, because a media controller may not exist yet.
     */
    public CollapseMediaController(FragmentActivity activity, PlayerManager playerManager, MotionLayout motionLayout, CollapseMediaControllerViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(playerManager, "playerManager");
        Intrinsics.checkNotNullParameter(motionLayout, "motionLayout");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        this.activity = activity;
        this.playerManager = playerManager;
        this.motionLayout = motionLayout;
        this.viewHolder = viewHolder;

        /** 재생 버튼 */
        getPlayButton().setOnClickListener(new PlayClickListener(this));

        /** 클릭 리스너 모음 */
        ClickUtils clickUtils = ClickUtils.INSTANCE;
        clickUtils.setOnClickListener(getPrevButton(), new PreviousClickListener(this));
        clickUtils.setOnClickListener(getNextButton(), new NextClickListener(this));

        /** SeekBar 이벤트 */
        getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Dragging sends nothing. Only the position at release is passed to the transport
            // controls, in onStopTrackingTouch.
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(bar, "bar");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                MediaControllerCompat.TransportControls transportControls = getTransportControls();
                // With no media controller attached, the release is ignored and the bar keeps the
                // dragged position until the next progress update.
                if (transportControls != null) {
                    transportControls.seekTo(seekBar.getProgress());
                }
            }
        });

        /** 생명주기 바인딩 */
        AppDependencies dependencies = activity instanceof AppDependencies
                ? (AppDependencies) activity
                : null;

        // The playerState observer is added only when the activity implements AppDependencies and
        // returns a non-null playerState. Otherwise the callback is attached only in onStart.
        if (dependencies != null) {
            LiveData<Boolean> playerState = dependencies.getPlayerState();
            if (playerState != null) {
                BooleanResultFunction function = new BooleanResultFunction(this);
                playerState.observe(activity, new FunctionObserver(function));
            }
        }
    }

    /**
     * Media 정보 UI 바인딩
     * - 썸네일 이미지: Glide (Activity context 사용)
     * - 이미지 로딩 실패 시 FirebaseAnalytics 이벤트 전송
     * - 비디오 포함 여부에 따라 UI 노출 조절
     */
    private void bindMedia(Media media) {
        // Null media changes nothing, so title, artwork and seek bar keep showing the previous
        // item.
        if (media == null) {
            return;
        }

        // The same resource id used here is set again below for non-video items.
        RequestOptions options = new RequestOptions()
                .error(2131689474)
                .transform(new CenterCrop(), new RoundedCorners(20));

        /** 비디오 포함 여부에 따라 기본 썸네일 다르게 설정 */
        if (media.isVideoInclude()) {
            // The options are applied to a Glide load only in the non-video branch further down.
            options.placeholder(android.R.color.transparent);
        } else {
            options.placeholder(2131689474);
        }

        /** MotionLayout 상태별 비디오 노출 설정 */
        ConstraintSet midState = this.motionLayout.getConstraintSet(R.id.mid);
        // Each state's constraint set is edited separately because MotionLayout applies its own
        // set per state. Changing only the visible views would be undone on the next transition.
        // Sets that are not found are skipped.
        if (midState != null) {
            this.setVideoVisibility(midState, media.isVideoInclude(), "mid");
        }

        ConstraintSet startState = this.motionLayout.getConstraintSet(R.id.start);
        if (startState != null) {
            this.setVideoVisibility(startState, media.isVideoInclude(), "start");
        }

        ConstraintSet endState = this.motionLayout.getConstraintSet(R.id.end);
        if (endState != null) {
            this.setVideoVisibility(endState, media.isVideoInclude(), "start");
        }

        if (media.isVideoInclude()) {
            // Video items hand the player view to the player manager and skip the image load
            // entirely.
            this.playerManager.attachPlayerView(getVideoView());
        } else {
            String url = media.getThumbnail();

            /** 썸네일 이미지 로딩 */
            try {
                // Any exception from building or starting this load is caught, so a failed
                // thumbnail never breaks the title and seek bar updates below.
                Intrinsics.checkNotNull(Glide.with(this.activity)
                        .load(url)
                        .apply(options)
                        .into(getThumbnailView()));
            } catch (Exception glideFailure) {
                Activity context = this.activity;
                // Analytics is sent only while the activity is not destroyed. The debug log below
                // is written either way.
                if (context.isDestroyed()) {
                    context = null;
                }

                if (context != null) {
                    FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);

                    Bundle extra = androidx.core.os.BundleKt.bundleOf(
                            TuplesKt.to("message", glideFailure.getMessage())
                    );

                    firebase.logEvent("SimpleConGlideError", extra);
                }
                Logger.INSTANCE.debug(
                        "CollapseMediaController",
                        "Glide Exception " + glideFailure.getMessage()
                );
            }
        }

        /** 제목 표시 */
        getTitleText().setText(media.getTitle());

        /** seekBar 초기화 */
        int duration = playerManager.getDuration();
        // Max and progress both come from the player manager here: the duration and the current
        // position. A later metadata or state callback can overwrite them.
        getSeekBar().setMax(duration);
        getSeekBar().setProgress((int) playerManager.getCurrentPosition());
    }

    /**
     * MotionLayout 상태별 비디오/썸네일 visibility 설정
     */
    private void setVideoVisibility(ConstraintSet state, boolean isVideoInclude, String stateName) {
        // Thumbnail and video holder always get opposite visibilities, INVISIBLE and VISIBLE,
        // swapped by isVideoInclude. The log reads both back from the same set.
        if (isVideoInclude) {
            state.setVisibility(R.id.chip_thumbnail_image, View.INVISIBLE);
            state.setVisibility(R.id.chip_video_holder, View.VISIBLE);

            Log.d("CollapseMediaController",
                    "[" + stateName + "] isVideoInclude: " + isVideoInclude
                            + ", thumbVisible: " + state.getVisibility(R.id.chip_thumbnail_image)
                            + ", videoVisible: " + state.getVisibility(R.id.chip_video_holder));
        } else {
            state.setVisibility(R.id.chip_thumbnail_image, View.VISIBLE);
            state.setVisibility(R.id.chip_video_holder, View.INVISIBLE);

            Log.d("CollapseMediaController",
                    "[" + stateName + "] isVideoInclude: " + isVideoInclude
                            + ", thumbVisible: " + state.getVisibility(R.id.chip_thumbnail_image)
                            + ", videoVisible: " + state.getVisibility(R.id.chip_video_holder));
        }
    }

    /** ViewHolder Getter 모음 */
    private TextView getTitleText() {
        return (TextView) this.titleView.getValue();
    }

    private MediaControllerCompat getMediaController() {
        // Looked up on every call instead of cached. Callers treat null as no controller attached.
        return MediaControllerCompat.getMediaController(this.activity);
    }

    private ImageView getNextButton() {
        return (ImageView) this.nextButton.getValue();
    }

    private ImageView getPlayButton() {
        return (ImageView) this.playButton.getValue();
    }

    private ImageView getPrevButton() {
        return (ImageView) this.prevButton.getValue();
    }

    private SeekBar getSeekBar() {
        return (SeekBar) this.seekBar.getValue();
    }

    private ImageView getThumbnailView() {
        return (ImageView) this.thumbnailView.getValue();
    }

    private MediaControllerCompat.TransportControls getTransportControls() {
        MediaControllerCompat mediaController = this.getMediaController();
        // Null when no media controller is attached. Every caller checks for null and then does
        // nothing.
        return mediaController != null ? mediaController.getTransportControls() : null;
    }

    private PlayerView getVideoView() {
        return (PlayerView) this.videoView.getValue();
    }

    /** ViewHolder 에서 각 뷰를 꺼내는 지연 생성용 함수 */
    private static TextView provideDisplayNameView(CollapseMediaController self) {
        return self.viewHolder.getDisplayNameView();
    }

    private static ImageView provideNextButton(CollapseMediaController self) {
        return self.viewHolder.getNextButton();
    }

    private static void updateProgress(CollapseMediaController self, int position) {
        self.getSeekBar().setProgress(position);
    }

    private static ImageView providePlayPauseButton(CollapseMediaController self) {
        return self.viewHolder.getPlayPauseButton();
    }

    private static ImageView providePrevButton(CollapseMediaController self) {
        return self.viewHolder.getPrevButton();
    }

    private static SeekBar provideSeekBar(CollapseMediaController self) {
        return self.viewHolder.getSeekBar();
    }

    private static ImageView provideThumbnailView(CollapseMediaController self) {
        return self.viewHolder.getThumbnailView();
    }

    private static PlayerView provideVideoPlayView(CollapseMediaController self) {
        return self.viewHolder.getVideoPlayView();
    }

    /**
     * LiveData 변경 시 MediaController 콜백 등록
     */
    private static Unit registerControllerCallback(
            CollapseMediaController self,
            Boolean isRegister) {

        // Runs for each value the playerState observer delivers, and always hands
        // controllerCallback to the current media controller.
        MediaControllerCompat mediaController = self.getMediaController();
        if (mediaController != null) {
            mediaController.registerCallback(self.controllerCallback);
        }

        Logger.INSTANCE.debug("CollapseMediaController",
                "registerControllerCallback: " + self.getMediaController());

        return Unit.INSTANCE;
    }

    /**
     * 재생 버튼 클릭 → PlayPause
     */
    private static void onPlayClicked(CollapseMediaController self, View view) {
        // STATE_NONE stands in when there is no controller or state, so those cases take the
        // second branch, like any state other than STATE_PLAYING.
        int currentState = PlaybackStateCompat.STATE_NONE;

        MediaControllerCompat mediaController = self.getMediaController();
        if (mediaController != null) {
            PlaybackStateCompat stateCompat = mediaController.getPlaybackState();
            if (stateCompat != null) {
                currentState = stateCompat.getState();
            }
        }

        if (currentState == PlaybackStateCompat.STATE_PLAYING) {
            MediaControllerCompat.TransportControls transportControls = self.getTransportControls();
            if (transportControls != null) {
                transportControls.pause();
            }
        } else {
            MediaControllerCompat.TransportControls transportControls = self.getTransportControls();
            if (transportControls != null) {
                transportControls.play();
            }
        }
    }

    /**
     * 다음 버튼 클릭
     */
    private static void onNextClicked(CollapseMediaController self, View view) {
        MediaControllerCompat.TransportControls transportControls = self.getTransportControls();
        if (transportControls != null) {
            transportControls.skipToNext();
        }
    }

    /**
     * 이전 버튼 클릭
     */
    private static void onPreviousClicked(CollapseMediaController self, View view) {
        MediaControllerCompat.TransportControls transportControls = self.getTransportControls();
        if (transportControls != null) {
            transportControls.skipToPrevious();
        }
    }

    /** 리스너/지연 생성 클래스에서 호출하는 진입점 */
    public static PlayerView videoPlayViewOf(CollapseMediaController self) {
        // These public statics only forward to the private ones so the separate listener and
        // supplier classes can reach them.
        return provideVideoPlayView(self);
    }

    public static ImageView prevButtonOf(CollapseMediaController self) {
        return providePrevButton(self);
    }

    public static void dispatchPlayClick(CollapseMediaController self, View view) {
        onPlayClicked(self, view);
    }

    public static ImageView nextButtonOf(CollapseMediaController self) {
        return provideNextButton(self);
    }

    public static TextView displayNameViewOf(CollapseMediaController self) {
        return provideDisplayNameView(self);
    }

    public static void dispatchNextClick(CollapseMediaController self, View view) {
        onNextClicked(self, view);
    }

    public static Unit dispatchRegisterControllerCallback(CollapseMediaController self, Boolean isRegister) {
        return registerControllerCallback(self, isRegister);
    }

    public static void dispatchPreviousClick(CollapseMediaController self, View view) {
        onPreviousClicked(self, view);
    }

    public static SeekBar seekBarOf(CollapseMediaController self) {
        return provideSeekBar(self);
    }

    public static void dispatchProgress(CollapseMediaController self, int position) {
        updateProgress(self, position);
    }

    public static ImageView playPauseButtonOf(CollapseMediaController self) {
        return providePlayPauseButton(self);
    }

    public static ImageView thumbnailViewOf(CollapseMediaController self) {
        return provideThumbnailView(self);
    }

    /**
     * 포지션 업데이트 반영 (UI thread에서 실행)
     */
    @Override
    public void onPositionChange(int position) {
        // runOnUiThread runs inline when already on the main thread and posts otherwise, so
        // position updates may arrive from any thread.
        this.activity.runOnUiThread(new PositionRunnable(this, position));
    }

    /**
     * Skipped when the player manager has no current media.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        Media media = this.playerManager.getCurrentMedia();
        if (media != null) {
            this.bindMedia(media);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    /**
     * Undoes onStart. The same final controllerCallback instance is handed back, and this is
     * unregistered from the player manager. The controller is looked up again at this point.
     */
    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(this.activity);
        if (mediaController != null) {
            mediaController.unregisterCallback(this.controllerCallback);
        }

        this.playerManager.unregisterObserver(this);
        Logger.INSTANCE.debug(
                "CollapseMediaController",
                "onStop: " + MediaControllerCompat.getMediaController(this.activity)
        );
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * The icon and marquee are set from isPlaying here, matching what the STATE_PLAYING branch of the
     * callback sets.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        this.playerManager.registerObserver(this);

        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(this.activity);
        if (mediaController != null) {
            mediaController.registerCallback(this.controllerCallback);
        }

        if (this.playerManager.isPlaying()) {
            getPlayButton().setImageResource(R.drawable.icon_pause_normal);
            getTitleText().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            getPlayButton().setImageResource(R.drawable.icon_play_normal);
            getTitleText().setEllipsize(null);
        }

        // Binds the current media when there is one.
        if (this.playerManager.getCurrentMedia() != null) {
            this.bindMedia(this.playerManager.getCurrentMedia());
        }
    }

    /**
     * Holds no state. The marker-taking constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
