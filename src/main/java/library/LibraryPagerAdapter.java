/*
 * Supplies the library pages to the ViewPager2. The tab list is a lazily built list of string
 * resource ids: four tabs in browse mode, three in selection mode. Each id maps to a media list or
 * folder fragment created in the adapter's list mode. Created fragments are kept by tab id through
 * weak references, so LibraryFragment and PageScrollCallback can reach a live page by its id.
 */
package library;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import app.folder.FolderListFragment;
import app.medialist.MediaListFragment;
import app.ui2.SelectionState;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.caldarex.medialoader_api.model.MediaListType;
import me.caldarex.medialoader_api.model.MediaSortOrder;

public final class LibraryPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    private final SelectionState listMode;
    /**
     * Maps each tab id to a WeakReference of its fragment. Entries are only ever added; once a
     * fragment is collected, its entry yields null.
     */
    private HashMap fragmentCache;
    /**
     * Built on the first getTabIds call, after the constructor has set listMode.
     */
    private final Lazy tabIds;

    // In selection mode the album tab is left out.
    private static final List buildTabIds(LibraryPagerAdapter adapter) {
        boolean selectedMode = adapter.listMode instanceof SelectionState.SelectedMode;
        Integer folderTab = 2131886243;
        Integer videoTab = 2131886387;
        Integer audioTab = 2131886124;
        return selectedMode ? CollectionsKt.listOf(new Integer[]{audioTab, videoTab, folderTab})
                : CollectionsKt.listOf(new Integer[]{Integer.valueOf(2131886118), audioTab, videoTab, folderTab});
    }

    /**
     * Static bridge called by the lazy initializer.
     */
    public static final List computeTabIds(LibraryPagerAdapter adapter) {
        return buildTabIds(adapter);
    }

    public LibraryPagerAdapter(Fragment fragment, SelectionState listMode) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(listMode, "listMode");
        this.listMode = listMode;
        this.fragmentCache = new HashMap();
        this.tabIds = LazyKt.lazy(() -> computeTabIds(LibraryPagerAdapter.this));
    }

    /**
     * Returns a new fragment on each call; any id other than the four known ones throws
     * IllegalArgumentException.
     */
    private final Fragment createFragmentForTab(int tabId) {
        Fragment fragment;
        switch (tabId) {
            case 2131886118:
                fragment = MediaListFragment.Companion.newInstance(MediaListType.ONLY_AUDIO, MediaSortOrder.SORT_AUDIO_BY_ALBUM, this.listMode);
                break;
            case 2131886124:
                fragment = MediaListFragment.Companion.newInstance(MediaListType.ONLY_AUDIO, MediaSortOrder.SORT_AUDIO_BY_TITLE, this.listMode);
                break;
            case 2131886243:
                fragment = FolderListFragment.Companion.newInstance(this.listMode);
                break;
            case 2131886387:
                fragment = MediaListFragment.Companion.newInstance(MediaListType.ONLY_VIDEO, MediaSortOrder.SORT_AUDIO_BY_TITLE, this.listMode);
                break;
            default:
                throw new IllegalArgumentException("NOT support LibraryAdapter#tabId");
        }

        return fragment;
    }

    @Override
    public Fragment createFragment(int position) {

        // The map is written only on a miss. If a hit's fragment has been collected, a new
        // fragment is returned without being stored.
        Map cache = this.fragmentCache;
        // position must lie within the tab list, or get throws.
        Object tabId = this.getTabIds().get(position);
        Object cached = cache.get(tabId);
        if (cached == null) {
            Fragment fragment = createFragmentForTab(((Number) this.getTabIds().get(position)).intValue());
            WeakReference reference = new WeakReference(fragment);
            cache.put(tabId, reference);
            cached = reference;
        }
        Fragment fragment = (Fragment) ((WeakReference) cached).get();
        return fragment == null ? this.createFragmentForTab(((Number) this.getTabIds().get(position)).intValue()) : fragment;
    }

    @Override
    public int getItemCount() {
        return this.getTabIds().size();
    }

    public final Fragment getCachedFragment(int tabId) {
        // The int is boxed to an Integer, which matches the Integer keys stored by createFragment.
        WeakReference reference = (WeakReference) this.fragmentCache.get(tabId);
        return reference != null ? (Fragment) reference.get() : null;
    }

    public final List getTabIds() {
        return (List) this.tabIds.getValue();
    }
}
