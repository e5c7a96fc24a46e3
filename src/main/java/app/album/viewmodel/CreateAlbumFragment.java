package app.album.viewmodel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.X_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.L_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.o_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import np.NPFog;

import T4.a_2;
import app.album.MainViewModel;
import app.ui2.AppDependencies;

/**
 * An optional CustomAlbum arrives in the arguments under "bundle_key_album" and is bound to an
 * AlbumEditController.
 */
public final class CreateAlbumFragment extends HiltBaseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // If the host is not AppDependencies or any dependency is null, this returns early and
        // createAlbumController stays unset.
        super.onActivityCreated(savedInstanceState);
        v_2 hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        AppDependencies dependencies = hostActivity instanceof AppDependencies ? (AppDependencies) hostActivity : null;
        if (dependencies == null) {
            return;
        }
        // The activity's store owner, so the bound album data outlives this fragment's view.
        L_2 lifeCycleOwner = dependencies.getViewModelStoreOwner();
        if (lifeCycleOwner == null) {
            return;
        }
        AppDependencies dependencies2 = hostActivity instanceof AppDependencies ? (AppDependencies) hostActivity : null;
        if (dependencies2 == null) {
            return;
        }
        FirebaseAnalytics analytics = dependencies2.getAnalytics();
        if (analytics == null) {
            return;
        }
        AppDependencies dependencies3 = hostActivity instanceof AppDependencies ? (AppDependencies) hostActivity : null;
        if (dependencies3 == null) {
            return;
        }
        f.c_2 navController = dependencies3.getNavigator();
        if (navController == null) {
            return;
        }
        // rootView is assigned in onCreateView, which runs before this callback.
        View view = rootView;
        if (view == null) {
            U4.m_2.n("rootView");
            view = null;
        }
        AlbumViewModel albumViewModel = getAlbumViewModel();
        MainViewModel mainViewModel = getSelectionViewModel();
        AlbumEditController controller = new AlbumEditController(hostActivity, view, this, albumViewModel, navController, mainViewModel, analytics);
        getLifecycle().a(controller);
        CustomAlbum customAlbum = album;
        // onViewCreated has already run, so album is set here unless the arguments lacked a
        // CustomAlbum; the controller then starts with no album bound.
        if (customAlbum != null) {
            controller.bindAlbum(customAlbum, lifeCycleOwner);
        }
        // Assigned last, so it is set only when every dependency was present.
        this.createAlbumController = controller;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AlbumEditController controller = createAlbumController;
        if (controller == null) {
            U4.m_2.n("createAlbumController");
            controller = null;
        }
        // Request and result codes reach the controller unchanged.
        controller.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delegates resolve on first access; this needs the host activity to be attached.
     */
    private final MainViewModel getSelectionViewModel() {
        return (MainViewModel) this.selectionViewModel$delegate.getValue();
    }

    private final AlbumViewModel getAlbumViewModel() {
        return (AlbumViewModel) this.albumViewModel$delegate.getValue();
    }

    private CustomAlbum album;

    private final String screenName;

    private final String screenClass;

    private final H4.g_2 albumViewModel$delegate;

    private final H4.g_2 selectionViewModel$delegate;

    private View rootView;

    private AlbumEditController createAlbumController;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        U4.m_2.e(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(NPFog.d(2067649211), container, false);
        rootView = inflate;
        View it = inflate;
        if (it == null) {
            U4.m_2.n("rootView");
            it = null;
        }
        return it;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        U4.m_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        CustomAlbum customAlbum = null;
        if (arguments != null) {
            String str = "bundle_key_album";
            // API 33 deprecates untyped getParcelable, so the later branch passes
            // CustomAlbum.class; before 33, a different Parcelable under the key becomes null.
            if (Build.VERSION.SDK_INT < 33) {
                Parcelable parcelable = arguments.getParcelable(str);
                customAlbum = (CustomAlbum) (parcelable instanceof CustomAlbum ? parcelable : null);
            } else {
                Parcelable parcelable = (Parcelable) w5.e_2.a(arguments, str, CustomAlbum.class);
                customAlbum = (CustomAlbum) parcelable;
            }
        }
        // A missing album leaves the field as it was.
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

        public CreateAlbumFragmentFactory(U4.h_2 marker) {
            this();
        }

        /**
         * Bit 1 of mask means the album argument was omitted. For example, mask 1 gives a null
         * album, and mask 0 keeps the one passed in.
         */
        public static CreateAlbumFragment newInstance$default(CreateAlbumFragmentFactory factory,
                CustomAlbum album, int mask, Object unused) {
            if ((mask & 1) != 0) {
                album = null;
            }
            return factory.newInstance((CustomAlbum) album);
        }

        public final CreateAlbumFragment newInstance(CustomAlbum album) {
            CreateAlbumFragment fragment = new CreateAlbumFragment();
            Bundle args = new Bundle();
            // A null album is stored as-is and later reads back as null, leaving the controller
            // unbound.
            args.putParcelable("bundle_key_album", (Parcelable) album);
            fragment.setArguments(args);
            return fragment;
        }

    }

    /**
     * Screen name and screen class are the same fixed string.
     */
    public CreateAlbumFragment() {
        screenName = "CreateAlbumFragment";
        screenClass = "CreateAlbumFragment";
        CreateAlbumFragment fragment = this;

        // Supplies this fragment as the owner of the AlbumViewModel store.
        a_2 ownerProducer = new a_2() {
            @Override
            public final androidx.fragment.app.q_2 c() {
                return CreateAlbumFragment.this;
            }
        };
        // The owner of the fragment-scoped view model is resolved lazily.
        H4.g_2 ownerLazy = H4.h_2.a(H4.k_2.NONE, new a_2() {
            @Override
            public final o0_2 c() {
                return (o0_2) ownerProducer.c();
            }
        });

        // View model scoped to this fragment.
        albumViewModel$delegate = X_2.b(
            fragment,
            U4.u_2.b(AlbumViewModel.class),
            new a_2() {
                @Override
                public final n0_2 c() {
                    return X_2.a(ownerLazy).getViewModelStore();
                }
            },
            new a_2() {

                @Override
                public final b0.a_2 c() {
                    a_2 extrasProducer = null;
                    b0.a_2 creationExtras;
                    // extrasProducer is never set here, so the owner's default extras are what
                    // apply.
                    if (extrasProducer != null) {
                        creationExtras = (b0.a_2) extrasProducer.c();
                        if (creationExtras != null) {
                            return creationExtras;
                        }
                    }

                    // Owners that do not supply default extras fall back to a fixed empty default.
                    o0_2 owner = X_2.a(ownerLazy);
                    o_2 owner2 = owner instanceof o_2 ? (o_2) owner : null;
                    if (owner2 != null) {
                        return owner2.getDefaultViewModelCreationExtras();
                    }

                    return b0.a_2.a_3.b;
                }
            },
            new a_2() {

                @Override
                public final l0_2.c_2 c() {
                    o0_2 owner = X_2.a(ownerLazy);
                    o_2 owner2 = owner instanceof o_2 ? (o_2) owner : null;
                    if (owner2 != null) {
                        // The owner's factory is preferred; otherwise the fragment's own default
                        // factory is used.
                        l0_2.c_2 factory = owner2.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    return CreateAlbumFragment.this.getDefaultViewModelProviderFactory();

                }
            });

        // View model shared with the host activity.
        selectionViewModel$delegate = X_2.b(
            fragment,
            U4.u_2.b(MainViewModel.class),
            new a_2() {
                @Override
                public final n0_2 c() {
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // at the moment of first access.
                    return CreateAlbumFragment.this.requireActivity().getViewModelStore();
                }
            },
            new a_2() {
                @Override
                public final b0.a_2 c() {
                    a_2 extrasProducer = null;
                    b0.a_2 creationExtras;
                    if (extrasProducer != null) {
                        creationExtras = (b0.a_2) extrasProducer.c();
                        if (creationExtras != null) {
                            return creationExtras;
                        }
                    }
                    return CreateAlbumFragment.this.requireActivity().getDefaultViewModelCreationExtras();
                }
            },
            new a_2() {
                @Override
                public final l0_2.c_2 c() {
                    return CreateAlbumFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                }
            });
    }

    /**
     * Shared factory instance; use newInstance to build fragments with their arguments.
     */
    public static final CreateAlbumFragmentFactory Companion = new CreateAlbumFragmentFactory(null);
}
