/*
 * A fragment that shows a media list in a RecyclerView, with empty and progress views, driven by
 * one of two helpers chosen from its arguments. Factory.newInstance stores the list type, sort
 * order and list mode in the argument bundle. onViewCreated reads the type and sort order back,
 * feeds the MainViewModel's progress data to a callback bound to the views, and builds either an
 * AlbumListPresenter for album sorting or an initialized MediaListController for title sorting.
 * Lifecycle callbacks, hidden-state changes, seekTo and refreshList are then forwarded to
 * whichever helper exists, skipping a null one. A PlayerManager must be injected before a
 * title-sorted view is created.
 */
package app.medialist;

import app.album.MainViewModel;
import player.PlayerManager;
import app.ui2.SelectionState;
import app.util.Logger;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import me.caldarex.medialoader_api.model.MediaListType;
import me.caldarex.medialoader_api.model.MediaSortOrder;

import np.NPFog;

public final class MediaListFragment extends InjectableFragment {
    /**
     * Resolved on first use from the activity's store, factory and default extras, so this
     * fragment gets the MainViewModel instance held by its activity.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    /**
     * Set by PlayerManagerInjector; getPlayerManager throws while it is still null.
     */
    public PlayerManager playerManager;
    /**
     * Non-null only after onViewCreated ran with SORT_AUDIO_BY_ALBUM; it also makes getScreenName
     * and getScreenClass return the album name.
     */
    private AlbumListPresenter albumController;
    /**
     * Set after onViewCreated ran with SORT_AUDIO_BY_TITLE; each forwarding method checks it for
     * null, so calls in album mode or before the view exists do nothing.
     */
    private MediaListController controller;
    /**
     * Both are read from the arguments in onViewCreated and used afterwards by the lifecycle logs
     * and onPause.
     */
    private MediaListType mediaListType;
    private MediaSortOrder sortOrder;
    /**
     * Holder for newInstance, reachable as MediaListFragment.Companion.
     */
    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rejects null arguments before creating the fragment, then stores them under the keys
         * that onViewCreated reads. listMode is not read in this class but reaches
         * MediaListController with the whole bundle.
         */
        public final Fragment newInstance(MediaListType mediaListType, MediaSortOrder sortOrder, SelectionState listMode) {
            Intrinsics.checkNotNullParameter(mediaListType, "mediaListType");
            Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
            Intrinsics.checkNotNullParameter(listMode, "listMode");
            Fragment mediaListFragment = new MediaListFragment();
            Bundle args = new Bundle();
            args.putSerializable("bundle_key_media_list_type", mediaListType);
            args.putSerializable("bundle_key_sort_order", sortOrder);
            args.putParcelable("bundle_key_list_mode", listMode);
            mediaListFragment.setArguments(args);
            return mediaListFragment;
        }
    }

    private final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    /**
     * Public wrapper around setProgressVisibility that returns its Unit result unchanged.
     */
    public static Unit updateVisibility(MainViewHolder mainViewHolder, Boolean visible) {
        return setProgressVisibility(mainViewHolder, visible);
    }

    // Shows or hides the progress bar.
    private static final Unit setProgressVisibility(MainViewHolder mainViewHolder, Boolean visible) {
        // true maps to VISIBLE and false to GONE, which removes the bar from layout rather than
        // leaving blank space.
        Intrinsics.checkNotNull(visible);
        // A null value is not allowed here.
        mainViewHolder.getProgressBar().setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    /**
     * Throws UninitializedPropertyAccessException when nothing was injected; the trailing return
     * null is never reached.
     */
    public final PlayerManager getPlayerManager() {
        PlayerManager playerManager = this.playerManager;
        if (playerManager != null) {
            return playerManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("playerManager");
        return null;
    }

    /**
     * Scrolls the list to the given position; ignored in album mode or before the view is created.
     */
    public final void seekTo(int position) {
        MediaListController fragmentController = this.controller;
        if (fragmentController != null) {
            fragmentController.scrollTo(position);
        }
    }

    /**
     * Asks the controller to sync its selection; no effect without a title-mode controller.
     */
    public final void refreshList() {
        MediaListController fragmentController = this.controller;
        if (fragmentController != null) {
            fragmentController.syncSelection();
        }
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(NPFog.d(2067649206), container, false);
    }

    @Override 
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Returns before touching any views when there is no activity, leaving both helpers null.
        FragmentActivity act = getActivity();
        if (act == null) {
            return;
        }
        RecyclerView recyclerView = view.findViewById(NPFog.d(2067452783));
        Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(...)");
        ImageView emptyView = view.findViewById(NPFog.d(2067452439));
        Intrinsics.checkNotNullExpressionValue(emptyView, "findViewById(...)");
        ProgressBar progressBar = view.findViewById(NPFog.d(2067452146));
        Intrinsics.checkNotNullExpressionValue(progressBar, "findViewById(...)");
        MainViewHolder mainViewHolder = new MainViewHolder(recyclerView, emptyView, progressBar);
        // Uses the view lifecycle owner so the observer is removed when the view is destroyed;
        // each value goes to a callback bound to this holder.
        getViewModel().getProgressData().observe(getViewLifecycleOwner(), new FunctionObserver(new ViewHolderBooleanCallback(mainViewHolder)));
        Bundle arguments = getArguments();
        // Without arguments nothing else is set up, and mediaListType and sortOrder stay null.
        if (arguments != null) {
            // The typed getSerializable overload is only available from API 33.
            MediaListType listType;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Serializable listTypeArg = arguments.getSerializable("bundle_key_media_list_type");
                listType = listTypeArg instanceof MediaListType ? (MediaListType) listTypeArg : null;
            } else {
                listType = (MediaListType) BundleSerializableCompat.getSerializableArg(arguments, "bundle_key_media_list_type", MediaListType.class);
            }
            // Throws if the key was missing or held another type, so bad arguments fail here
            // rather than later.
            Intrinsics.checkNotNull(listType);
            this.mediaListType = listType;
            MediaSortOrder mediaSortOrder;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Serializable sortOrderArg = arguments.getSerializable("bundle_key_sort_order");
                mediaSortOrder = sortOrderArg instanceof MediaSortOrder ? (MediaSortOrder) sortOrderArg : null;
            } else {
                mediaSortOrder = (MediaSortOrder) BundleSerializableCompat.getSerializableArg(arguments, "bundle_key_sort_order", MediaSortOrder.class);
            }
            Intrinsics.checkNotNull(mediaSortOrder);
            this.sortOrder = mediaSortOrder;
            Logger.INSTANCE.debug(MediaListFragment.class.getSimpleName(), "[FragmentLifeCycle] - " + this.mediaListType.name() + " onViewCreated");
            // Album sort builds a presenter. Title sort builds a controller and calls initialize
            // before storing it. Any other value throws NoWhenBranchMatchedException.
            switch (this.sortOrder) {
                case SORT_AUDIO_BY_ALBUM: {
                    // Album mode never calls getPlayerManager, so injection is not needed on this
                    // path.
                    this.albumController = new AlbumListPresenter(act, this, mainViewHolder, getViewModel(), null, 16, null);
                    break;
                }
                case SORT_AUDIO_BY_TITLE: {
                    // getPlayerManager throws here if nothing was injected; the full arguments
                    // bundle, including the list mode, is passed along.
                    MediaListController fragmentController = new MediaListController(act, this, getPlayerManager(), arguments, mainViewHolder, getViewModel());
                    fragmentController.initialize();
                    // Stored only after initialize returns, so an initialize that throws leaves
                    // controller null.
                    this.controller = fragmentController;
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override 
    public void onResume() {
        super.onResume();
        MediaListController fragmentController = this.controller;
        if (fragmentController != null) {
            // Runs on every resume in title mode; album mode has no controller and skips it.
            fragmentController.selectCurrent();
        }
        Logger.INSTANCE.debug(MediaListFragment.class.getSimpleName(), "[FragmentLifeCycle] - " + this.mediaListType.name() + " onResume");
    }

    @Override 
    public void onPause() {
        super.onPause();
        // Album mode does nothing on pause; title mode calls openPlaylist on the controller if one
        // exists.
        switch (this.sortOrder) {
            case SORT_AUDIO_BY_ALBUM:
                break;
            case SORT_AUDIO_BY_TITLE: {
                MediaListController fragmentController = this.controller;
                if (fragmentController != null) {
                    fragmentController.openPlaylist();
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        Logger.INSTANCE.debug(MediaListFragment.class.getSimpleName(), "[FragmentLifeCycle] - " + this.mediaListType.name() + " onPause");
    }

    @Override 
    public void onStart() {
        super.onStart();
        MediaListController fragmentController = this.controller;
        if (fragmentController != null) {
            // The controller's start runs on every onStart and its onPause on every onStop, so
            // these two calls bracket each period the fragment is started.
            fragmentController.start();
        }
        Logger.INSTANCE.debug(MediaListFragment.class.getSimpleName(), "[FragmentLifeCycle] - " + this.mediaListType.name() + " onStart");
    }

    @Override 
    public void onStop() {
        super.onStop();
        MediaListController fragmentController = this.controller;
        if (fragmentController != null) {
            // The controller's onPause is called from onStop, not from onPause, which calls
            // openPlaylist instead.
            fragmentController.onPause();
        }
        Logger.INSTANCE.debug(MediaListFragment.class.getSimpleName(), "[FragmentLifeCycle] - " + this.mediaListType.name() + " onStop");
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        // Concatenates the type instead of calling name(), so a null type is logged as "null"
        // rather than throwing.
        Logger.INSTANCE.debug(MediaListFragment.class.getSimpleName(), "[FragmentLifeCycle] - " + this.mediaListType + " onDestroy");
    }

    @Override 
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both helpers get the new hidden flag. Since onViewCreated builds the helper that matches
        // the fixed sort order, only one of these calls runs.
        AlbumListPresenter albumListController = this.albumController;
        if (albumListController != null) {
            albumListController.onVisibilityChanged(hidden);
        }
        MediaListController fragmentController = this.controller;
        if (fragmentController != null) {
            fragmentController.onTabChanged(hidden);
        }
        Logger.INSTANCE.debug(MediaListFragment.class.getSimpleName(), "[FragmentLifeCycle] - onHiddenChanged: " + hidden);
    }

    @Override 
    public void onDetach() {
        super.onDetach();
        Logger.INSTANCE.debug(MediaListFragment.class.getSimpleName(), "[FragmentLifeCycle] - " + this.mediaListType + " onDetach");
    }

    @Override
    public String getScreenName() {
        // Album mode takes precedence over the list type. Otherwise ONLY_AUDIO gives
        // "AudioListFragment" and ONLY_VIDEO gives "VideoListFragment", and any other type gives
        // null here.
        if (this.albumController != null) {
            return "AlbumListFragment";
        }
        return this.mediaListType == MediaListType.ONLY_AUDIO ? "AudioListFragment" : this.mediaListType == MediaListType.ONLY_VIDEO ? "VideoListFragment" : null;
    }

    /**
     * Same mapping as getScreenName, except that an unmatched list type gives an empty string
     * instead of null.
     */
    @Override
    public String getScreenClass() {
        if (this.albumController != null) {
            return "AlbumListFragment";
        }
        return this.mediaListType == MediaListType.ONLY_AUDIO ? "AudioListFragment" : this.mediaListType == MediaListType.ONLY_VIDEO ? "VideoListFragment" : "";
    }
}
