/*
 * Acts as a one-shot page listener that LibraryFragment.putSearchResult registers to bring a
 * search hit into view. On a page selection it picks the audio or video tab from the result type
 * and gets that tab's fragment from LibraryPagerAdapter, creating one if needed. It asks that
 * fragment, if it is a MediaListFragment, to seek to the result's row. When the fragment is not
 * yet resumed, it also attaches a ChildFragmentLifecycleObserver that seeks once more on resume.
 * It then posts its own removal from the pager.
 */
package library;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.TuplesKt;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.media.results.PlaybackItem;
import app.medialist.MediaListFragment;

final class PageScrollCallback extends ViewPager2.OnPageChangeCallback {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final ViewPager2 viewPager;
    private final LibraryPagerAdapter viewPagerAdapter;
    /**
     * The search hit: its type chooses the tab and its position chooses the list row.
     */
    private final PlaybackItem result;

    public PageScrollCallback(ViewPager2 viewPager, LibraryPagerAdapter viewPagerAdapter, PlaybackItem result) {
        super();
        Intrinsics.checkNotNullParameter(viewPager, "viewPager");
        Intrinsics.checkNotNullParameter(viewPagerAdapter, "viewPagerAdapter");
        Intrinsics.checkNotNullParameter(result, "result");
        this.viewPager = viewPager;
        this.viewPagerAdapter = viewPagerAdapter;
        this.result = result;
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("OnPageChngCallbForScrol", "OnPageChangeCallbackForScrolling#position: " + position);
        PlaybackItem result = this.result;
        Pair tabAndPosition;
        // The first value is the adapter's audio tab id. For example, an Audio result at position
        // 12 gives the pair (audio tab, 12).
        if (result instanceof PlaybackItem.Audio) {
            tabAndPosition = TuplesKt.to(2131886124, ((PlaybackItem.Audio) this.result).getPosition());
        } else {
            // For any other result type, nothing happens and the callback stays registered.
            if (!(result instanceof PlaybackItem.Video)) {
                return;
            }

            tabAndPosition = TuplesKt.to(2131886387, ((PlaybackItem.Video) this.result).getPosition());
        }

        int tabId = ((Number) tabAndPosition.getFirst()).intValue();
        int itemPosition = ((Number) tabAndPosition.getSecond()).intValue();
        // With no live cached fragment, createFragment is given the selected page position, not
        // the tab id.
        Fragment fragment = this.viewPagerAdapter.getCachedFragment(tabId);
        if (fragment == null) {
            fragment = this.viewPagerAdapter.createFragment(position);
        }

        Lifecycle.State state = fragment.getLifecycle().getCurrentState();
        Log.d("OnPageChngCallbForScrol", "selected#fragment: " + fragment + " state: " + state);
        MediaListFragment mediaListFragment;
        // A resumed fragment can seek at once.
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            mediaListFragment = fragment instanceof MediaListFragment ? (MediaListFragment) fragment : null;
            if (mediaListFragment != null) {
                mediaListFragment.seekTo(itemPosition);
            }

            this.viewPager.post(() -> this.viewPager.unregisterOnPageChangeCallback(this));
        } else {
            // Otherwise the observer repeats the seek 300 ms after the fragment's next ON_RESUME.
            ChildFragmentLifecycleObserver observer = new ChildFragmentLifecycleObserver(this.viewPager, itemPosition);
            fragment.getLifecycle().addObserver(observer);
        }

        mediaListFragment = fragment instanceof MediaListFragment ? (MediaListFragment) fragment : null;
        if (mediaListFragment != null) {
            mediaListFragment.seekTo(itemPosition);
        }

        // Removal is posted, so it happens after the pager has finished dispatching this call.
        this.viewPager.post(() -> this.viewPager.unregisterOnPageChangeCallback(this));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }



}
