/*
 * Hosts the screen for creating or editing a custom album and hands its work to an
 * AlbumEditController. A caller builds the fragment through the static factory, which stores the
 * album, or null, in the arguments bundle. Android then calls onCreateView, which inflates and
 * keeps the root view, then onViewCreated, which reads the album back, then onActivityCreated,
 * which builds the controller from the host activity's dependencies and both view models and binds
 * the album. Later activity results are forwarded to that controller. The two view models are
 * built lazily, one from the fragment's own store and one from the activity's store.
 */
package app.album.viewmodel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.firebase.analytics.FirebaseAnalytics;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import np.NPFog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import library.BundleCompat;
import app.album.MainViewModel;
import app.ui2.AppDependencies;

public final class CreateAlbumFragment extends HiltBaseFragment {

    /**
     * Any missing dependency ends this method early without a controller, and a later
     * onActivityResult then throws because createAlbumController was never set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        // The host must implement AppDependencies to supply the album holder, analytics and image
        // picker launcher; any other activity leaves the screen without a controller.
        AppDependencies dependencies = hostActivity instanceof AppDependencies ? (AppDependencies) hostActivity : null;
        if (dependencies == null) {
            return;
        }
        // The activity's current album, so the bound album data outlives this fragment's view.
        MutableLiveData currentAlbum = dependencies.getCurrentAlbum();
        if (currentAlbum == null) {
            return;
        }
        FirebaseAnalytics analytics = dependencies.getAnalytics();
        if (analytics == null) {
            return;
        }
        ActivityResultLauncher imagePickerLauncher = dependencies.getImagePickerLauncher();
        if (imagePickerLauncher == null) {
            return;
        }
        // rootView is set by onCreateView, which runs before this callback; if it is still unset,
        // this throws instead of passing null to the controller.
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }
        // Reading the lazies here creates both view models on first access; the activity-scoped
        // one needs the fragment attached, which holds at this point in the lifecycle.
        AlbumViewModel albumViewModel = getAlbumViewModel();
        MainViewModel mainViewModel = getSelectionViewModel();
        AlbumEditController controller = new AlbumEditController(hostActivity, rootView, this, albumViewModel, imagePickerLauncher, mainViewModel, analytics);
        // Registered as a lifecycle observer so the controller receives this fragment's lifecycle
        // events.
        getLifecycle().addObserver(controller);
        // album is filled in onViewCreated, which runs before this method; with no album argument
        // the controller starts unbound, as for a brand-new album.
        if (album != null) {
            controller.bindAlbum(album, currentAlbum);
        }
        // Assigned last, so the field is set only when every dependency was present.
        this.createAlbumController = controller;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Throws if onActivityCreated returned early and never built the controller.
        if (createAlbumController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("createAlbumController");
        }
        createAlbumController.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Comes from the activity's store, so other fragments of the same activity get the same
     * instance.
     */
    private final MainViewModel getSelectionViewModel() {
        return (MainViewModel) this.selectionViewModelLazy.getValue();
    }

    private final AlbumViewModel getAlbumViewModel() {
        return (AlbumViewModel) this.albumViewModelLazy.getValue();
    }

    /**
     * Null until onViewCreated finds a CustomAlbum argument; stays null when the screen creates a
     * new album.
     */
    private CustomAlbum album;

    private final String screenName;

    private final String screenClass;

    private final Lazy albumViewModelLazy;

    private final Lazy selectionViewModelLazy;

    /**
     * Set in onCreateView and later passed to the controller.
     */
    private View rootView;

    private AlbumEditController createAlbumController;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        rootView = inflater.inflate(NPFog.d(2067649211), container, false);
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        CustomAlbum customAlbum = null;
        if (arguments != null) {
            // Before API 33 the untyped getParcelable is used and any value that is not a
            // CustomAlbum counts as absent; from API 33 the typed lookup does that class check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Parcelable parcelable = arguments.getParcelable("bundle_key_album");
                customAlbum = (CustomAlbum) (parcelable instanceof CustomAlbum ? parcelable : null);
            } else {
                customAlbum = (CustomAlbum) BundleCompat.getParcelableCompat(arguments, "bundle_key_album", CustomAlbum.class);
            }
        }
        // A missing or mismatched argument leaves album unchanged rather than clearing it.
        if (customAlbum == null) {
            return;
        }
        album = customAlbum;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public String getScreenClass() {
        return screenClass;
    }

    public static final class CreateAlbumFragmentFactory {
        private CreateAlbumFragmentFactory() {
        }

        public CreateAlbumFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 0 of mask means the album argument was omitted. For example, mask 1 gives a null
         * album, and mask 0 keeps the one passed in.
         */
        public static CreateAlbumFragment newInstanceWithDefaults(CreateAlbumFragmentFactory factory,
                CustomAlbum album, int mask, Object unused) {
            if ((mask & 1) != 0) {
                album = null;
            }
            return factory.newInstance(album);
        }

        /**
         * A null album is still stored under the key, so onViewCreated reads null and the screen
         * opens without an album.
         */
        public final CreateAlbumFragment newInstance(CustomAlbum album) {
            CreateAlbumFragment fragment = new CreateAlbumFragment();
            Bundle args = new Bundle();
            args.putParcelable("bundle_key_album", album);
            fragment.setArguments(args);
            return fragment;
        }

    }

    public CreateAlbumFragment() {
        screenName = "CreateAlbumFragment";
        screenClass = "CreateAlbumFragment";
        // Returns the fragment itself, making it the owner of the fragment-scoped view model
        // store.
        Function0 ownerProducer = new Function0() {
            @Override
            public final Fragment invoke() {
                return CreateAlbumFragment.this;
            }
        };
        // The owner of the fragment-scoped view model is resolved lazily.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public final ViewModelStoreOwner invoke() {
                return (ViewModelStoreOwner) ownerProducer.invoke();
            }
        });

        // View model scoped to this fragment.
        albumViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(AlbumViewModel.class),
            new Function0() {
                @Override
                public final ViewModelStore invoke() {
                    return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                }
            },
            new Function0() {

                @Override
                public final CreationExtras invoke() {
                    Function0 extrasProducer = null;
                    CreationExtras creationExtras;
                    if (extrasProducer != null) {
                        creationExtras = (CreationExtras) extrasProducer.invoke();
                        if (creationExtras != null) {
                            return creationExtras;
                        }
                    }

                    // Uses the owner's default creation extras when it provides them, else empty
                    // extras; with this fragment as owner the first branch is taken.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                    HasDefaultViewModelProviderFactory owner2 = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (owner2 != null) {
                        return owner2.getDefaultViewModelCreationExtras();
                    }

                    return CreationExtras.Empty.INSTANCE;
                }
            },
            new Function0() {

                @Override
                public final ViewModelProvider.Factory invoke() {
                    // Prefers the owner's default factory and falls back to the fragment's own;
                    // since the owner is this fragment, both branches call the same method on the
                    // same object.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                    HasDefaultViewModelProviderFactory owner2 = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (owner2 != null) {
                        ViewModelProvider.Factory factory = owner2.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    return CreateAlbumFragment.this.getDefaultViewModelProviderFactory();

                }
            });

        // View model shared with the host activity.
        selectionViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new Function0() {
                @Override
                public final ViewModelStore invoke() {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached, so this lazy must not be read before onAttach.
                    return CreateAlbumFragment.this.requireActivity().getViewModelStore();
                }
            },
            new Function0() {
                @Override
                public final CreationExtras invoke() {
                    Function0 extrasProducer = null;
                    CreationExtras creationExtras;
                    if (extrasProducer != null) {
                        creationExtras = (CreationExtras) extrasProducer.invoke();
                        if (creationExtras != null) {
                            return creationExtras;
                        }
                    }
                    return CreateAlbumFragment.this.requireActivity().getDefaultViewModelCreationExtras();
                }
            },
            new Function0() {
                @Override
                public final ViewModelProvider.Factory invoke() {
                    return CreateAlbumFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                }
            });
    }

    /**
     * Shared factory instance used as the entry point for creating the fragment.
     */
    public static final CreateAlbumFragmentFactory factory = new CreateAlbumFragmentFactory(null);
}
