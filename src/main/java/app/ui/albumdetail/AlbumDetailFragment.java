/*
 * Shows one custom album. Factory.newInstance stores the album in the arguments bundle and
 * onCreateView inflates the layout. onViewCreated reads the album back and publishes it to the
 * host activity's current-album LiveData. It then hands the view, view model, player manager and
 * that LiveData to a CustomAlbumController that observes the fragment lifecycle.
 */
package app.ui.albumdetail;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import app.ui2.AppDependencies;

import library.BundleCompat;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import player.PlayerManager;

import app.album.CustomAlbumViewModel;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import np.NPFog;

public final class AlbumDetailFragment extends HiltFragment {
    /**
     * Shared entry point for creating instances; the marker argument is unused, so null is passed.
     */
    public static final Factory factory = new Factory(null);
    private View fragmentView;
    private CustomAlbum customAlbum;

    /**
     * Public so PlayerManagerInjector can assign it from outside the class.
     */
    public PlayerManager playerManager;
    private CustomAlbumController presenter;

    private final String tag = "AlbumDetailFragment";
    private final String title = "AlbumDetailFragment";
    /**
     * The extras and factory come from the host activity, the store from this fragment, so the
     * view model ends with the fragment.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CustomAlbumViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    private final CustomAlbumViewModel getViewModel() {
        return (CustomAlbumViewModel) viewModel.getValue();
    }

    public final PlayerManager getPlayerManager() {
        if(playerManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerManager");
            return null;
        }
        return playerManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(NPFog.d(2067649210), container, false);
        if(fragmentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentView");
            return null;
        }
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }

        // Each early return below leaves the screen without a controller. Nothing is published to
        // the activity when the album, the host interface or its LiveData is missing.
        Bundle arguments = getArguments();
        if(arguments == null) {
            return;
        }

        CustomAlbum album;
        // Below API 33 the untyped getParcelable is used and the type is checked by hand. From 33
        // on, the class-typed lookup does the check.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Object data = arguments.getParcelable("bundle_key_album");
            album = data instanceof CustomAlbum ? ((CustomAlbum) data) : null;
        }
        else {
            album = (CustomAlbum) BundleCompat.getParcelableCompat(arguments, "bundle_key_album", CustomAlbum.class);
        }
        if(album == null) {
            return;
        }

        this.customAlbum = album;

        // Only an activity implementing AppDependencies supplies the shared current-album
        // LiveData; any other host ends setup here.
        AppDependencies dependencies = activity instanceof AppDependencies ? ((AppDependencies) activity) : null;
        if(dependencies == null) {
            return;
        }

        MutableLiveData albumState = dependencies.getCurrentAlbum();
        if(albumState == null) {
            return;
        }

        if(fragmentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentView");
        }

        // getPlayerManager throws if injection has not set the field yet, and getViewModel creates
        // the view model on its first call.
        PlayerManager manager = getPlayerManager();
        CustomAlbumViewModel albumViewModel = getViewModel();

        if(customAlbum == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customAlbum");
        }

        // Setting the value first means the LiveData already holds this album when the controller
        // is constructed.
        albumState.setValue(customAlbum);

        CustomAlbumController controller = new CustomAlbumController(activity, fragmentView, this, albumViewModel, manager, albumState);
        // The controller observes this fragment's lifecycle, and the presenter field keeps a
        // reference to it.
        getLifecycle().addObserver(controller);
        presenter = controller;
    }

    @Override
    public String getScreenClass() {
        // The screen class and the screen name both report the same fixed string.
        return tag;
    }

    @Override
    public String getScreenName() {
        return title;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the album under the key that onViewCreated reads; a fragment created without it
         * stops setup early.
         */
        public final AlbumDetailFragment newInstance(CustomAlbum customAlbum) {
            Intrinsics.checkNotNullParameter(customAlbum, "customAlbum");
            AlbumDetailFragment fragment = new AlbumDetailFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("bundle_key_album", customAlbum);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
