/*
 * Binds a two-column album grid to the album LiveData in MainViewModel for one fragment. The
 * constructor takes the views from MainViewHolder, sets up the grid with a lazily built
 * AlbumAdapter, and then subscribes. The subscription goes through FunctionObserver and
 * AlbumsCallback, which send each list that is emitted to updateList. updateList switches between
 * the grid and the empty image and submits the list to the adapter. Both the adapter data observer
 * and onVisibilityChanged scroll the grid back to position 0.
 */
package app.medialist;

import app.album.MainViewModel;
import app.util.Logger;
import app.ui2.AlbumAdapter;
import app.ui2.AppDependencies;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import me.caldarex.medialoader_api.model.MediaListType;

public final class AlbumListPresenter {

    /**
     * May be null, either passed as null or not found on the activity; onVisibilityChanged then
     * skips the screen report.
     */
    private final FirebaseAnalytics analytics;
    private final FragmentActivity activity;

    /**
     * Holds the AlbumAdapter until it is first read; AdapterFactory builds it around the
     * activity's support FragmentManager.
     */
    private final Lazy adapter;
    private final ImageView emptyView;
    private final Fragment fragment;
    private final MainViewModel mainViewModel;
    private final RecyclerView recyclerView;
    public static final Companion companion = new Companion(null);

    // When bit 0x10 of mask is set, the analytics instance is taken from the hosting activity.
    public AlbumListPresenter(FragmentActivity activity, Fragment fragment, MainViewHolder viewHolder, MainViewModel mainViewModel, FirebaseAnalytics analytics, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x10 with an activity that is not AppDependencies gives null
        // analytics, while mask 0 uses the analytics argument unchanged.
        this(activity, fragment, viewHolder, mainViewModel, (mask & 16) != 0 ? (activity instanceof AppDependencies ? ((AppDependencies) activity).getAnalytics() : null) : analytics);
    }

    public AlbumListPresenter(FragmentActivity activity, Fragment fragment, MainViewHolder viewHolder, MainViewModel mainViewModel, FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.activity = activity;
        this.fragment = fragment;
        this.mainViewModel = mainViewModel;
        this.analytics = firebaseAnalytics;
        this.recyclerView = viewHolder.getRecyclerView();
        this.emptyView = viewHolder.getEmptyView();
        this.adapter = LazyKt.lazy(new AdapterFactory(this));
        // The order matters: setupRecyclerView needs recyclerView and the adapter Lazy assigned
        // above, and the adapter is attached before observeAlbums subscribes for lists.
        setupRecyclerView();
        observeAlbums();
    }

    /**
     * Static bridge that lets AdapterFactory reach the private newAdapter.
     */
    public static AlbumAdapter createAdapter(AlbumListPresenter albumListPresenter) {
        return newAdapter(albumListPresenter);
    }

    /**
     * Static bridge for AlbumsCallback; it returns Unit to match the Function1 contract.
     */
    public static Unit onAlbumsChanged(AlbumListPresenter albumListPresenter, List list) {
        return onAlbumsLoaded(albumListPresenter, list);
    }

    /**
     * Lets the anonymous AdapterDataObserver read the private recyclerView field.
     */
    public static final RecyclerView getRecyclerView(AlbumListPresenter albumListPresenter) {
        return albumListPresenter.recyclerView;
    }

    private static final AlbumAdapter newAdapter(AlbumListPresenter albumListPresenter) {
        FragmentManager fragmentManager = albumListPresenter.activity.getSupportFragmentManager();
        return new AlbumAdapter(fragmentManager);
    }

    private final AlbumAdapter getAdapter() {
        return (AlbumAdapter) this.adapter.getValue();
    }

    private final void observeAlbums() {
        // A video-only load is requested only while the view model's video list is empty, so
        // building a second presenter over filled data does not request it again.
        if (this.mainViewModel.isVideoListEmpty()) {
            this.mainViewModel.loadMedia(MediaListType.ONLY_VIDEO, false);
        }
        LiveData albumLiveData = this.mainViewModel.getAlbumLiveData();
        // Observing with the view lifecycle owner ties the subscription to the fragment's view;
        // LiveData removes the observer when that lifecycle is destroyed.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        AlbumsCallback albumsCallback = new AlbumsCallback(this);
        albumLiveData.observe(viewLifecycleOwner, new FunctionObserver(albumsCallback));
    }

    private static final Unit onAlbumsLoaded(AlbumListPresenter albumListPresenter, List list) {
        // Logs the presenter's simple class name and the received list at debug level before
        // applying it.
        Logger.INSTANCE.debug("debug_save_custom_album", "[End - " + albumListPresenter.getClass().getSimpleName() + "] " + list);
        albumListPresenter.updateList(list);
        return Unit.INSTANCE;
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        // Two columns per row; clearing the item animator below makes list updates appear without
        // change animations.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        recyclerView.setAdapter(getAdapter());
        recyclerView.setItemAnimator(null);
        // Keep the list scrolled to the top whenever its content changes.
        getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // onChanged handles whole data-set changes and onItemRangeInserted below handles
                // insertions, so new albums arrive with the first row visible.
                RecyclerView.LayoutManager layoutManager = AlbumListPresenter.getRecyclerView(AlbumListPresenter.this).getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                RecyclerView.LayoutManager layoutManager = AlbumListPresenter.getRecyclerView(AlbumListPresenter.this).getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });
    }

    private final void updateList(List list) {
        boolean hasItems = false;
        // A null list counts as empty, so hasItems stays false; a list of three albums sets it to
        // true and shows the grid.
        if (list != null && (!list.isEmpty())) {
            hasItems = true;
        }
        // Exactly one of the list and empty image is shown.
        this.recyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        this.emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        // The list is submitted even when it is empty or null, so the adapter always receives the
        // latest emission.
        getAdapter().submitList(list);
    }

    /**
     * Acts only on becoming visible: the list returns to the top and the screen name is reported.
     */
    public final void onVisibilityChanged(boolean hidden) {
        if (hidden) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        if (firebaseAnalytics != null) {
            // Reports the fixed screen name AlbumListFragment with no class override, and only
            // when analytics is not null.
            firebaseAnalytics.setCurrentScreen(this.activity, "AlbumListFragment", null);
        }
    }

    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
