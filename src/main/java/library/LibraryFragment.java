/*
 * Hosts a tabbed media library: a ViewPager2 whose pages come from LibraryPagerAdapter, with tab
 * titles, a toolbar menu, and a status bar color that follows the collapsing app bar. The list
 * mode, browse or selection, arrives in the arguments through Companion.newInstance. In selection
 * mode the items passed in are seeded into the activity-scoped MainViewModel, and one toolbar item
 * returns that list as the activity result. onCreateView stores rootView and onViewCreated then
 * wires the views, so any member that reads the view fields must run after that. putSearchResult
 * switches to the audio or video tab and gives a one-shot PageScrollCallback the row to scroll to.
 */
package library;

import kotlin.Lazy;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.core.content.ContextCompat;

import androidx.core.os.BundleKt;

import app.album.MainViewModel;
import app.media.results.PlaybackItem;
import app.medialist.MediaListFragment;
import app.menu.ToolbarMenuProvider;
import app.ui2.SelectionState;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Collection;

import np.NPFog;

public final class LibraryFragment extends Fragment {

    /**
     * The store, extras and factory all come from the host activity, so this MainViewModel is the
     * activity's instance, shared with anything else that uses the activity's store.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new Function0() {
        public final ViewModelStore invoke() {
            return LibraryFragment.this.requireActivity().getViewModelStore();
        }
    }, new Function0() {
        public final CreationExtras invoke() {
            Function0 extrasProducer = null;
            CreationExtras extras;
            if (extrasProducer != null) {
                extras = (CreationExtras) extrasProducer.invoke();
                if (extras != null) {
                    return extras;
                }
            }

            extras = LibraryFragment.this.requireActivity().getDefaultViewModelCreationExtras();
            return extras;
        }
    }, new Function0() {
        public final ViewModelProvider.Factory invoke() {
            return LibraryFragment.this.requireActivity().getDefaultViewModelProviderFactory();
        }
    });
    /**
     * Set in onCreateView. The view fields below are set in setupViews, and each read throws if it
     * happens before they are set.
     */
    private View rootView;
    private MaterialToolbar toolBar;
    private AppBarLayout appBarLayout;
    private ViewPager2 viewPager;
    private LibraryPagerAdapter viewPagerAdapter;
    private TabLayout tabLayout;
    /**
     * True at start and after the collapsed color is applied. The other color is applied only
     * while this is true, so it is set once per expand rather than on every offset change.
     */
    private boolean statusBarLight = true;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Static accessor the page-change callback in setupViews uses to reach the adapter.
     */
    public static final LibraryPagerAdapter getPagerAdapter(LibraryFragment fragment) {
        return fragment.viewPagerAdapter;
    }

    /**
     * Resolved lazily on first use; requireActivity throws if the fragment is not attached.
     */
    private final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    private final void setupViews() {
        // A missing bundle, a missing key, or a value that is not a SelectionState all fall back
        // to browse mode.
        Bundle args = this.getArguments();
        SelectionState listMode;
        if (args != null) {
            // Below API 33 the untyped getParcelable is used and the type is checked by hand; from
            // 33 the class-checked overload is used through BundleCompat.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Parcelable parcelable = args.getParcelable("bundle_key_list_mode");
                listMode = parcelable instanceof SelectionState ? (SelectionState) parcelable : null;
            } else {
                listMode = (SelectionState) BundleCompat.getParcelableCompat(args, "bundle_key_list_mode", SelectionState.class);
            }

            if (listMode == null) {
                listMode = SelectionState.BrowseMode.INSTANCE;
            }
        } else {
            listMode = SelectionState.BrowseMode.INSTANCE;
        }

        boolean selectedMode = listMode instanceof SelectionState.SelectedMode;
        // Replaces the view model's selected list with a copy of the passed items, so the list
        // returned by the toolbar item starts from them.
        if (selectedMode) {
            Collection selectedItems = ((SelectionState.SelectedMode) listMode).getSelectedItems();
            this.getViewModel().setSelectedMediaList(new ArrayList(selectedItems));
        }

        View root = this.rootView;
        // throwUninitializedPropertyAccessException always throws, so each such null check ends
        // the call here instead of continuing with null.
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            root = null;
        }

        this.appBarLayout = root.findViewById(NPFog.d(2067452574));
        this.toolBar = root.findViewById(NPFog.d(2067451990));
        FragmentActivity activity = this.getActivity();
        // The menu is installed only when the host is an AppCompatActivity; otherwise the toolbar
        // gets no menu.
        AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (appCompatActivity != null) {
            // Selection mode and browse mode use different menu resources.
            int menuRes = selectedMode ? 2131623942 : 2131623941;
            MaterialToolbar toolbar = this.toolBar;
            if (toolbar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolBar");
                toolbar = null;
            }

            String title = this.getString(NPFog.d(2065879764));
            Function1 onMenuItemClick = item -> onToolbarMenuItemClick(LibraryFragment.this, (MenuItem) item);
            ToolbarMenuProvider menuProvider = new ToolbarMenuProvider(appCompatActivity, toolbar, menuRes, title, false, 0, onMenuItemClick, 48, null);
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            // Bound to the view lifecycle at RESUMED, so the menu is present only while the view
            // is resumed and is removed when the view is destroyed.
            appCompatActivity.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED);
        }

        this.tabLayout = root.findViewById(NPFog.d(2067452789));
        this.viewPager = root.findViewById(NPFog.d(2067452790));
        // The adapter gets the same list mode, so every page fragment is created in that mode.
        this.viewPagerAdapter = new LibraryPagerAdapter(this, listMode);
        ViewPager2 pager = this.viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            pager = null;
        }

        LibraryPagerAdapter adapter = this.viewPagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            adapter = null;
        }

        pager.setAdapter(adapter);
        TabLayout tabs = this.tabLayout;
        if (tabs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            tabs = null;
        }

        // The mediator is attached with autoRefresh on and smooth scrolling off, and it names each
        // tab through setTabTitle by position.
        ViewPager2 mediatorPager = this.viewPager;
        if (mediatorPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            mediatorPager = null;
        }

        (new TabLayoutMediator(tabs, mediatorPager, true, false,
                (tab, position) -> setTabTitle(LibraryFragment.this, tab, position))).attach();
        pager = this.viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            pager = null;
        }

        // On each page selection, the live cached fragment for that tab reloads its list if it is
        // a MediaListFragment.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                LibraryPagerAdapter pagerAdapter = LibraryFragment.getPagerAdapter(LibraryFragment.this);
                LibraryPagerAdapter currentAdapter = null;
                if (pagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    pagerAdapter = null;
                }

                // getOrNull gives null for a position outside the tab list, which skips the
                // refresh.
                Integer tabId = (Integer) CollectionsKt.getOrNull(pagerAdapter.getTabIds(), position);
                if (tabId != null) {
                    int id = tabId;
                    LibraryPagerAdapter latestAdapter = LibraryFragment.getPagerAdapter(LibraryFragment.this);
                    if (latestAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    } else {
                        currentAdapter = latestAdapter;
                    }

                    // Null when that tab's fragment was never created or its weak reference was
                    // cleared; the instanceof check then skips it.
                    Fragment fragment = currentAdapter.getCachedFragment(id);
                    if (fragment instanceof MediaListFragment) {
                        ((MediaListFragment) fragment).refreshList();
                    }
                }

            }
        });

        AppBarLayout appBar = this.appBarLayout;
        if (appBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appBarLayout");
            appBar = null;
        }

        // Every offset change is forwarded to updateStatusBar.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                LibraryFragment.updateStatusBar(LibraryFragment.this, layout, verticalOffset);
            }
        });
    }

    /**
     * Returns true only for the one handled item id; every other item reports not handled.
     */
    private static final boolean onToolbarMenuItemClick(LibraryFragment fragment, MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled = false;
        if (item.getItemId() == 2131362226) {
            Activity activity = fragment.requireActivity();
            Intent intent = new Intent();
            // Hands the view model's selected media list back under "selected_media_list" with RESULT_OK,
            // then closes the activity.
            intent.putParcelableArrayListExtra("selected_media_list", fragment.getViewModel().getSelectedMediaList());
            activity.setResult(Activity.RESULT_OK, intent);
            fragment.requireActivity().finish();
            handled = true;
        }

        return handled;
    }

    /**
     * The mediator calls this for each tab, and the tab id at that position is a string resource
     * id used directly as the title. get would throw past the list end, but the mediator counts
     * tabs with the adapter's item count, which is the size of the same list.
     */
    private static final void setTabTitle(LibraryFragment fragment, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        Log.d("LibraryFragment", "TabLayoutMediator tab: " + tab + ", position: " + position + " ");
        LibraryPagerAdapter adapter = fragment.viewPagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            adapter = null;
        }

        CharSequence text = fragment.getText(((Number) adapter.getTabIds().get(position)).intValue());
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        tab.setText(text);
    }

    // Switches the status bar color when the app bar is fully collapsed or starts expanding.
    private static final void updateStatusBar(LibraryFragment fragment, AppBarLayout layout, int verticalOffset) {
        // The bar counts as fully collapsed when the offset's magnitude equals the layout height.
        // For example, with height 300, an offset of -300 takes this branch and -120 does not.
        if (layout.getHeight() == Math.abs(verticalOffset)) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, 2131099715));
                // The view model records the color resource id, not the resolved color value.
                fragment.getViewModel().setStatusBarColor(2131099715);
            }

            fragment.statusBarLight = true;
            Log.d("LibraryFragment", "" + layout.getHeight() + " " + verticalOffset + " " + "collapse");
        } else {
            // Only the first non-collapsed offset after a collapse, or the very first offset,
            // changes the color; later offsets only log.
            if (fragment.statusBarLight) {
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, 2131100281));
                    fragment.getViewModel().setStatusBarColor(2131100281);
                }

                fragment.statusBarLight = false;
            }

            Log.d("LibraryFragment", "changing");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(NPFog.d(2067649148), container, false);
        this.rootView = view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            view = null;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Views are wired here, after onCreateView has stored rootView.
        this.setupViews();
    }

    public final void putSearchResult(PlaybackItem result) {
        Intrinsics.checkNotNullParameter(result, "result");
        Log.d("LibraryFragment", "putSearchResult: " + result);
        int tabId;
        // Only Audio and Video results are handled; any other PlaybackItem returns before the
        // pager is touched.
        if (result instanceof PlaybackItem.Audio) {
            tabId = 2131886124;
        } else {
            if (!(result instanceof PlaybackItem.Video)) {
                return;
            }

            tabId = 2131886387;
        }

        ViewPager2 pager = this.viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            pager = null;
        }

        LibraryPagerAdapter adapter = this.viewPagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            adapter = null;
        }

        // Registered before the page switch, so it receives the onPageSelected call that
        // setCurrentItem triggers.
        ViewPager2.OnPageChangeCallback callback = new PageScrollCallback(pager, adapter, result);
        pager.registerOnPageChangeCallback(callback);
        // The audio tab is at index 1 in browse mode and 0 in selection mode, because only browse
        // mode has the leading album tab.
        int position = adapter.getTabIds().indexOf(tabId);
        // ViewPager2 fires no onPageSelected when asked for the page it already shows, so in that
        // case the callback is invoked directly.
        if (pager.getCurrentItem() != position) {
            ViewPager2 currentPager = this.viewPager;
            if (currentPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                currentPager = null;
            }

            // Jumps straight to the page without a scroll animation.
            currentPager.setCurrentItem(position, false);
        } else {
            callback.onPageSelected(position);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * The mode is stored under the same key setupViews reads, so it is restored along with the
         * arguments when the fragment is recreated.
         */
        public final LibraryFragment newInstance(SelectionState listMode) {
            Intrinsics.checkNotNullParameter(listMode, "listMode");
            LibraryFragment fragment = new LibraryFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("bundle_key_list_mode", listMode)));
            return fragment;
        }
    }

}
