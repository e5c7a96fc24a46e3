/*
 * Runs the main screen. onCreate sets the layout, starts ad loading through BottomAdLoader,
 * fetches remote config to toggle the two banners, registers back handling and tab selection,
 * observes two view models, and builds three player controllers that it registers as lifecycle
 * observers. Most collaborators are Kotlin Lazy values created on first access, and many of them
 * look up views, so they must not be read before setContentView. Tab switches go through
 * displayFragment, which hides the tab-type fragments, removes the others and clears the back
 * stack. Other screens reach player state, album events, billing, analytics and the image picker
 * through the AppDependencies and PositionListener overrides.
 */
package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import np.NPFog;

import kr.caldarex.musicplayer.R;

import app.ui2.RemoteConfigHelper;
import app.ui2.SelectionState;
import app.ui2.AppDependencies;
import app.ui2.PositionListener;
import di.PlayerEntryPoint;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import helper.BottomAdLoader;
import app.review.ReviewPromptManager;
import inject.EntryPointHelper;
import library.LibraryFragment;
import app.medialist.MediaListFragment;
import app.media.list.CollapseMediaController;
import app.media.list.CollapseMediaControllerViewHolder;
import app.media.list.MediaQueueController;
import app.media.list.MediaQueueViews;
import player.PlayerManager;
import player.PlayerStateObserver;
import app.media.results.PlaybackItem;
import app.settings.ThemeSettingsFragment;
import app.billing.BillingManager;
import app.util.AppPreferences;
import app.util.Logger;
import app.album.MainViewModel;
import app.album.CustomAlbumViewModel;

/**
 * Main screen that hosts the library, playlist and more tabs, the collapsible player panel and the
 * two ad banners. It exposes player state, events, the bottom sheet, analytics and the image
 * picker through AppDependencies and PositionListener.
 */
public final class NewMainActivity extends MainActivityBase implements AppDependencies, PositionListener {

    /**
     * Holds no members; its only instance is this static field.
     */
    public static final Companion Companion = new Companion();

    /**
     * Not assigned anywhere in this class. bindViews hands its current value to all three player
     * controllers, so it has to be set before onCreate reaches bindViews.
     */
    public PlayerManager playerManager;
    /**
     * Written once by bindViews, through setPlayerController, after the full-player controller is
     * registered with the lifecycle.
     */
    private SimpleMediaController playerController;
    /**
     * View lookups sit in Lazy holders so that findViewById first runs after setContentView.
     * Whatever the first lookup returns, null included, stays cached for the activity's life.
     */
    private final Lazy bottomNavigation = LazyKt.lazy(() -> findBottomNavigation(this));
    private final Lazy motionLayout = LazyKt.lazy(() -> findMotionLayout(this));
    private final Lazy coordinatorLayout = LazyKt.lazy(() -> findCoordinatorLayout(this));
    /**
     * One helper is shared by the config fetch, the review threshold read and applyAdVisibility,
     * so all three see the same remote config.
     */
    private final Lazy remoteConfigHelper = LazyKt.lazy(() -> createRemoteConfigHelper());
    private final Lazy bottomAdLoader = LazyKt.lazy(() -> createBottomAdLoader(this));
    private final Lazy excludedFragmentTypes = LazyKt.lazy(() -> getSupportedFragmentClasses());
    /**
     * Each tab fragment instance is created once per activity instance and reused, so switching
     * back shows the same object with its state. After recreation a fresh instance is made, but
     * displayFragment prefers the one already registered under the tag.
     */
    private final Lazy libraryFragment = LazyKt.lazy(() -> createLibraryFragment());
    private final Lazy playListFragment = LazyKt.lazy(() -> createPlayListFragment());
    private final Lazy moreFragment = LazyKt.lazy(() -> createMoreFragment());
    /**
     * Resolved through the activity's ViewModelStore and default factory, so the instance survives
     * configuration changes. With a null extras producer, the activity's default creation extras
     * are used.
     */
    private final Lazy mainViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new MainViewModelStoreProducer(this),
            new MainViewModelFactoryProducer(this),
            new MainViewModelExtrasProducer(null, this)
    );
    /**
     * Built like mainViewModel, with its own store, factory and extras producers. Its result
     * LiveData drives showMessageIfNeeded.
     */
    private final Lazy customAlbumViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(CustomAlbumViewModel.class),
            new CustomAlbumViewModelStoreProducer(this),
            new CustomAlbumViewModelFactoryProducer(this),
            new CustomAlbumViewModelExtrasProducer(null, this)
    );
    /**
     * Creating the review helper also creates the FirebaseAnalytics instance, since that instance
     * is passed in through getAnalytics.
     */
    private final Lazy reviewHelper = LazyKt.lazy(() -> createReviewHelper(this));

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The callback receives null when no media is picked.
     */
    private final ActivityResultLauncher imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> handlePickedImage(this, uri)
    );

    private final Lazy firebaseAnalytics = LazyKt.lazy(() -> findFirebaseAnalytics(this));
    private final Lazy fragmentManager = LazyKt.lazy(() -> getFragmentManagerOf(this));
    /**
     * The same Function0 instance is returned on every getAdCallback call.
     */
    private final Function0 bottomAdCallback = new LoadBottomAdCallback(this);
    /**
     * Exposed as getCurrentAlbum. Nothing here posts to it, so its values come from whoever holds
     * the returned MutableLiveData.
     */
    private final MutableLiveData eventLiveData = new MutableLiveData();
    /**
     * First access creates the player state observer.
     */
    private final Lazy playerState = LazyKt.lazy(() -> readPlayerState(this));
    /**
     * Holds the BillingManager returned by getPreferences. Creating it looks up the coordinator
     * layout, so it must first be read after setContentView.
     */
    private final Lazy bottomSheetController = LazyKt.lazy(() -> createBottomSheetController(this));
    /**
     * Obtained from the PlayerEntryPoint. setupBackPressHandler registers it with the lifecycle,
     * and playerState reads its state LiveData.
     */
    private final Lazy playerStateObserver = LazyKt.lazy(() -> createPlayerStateObserver(this));
    /**
     * Both banners are found lazily and are read by initAds, loadBottomAd and applyAdVisibility.
     */
    private final Lazy topAdView = LazyKt.lazy(() -> findTopAdView(this));
    private final Lazy bottomAdView = LazyKt.lazy(() -> findBottomAdView(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity.onCreate(this);
        super.onCreate(savedInstanceState);

        // 레이아웃 설정
        setContentView(NPFog.d(2067649249));

        // 광고 초기화 콜백 등록
        getBottomAdLoader().load(new InitAdsReference(this));

        // Also creates BillingManager and starts its connection. BillingManager needs the
        // coordinator layout, which exists only after setContentView above.
        initRemoteConfigAndBilling();

        // 콜백 설정
        setupBackPressHandler(savedInstanceState);
        // Observers are bound to this activity's lifecycle, so they get values only while it is at
        // least started and are dropped on destroy.
        observeLiveData();

        // 뷰 요소 초기화
        bindViews();
        // Runs after initRemoteConfigAndBilling, which sets the open-count threshold from remote config.
        getReviewHelper().checkAndShowReviewDialog();
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * The first call creates the player state observer if setupBackPressHandler has not already
     * done so; later calls return the same LiveData.
     */
    @Override
    public LiveData getPlayerState() {
        return (LiveData) playerState.getValue();
    }

    /**
     * Returns the mutable holder itself, so callers can both observe it and post events to it.
     */
    @Override
    public MutableLiveData getCurrentAlbum() {
        return eventLiveData;
    }

    /**
     * Returns the lazily created BillingManager. The first call, made in onCreate, builds it with
     * the coordinator layout and a loadBottomAd reference.
     */
    @Override
    public BillingManager getPreferences() {
        return (BillingManager) bottomSheetController.getValue();
    }

    /**
     * 하단 광고 로드 콜백
     **/
    @Override
    public Function0 getAdCallback() {
        return bottomAdCallback;
    }

    /**
     * MediaSession 으로 지정한 인덱스의 미디어 재생을 요청합니다.
     **/
    @Override
    public void onPositionChanged(int newIndex) {
        // getMediaController returns null until a controller has been attached to the activity; in
        // that case the request is dropped silently.
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(this);
        if (mediaController == null) { return; }

        // The index travels in the extras bundle under index_of_media, not in the URI; newIndex 3
        // sends a bundle holding index_of_media=3.
        mediaController.getTransportControls().playFromUri(Uri.parse("NOT EMPTY"), BundleKt.bundleOf(TuplesKt.to("index_of_media", newIndex)));
    }

    @Override
    public FirebaseAnalytics getAnalytics() {
        // The first call fetches the FirebaseAnalytics instance; later calls reuse the cached one.
        return (FirebaseAnalytics) firebaseAnalytics.getValue();
    }

    @Override
    public ActivityResultLauncher getImagePickerLauncher() {
        return imagePickerLauncher;
    }

    // -------------------------------------------------------------------------
    // 초기화 로직
    // -------------------------------------------------------------------------

    /**
     * 원격 설정, 리뷰 카운트, 바텀시트 초기화
     */
    private void initRemoteConfigAndBilling() {
        // 원격 설정을 가져온 뒤 광고 표시 여부 적용
        getRemoteConfigHelper().fetchConfig(() -> applyAdVisibility(this));

        // 리뷰 카운트 설정
        getReviewHelper().setVisitThreshold(
                getRemoteConfigHelper().getRemoteConfig().getLong("open_count_for_review")
        );

        // 바텀시트 초기화
        getPreferences().startConnection();
    }

    /**
     * Runs as the fetchConfig callback. A pro user gets both banners hidden. Otherwise exactly one
     * shows: is_set_bottom_ad true shows the bottom banner and hides the top one, and false does
     * the reverse. Returns Unit because it backs a Kotlin Function0.
     */
    private static Unit applyAdVisibility(NewMainActivity activity) {
        // The flag is read even for pro users, where it is then ignored.
        boolean isSetBottomAd = activity.getRemoteConfigHelper().getRemoteConfig().getBoolean("is_set_bottom_ad");
        if (activity.shouldHideAds()) {
            activity.getTopAdView().setVisibility(View.GONE);
            activity.getBottomAdView().setVisibility(View.GONE);
        } else {
            activity.getTopAdView().setVisibility(!isSetBottomAd ? View.VISIBLE : View.GONE);
            activity.getBottomAdView().setVisibility(isSetBottomAd ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }

    private void observeLiveData() {
        // Each selection result goes to onSearchResult; the casts only fix the lambda's Function1
        // type.
        getMainViewModel().getSelectionData().observe(this, new LiveDataObserverWrapper((Function1<PlaybackItem, Unit>) result -> onSearchResult(this, result)));
        // Each boolean result from the custom album view model goes to showMessageIfNeeded.
        getCustomAlbumViewModel().getResult().observe(this, new LiveDataObserverWrapper((Function1<Boolean, Unit>) show -> showMessageIfNeeded(this, show)));
    }

    /**
     * Handles a selection result. The top back stack entry is popped first. Audio and Video
     * results then switch to the library tab and are passed to its fragment, while None shows a
     * snackbar.
     */
    private static Unit onSearchResult(NewMainActivity activity, PlaybackItem result) {
        Logger logger = Logger.INSTANCE;
        logger.debug("NewMainActivity", "searchResult: " + result);
        // popBackStack only queues the pop, so it runs after this method returns, together with
        // the tab switch below.
        activity.getSupportFragmentManager().popBackStack();
        if (result instanceof PlaybackItem.Audio || result instanceof PlaybackItem.Video) {
            // 라이브러리 탭으로 이동해서 검색 결과 표시
            activity.getBottomNavigation().setSelectedItemId(R.id.navigation_library);
            // Looks up the same tag that displayFragment assigns. When no LibraryFragment is
            // registered under it, the result is only logged and not delivered.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
            LibraryFragment libraryFragment;
            if (fragment instanceof LibraryFragment) {
                libraryFragment = (LibraryFragment) fragment;
            } else {
                libraryFragment = null;
            }
            logger.debug("NewMainActivity", "searchResult#observe#fragment: " + libraryFragment);
            if (libraryFragment != null) {
                libraryFragment.putSearchResult(result);
            }
        } else if (result instanceof PlaybackItem.None) {
            // On None a short snackbar is shown. Any other result type does nothing beyond the
            // pop.
            Snackbar.make(activity.getCoordinatorLayout(), 2131886256, Snackbar.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }

    private static Unit showMessageIfNeeded(NewMainActivity activity, Boolean show) {
        // The Boolean is unboxed for the test: true shows a short snackbar, and false does
        // nothing.
        if (show) {
            Snackbar.make(activity.getCoordinatorLayout(), 2131886164, Snackbar.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }

    /**
     * 플레이어 화면, 미니 플레이어, 재생 목록 컨트롤러를 생성하고 라이프사이클에 연결합니다.
     */
    private void bindViews() {
        // Argument order must match the SimpleMediaController.ViewHolder constructor.
        SimpleMediaController.ViewHolder playerViews = new SimpleMediaController.ViewHolder(
                (ImageView) findViewById(NPFog.d(2067452887)),
                (ImageView) findViewById(NPFog.d(2067452880)),
                (ImageView) findViewById(NPFog.d(2067452886)),
                (ImageView) findViewById(NPFog.d(2067451992)),
                (PlayerView) findViewById(NPFog.d(2067451961)),
                (TextView) findViewById(NPFog.d(2067452885)),
                (TextView) findViewById(NPFog.d(2067452888)),
                (TextView) findViewById(NPFog.d(2067452891)),
                (TextView) findViewById(NPFog.d(2067452884)),
                (SeekBar) findViewById(NPFog.d(2067452882)),
                (ImageView) findViewById(NPFog.d(2067452883)),
                (ImageView) findViewById(NPFog.d(2067452881)),
                findViewById(NPFog.d(2067452876)),
                (TextView) findViewById(NPFog.d(2067452890)),
                (ImageView) findViewById(NPFog.d(2067452872)),
                (ImageView) findViewById(NPFog.d(2067452877)),
                (ImageView) findViewById(NPFog.d(2067452878))
        );
        playerViews.setViewsVisible(true);
        // Takes the motion layout as well, so the full player shares the same MotionLayout that
        // the back handler inspects.
        SimpleMediaController controller = new SimpleMediaController(this, getPlayerManager(), playerViews, getMotionLayout());
        // Registered with the activity lifecycle, so the controller receives its lifecycle
        // callbacks from here on.
        getLifecycle().addObserver(controller);
        setPlayerController(controller);

        // Two of these lookups repeat ones used for playerViews, so the collapsed panel and the
        // full player hold the same ImageView and PlayerView.
        CollapseMediaControllerViewHolder panelViews = new CollapseMediaControllerViewHolder(
                (ImageView) findViewById(NPFog.d(2067452537)),
                (ImageView) findViewById(NPFog.d(2067452538)),
                (ImageView) findViewById(NPFog.d(2067452536)),
                (ImageView) findViewById(NPFog.d(2067451992)),
                (PlayerView) findViewById(NPFog.d(2067451961)),
                (TextView) findViewById(NPFog.d(2067451975)),
                (SeekBar) findViewById(NPFog.d(2067452080))
        );
        // The argument order differs from SimpleMediaController: the motion layout comes before
        // the view holder.
        CollapseMediaController panelController = new CollapseMediaController(this, getPlayerManager(), getMotionLayout(), panelViews);
        getLifecycle().addObserver(panelController);

        MediaQueueViews queueViews = new MediaQueueViews((RecyclerView) findViewById(NPFog.d(2067452148)));
        // The activity is passed both first and last. It also implements PositionListener, whose
        // onPositionChanged forwards an index to the media session.
        MediaQueueController queueController = new MediaQueueController(this, getPlayerManager(), queueViews, this);
        getLifecycle().addObserver(queueController);
    }

    // -------------------------------------------------------------------------
    // 백 프레스 핸들러 설정
    // -------------------------------------------------------------------------

    /**
     * 백 프레스 핸들러 설정
     * <p>
     * - 모션 레이아웃 상태에 따른 백 프레스 처리
     * - 플레이어 상태 옵저버를 라이프사이클에 연결
     */
    private void setupBackPressHandler(Bundle savedInstanceState) {

        // 라이프 사이클 연결
        getLifecycle().addObserver(getPlayerStateObserver());

        // Enabled from the start. The fragment manager's callback, added once the activity starts,
        // comes first while its back stack has entries; every other back press reaches this one.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            // Collapses the player panel step by step instead of leaving. End at full progress, or
            // mid, goes back toward start; start, a partly moved end, or any other state closes
            // the activity.
            @Override
            public void handleOnBackPressed() {

                // Read through the static bridge, which returns the cached MotionLayout lazy
                // value.
                final MotionLayout motionLayout = getMotionLayoutOf(NewMainActivity.this);
                int currentState = motionLayout.getCurrentState();

                String logString;

                // Only picks a label for the debug log below; the decision uses the state ids
                // directly.
                switch (currentState) {
                    case R.id.start:
                        logString = "start";
                        break;
                    case R.id.mid:
                        logString = "mid";
                        break;
                    case R.id.end:
                        logString = "end";
                        break;
                    default:
                        logString = "unKnown";
                        break;
                }

                Log.d("NewMainActivity", "logString: " + logString + ", " + motionLayout.getProgress());

                // Captured before any transition is started, so the branches below all test the
                // state the press arrived in.
                boolean isMidState = motionLayout.getCurrentState() == R.id.mid;

                // 펼쳐진 플레이어는 접고, 중간 상태는 시작 상태로 되돌리고, 그 외에는 종료
                if (motionLayout.getCurrentState() == R.id.end && motionLayout.getProgress() == 1.0F) {
                    // Example: state end with progress 1.0 animates back to start, while end at
                    // 0.6 fails this test and, not being mid, reaches finish.
                    motionLayout.transitionToStart();
                } else if (isMidState) {
                    if (motionLayout.getProgress() == 1.0F) {
                        motionLayout.transitionToStart();
                    } else {
                        // Mid at partial progress: the mid-to-start transition is set, so
                        // transitionToEnd animates toward start.
                        motionLayout.setTransition(R.id.mid, R.id.start);
                        motionLayout.transitionToEnd();
                    }
                } else {
                    // This enabled callback consumes the press, so finish is what closes the
                    // screen here.
                    finish();
                }

            }
        };

        // 백 프레스 핸들러 등록
        getOnBackPressedDispatcher().addCallback(backCallback);

        // 하단 네비게이션 초기화
        setupBottomNavigation(savedInstanceState);

    }

    // -------------------------------------------------------------------------
    // 하단 네비게이션 설정
    // -------------------------------------------------------------------------

    /**
     * 하단 탭 네비게이션 핸들러 설정
     * <p>
     * - 탭 선택 처리 (라이브러리, 플레이리스트, 더보기)
     * - 저장된 상태가 없는 경우 라이브러리 탭 선택
     */
    private void setupBottomNavigation(Bundle savedInstanceState) {
        BottomNavigationView navView = getBottomNavigation();

        // 여기서 탭 선택 처리
        navView.setOnItemSelectedListener(item -> selectNavItem(this, navView, item));

        // 저장된 상태가 없는 경우 탭 선택
        if (savedInstanceState == null) {
            // Runs only on a fresh start, after the listener is set, so it reaches selectNavItem
            // and shows the library tab. On restore, the fragments restored by the FragmentManager
            // are left as they are.
            navView.setSelectedItemId(R.id.navigation_library);
        }
    }

    /**
     * Returning true lets the navigation view mark the item selected; false, for any other id,
     * leaves the selection unchanged. The library tab takes its status bar color from the view
     * model, and the other two tabs use one fixed color.
     */
    private static boolean selectNavItem(NewMainActivity activity, BottomNavigationView navView, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        boolean handled = true;
        switch (itemId) {
            case R.id.navigation_library:
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(navView.getContext(), activity.getMainViewModel().getStatusBarColor()));
                activity.displayFragment(activity.getLibraryFragment(), "LibraryFragment");
                break;
            case 2131361911:
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(navView.getContext(), 2131100281));
                activity.displayFragment(activity.getMoreFragment(), "MoreFragment");
                break;
            case 2131361913:
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(navView.getContext(), 2131100281));
                activity.displayFragment(activity.getPlayListFragment(), "PlayListFragment");
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * 프래그먼트 표시
     * <p>
     * 같은 종류가 이미 보이면 무시하고, 탭 프래그먼트는 숨기고 나머지는 제거한 뒤
     * 대상 프래그먼트를 표시하고 백스택을 비웁니다.
     */
    private void displayFragment(Fragment fragment, String tag) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment visibleFragment : fragments) {
            // Compares classes, not instances: picking the tab whose fragment class is already
            // visible does nothing, and the back stack is left as it is too.
            if (visibleFragment.isVisible() && visibleFragment.getClass().equals(fragment.getClass())) {
                return;
            }
        }

        FragmentManager manager = getSupportFragmentManager();
        // Runs queued transactions first, so getFragments and findFragmentByTag below see the
        // current set.
        manager.executePendingTransactions();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment existing = null;
        if (tag != null) {
            existing = manager.findFragmentByTag(tag);
        }
        List<Fragment> addedFragments = manager.getFragments();
        for (Fragment added : addedFragments) {
            // Matches exact classes through List.contains, so a subclass of a listed type is
            // removed. Listed types are only hidden and keep their state.
            if (getExcludedFragmentTypes().contains(added.getClass())) {
                transaction.hide(added);
                continue;
            }
            transaction.remove(added);
        }
        // The tagged fragment wins over the argument. This matters after recreation, when the lazy
        // field holds a new instance but the manager restored the old one.
        if (existing != null) {
            transaction.show(existing);
            Logger.INSTANCE.debug("NewMainActivity", "displayFragment#show existing: " + existing);
        } else if (!fragment.isAdded()) {
            Logger.INSTANCE.debug("NewMainActivity", "displayFragment#adding new: " + fragment);
            // Added with the tag so that later findFragmentByTag calls, including
            // onSearchResult's, find it.
            transaction.add(2131362129, fragment, tag);
            transaction.show(fragment);
        } else {
            Logger.INSTANCE.debug("NewMainActivity", "displayFragment#show already added: " + fragment);
            transaction.show(fragment);
        }
        // The count is read once and a pop is queued per entry; with 2 entries, two pops are
        // queued ahead of the commit below.
        int backStackCount = manager.getBackStackEntryCount();
        for (int i = 0; i < backStackCount; i++) {
            manager.popBackStack();
        }
        // commit is asynchronous and is queued after the pops, so the back stack is emptied before
        // this hide, remove and show runs.
        transaction.commit();
    }

    // -------------------------------------------------------------------------
    // 광고 관련 메소드들
    // -------------------------------------------------------------------------

    private void initAds() {
        // Called through InitAdsReference when BottomAdLoader invokes it. It loads both banners
        // regardless of pro status, and applyAdVisibility decides which one is visible.
        MobileAds.initialize(this); // AdMob SDK 초기화
        RequestConfiguration config = MobileAds.getRequestConfiguration().toBuilder().build();
        MobileAds.setRequestConfiguration(config);
        getTopAdView().loadAd(new AdRequest.Builder().build());
        getBottomAdView().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reached through getAdCallback and the bottom sheet. It reloads both banners or hides
     * both, but never makes a hidden banner visible.
     */
    private void loadBottomAd() {
        // Pro status is read on each call, so a change takes effect the next time this runs.
        if (shouldHideAds()) {
            getTopAdView().setVisibility(View.GONE);
            getBottomAdView().setVisibility(View.GONE);
        } else {
            getTopAdView().loadAd(new AdRequest.Builder().build());
            getBottomAdView().loadAd(new AdRequest.Builder().build());
        }
    }

    private boolean shouldHideAds() {
        return AppPreferences.INSTANCE.isProUser(this);
    }

    // -------------------------------------------------------------------------
    // 지연 초기화 생성 메서드
    // -------------------------------------------------------------------------

    private static void handlePickedImage(NewMainActivity activity, Uri uri) {
        // The uri, null included, is stored before logging.
        activity.getMainViewModel().setUri(uri);
        if (uri != null) {
            Logger.INSTANCE.debug("image_picker", "Selected URI: " + uri);
        } else {
            Logger.INSTANCE.debug("image_picker", "No media selected");
        }
    }

    private static BillingManager createBottomSheetController(NewMainActivity activity) {
        // Receives its own LoadBottomAdReference, a different instance from bottomAdCallback that
        // points at the same loadBottomAd.
        return new BillingManager(activity, activity.getCoordinatorLayout(), new LoadBottomAdReference(activity));
    }

    private static LiveData readPlayerState(NewMainActivity activity) {
        return activity.getPlayerStateObserver().getState();
    }

    private static LibraryFragment createLibraryFragment() {
        return LibraryFragment.Companion.newInstance(SelectionState.BrowseMode.INSTANCE);
    }

    private static PlayerStateObserver createPlayerStateObserver(NewMainActivity activity) {
        return ((PlayerEntryPoint) EntryPointHelper.get(activity, PlayerEntryPoint.TYPE)).playerStateObserver(activity);
    }

    private static ThemeSettingsFragment createMoreFragment() {
        return ThemeSettingsFragment.Companion.create();
    }

    private static MotionLayout findMotionLayout(NewMainActivity activity) {
        return (MotionLayout) activity.findViewById(NPFog.d(2067452734));
    }

    private static app.album.detail.PlayListFragment createPlayListFragment() {
        return app.album.detail.PlayListFragment.Companion.newInstance();
    }

    private static RemoteConfigHelper createRemoteConfigHelper() {
        return new RemoteConfigHelper();
    }

    private static ReviewPromptManager createReviewHelper(NewMainActivity activity) {
        return new ReviewPromptManager(activity, activity.getAnalytics());
    }

    /**
     * These public static bridges let the function reference classes and the back callback reach
     * private members.
     */
    public static final MotionLayout getMotionLayoutOf(NewMainActivity source) {
        return source.getMotionLayout();
    }

    public static final void initAdsOf(NewMainActivity source) {
        source.initAds();
    }

    public static final void loadBottomAdOf(NewMainActivity source) {
        source.loadBottomAd();
    }

    private static BottomAdLoader createBottomAdLoader(NewMainActivity activity) {
        return new BottomAdLoader(activity);
    }

    private static AdView findTopAdView(NewMainActivity activity) {
        return (AdView) activity.findViewById(NPFog.d(2067452597));
    }

    private static AdView findBottomAdView(NewMainActivity activity) {
        return (AdView) activity.findViewById(NPFog.d(2067452598));
    }

    private static FirebaseAnalytics findFirebaseAnalytics(NewMainActivity activity) {
        return FirebaseAnalytics.getInstance(activity);
    }

    private static BottomNavigationView findBottomNavigation(NewMainActivity activity) {
        return (BottomNavigationView) activity.findViewById(NPFog.d(2067452548));
    }

    private static CoordinatorLayout findCoordinatorLayout(NewMainActivity activity) {
        return (CoordinatorLayout) activity.findViewById(NPFog.d(2067452498));
    }

    // 탭 전환 시 제거하지 않고 숨기기만 하는 프래그먼트 타입
    private static List getSupportedFragmentClasses() {
        return CollectionsKt.listOf(
                LibraryFragment.class,
                app.album.detail.PlayListFragment.class,
                ThemeSettingsFragment.class,
                MediaListFragment.class,
                SupportRequestManagerFragment.class
        );
    }

    private static FragmentManager getFragmentManagerOf(NewMainActivity activity) {
        return activity.getSupportFragmentManager();
    }

    // -------------------------------------------------------------------------
    // 지연 초기화 값 접근자
    // -------------------------------------------------------------------------

    private Fragment getPlayListFragment() {
        return (Fragment) playListFragment.getValue();
    }

    private RemoteConfigHelper getRemoteConfigHelper() {
        return (RemoteConfigHelper) remoteConfigHelper.getValue();
    }

    private ReviewPromptManager getReviewHelper() {
        return (ReviewPromptManager) reviewHelper.getValue();
    }

    private BottomAdLoader getBottomAdLoader() {
        return (BottomAdLoader) bottomAdLoader.getValue();
    }

    private AdView getTopAdView() {
        return (AdView) topAdView.getValue();
    }

    private AdView getBottomAdView() {
        return (AdView) bottomAdView.getValue();
    }

    private CustomAlbumViewModel getCustomAlbumViewModel() {
        return (CustomAlbumViewModel) customAlbumViewModel.getValue();
    }

    private BottomNavigationView getBottomNavigation() {
        return (BottomNavigationView) bottomNavigation.getValue();
    }

    private CoordinatorLayout getCoordinatorLayout() {
        return (CoordinatorLayout) coordinatorLayout.getValue();
    }

    private List getExcludedFragmentTypes() {
        return (List) excludedFragmentTypes.getValue();
    }

    private Fragment getLibraryFragment() {
        return (Fragment) libraryFragment.getValue();
    }

    private MainViewModel getMainViewModel() {
        return (MainViewModel) mainViewModel.getValue();
    }

    private PlayerStateObserver getPlayerStateObserver() {
        return (PlayerStateObserver) playerStateObserver.getValue();
    }

    private Fragment getMoreFragment() {
        return (Fragment) moreFragment.getValue();
    }

    private MotionLayout getMotionLayout() {
        return (MotionLayout) motionLayout.getValue();
    }

    public final PlayerManager getPlayerManager() {
        return playerManager;
    }

    public void setPlayerController(SimpleMediaController playerController) {
        this.playerController = playerController;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
