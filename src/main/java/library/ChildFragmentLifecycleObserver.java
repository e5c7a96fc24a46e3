/*
 * Delays a list seek until a child fragment reaches the resumed state. PageScrollCallback attaches
 * it to a page fragment that is not yet resumed. On that fragment's ON_RESUME, if the owner is a
 * MediaListFragment, it posts a seek to the stored row 300 ms later on the given view. It then
 * detaches itself, so it acts at most once.
 */
package library;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.medialist.MediaListFragment;

final class ChildFragmentLifecycleObserver implements LifecycleEventObserver {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Used only as a handler to post the delayed seek onto the main thread.
     */
    private final View postView;
    /**
     * Row index inside the media list, not the pager page index.
     */
    private final int position;

    public static final void seekTo(MediaListFragment fragment, ChildFragmentLifecycleObserver observer) {
        seekToPosition(fragment, observer);
    }

    public ChildFragmentLifecycleObserver(View postView, int position) {
        Intrinsics.checkNotNullParameter(postView, "postView");
        this.postView = postView;
        this.position = position;
    }

    private static final void seekToPosition(MediaListFragment fragment, ChildFragmentLifecycleObserver observer) {
        fragment.seekTo(observer.position);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event) {
            case ON_RESUME:
                Log.d("ChdFrgLifecycleObserver", "ChildFragmentLifecycleObserver#ON_RESUME");
                // Only a MediaListFragment can seek; any other lifecycle owner just logs.
                MediaListFragment fragment = source instanceof MediaListFragment ? (MediaListFragment) source : null;
                if (fragment != null) {

                    Log.d("ChdFrgLifecycleObserver", "ChildFragmentLifecycleObserver#source is SortOrderFragment");
                    // The seek runs 300 ms after this callback returns, not inside lifecycle
                    // dispatch.
                    this.postView.postDelayed(() -> seekTo(fragment,
                            ChildFragmentLifecycleObserver.this), 300L);
                } else {
                    Log.d("ChdFrgLifecycleObserver", "ChildFragmentLifecycleObserver#source is NOT SortOrderFragment");

                }

                // Removed on the first ON_RESUME whether or not a seek was scheduled, so later
                // resumes never seek again.
                source.getLifecycle().removeObserver(this);
                break;
            // Every other event is ignored, and the observer stays attached until a resume
            // arrives.
            default:
                break;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
