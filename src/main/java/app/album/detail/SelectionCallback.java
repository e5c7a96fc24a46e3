package app.album.detail;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the argument to MediaListFragment.onLoadingChanged. Any non-Boolean argument throws
 * ClassCastException.
 */
public final class SelectionCallback implements Function1 {
    public final MediaListFragment delegate;

    public SelectionCallback(MediaListFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object o) {

        return MediaListFragment.onLoadingChanged(delegate, (Boolean) o);
    }
}
