/*
 * Adapts PlayListFragment's static loading handler to a Kotlin one-argument function: the fragment
 * is fixed at construction, and each invoke passes it and the cast argument on and returns the
 * handler's result.
 */
package app.album.detail;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the argument to PlayListFragment.onLoadingChanged. Any non-Boolean argument throws
 * ClassCastException.
 */
public final class LoadingCallback implements Function1 {
    public final PlayListFragment delegate;

    public LoadingCallback(PlayListFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object o) {

        return PlayListFragment.onLoadingChanged(delegate, (Boolean) o);
    }
}
