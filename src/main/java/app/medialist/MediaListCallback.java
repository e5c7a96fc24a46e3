/*
 * Single-method callback that is handed a MediaListFragment instance.
 */
package app.medialist;

public interface MediaListCallback {
    void onFragmentReady(MediaListFragment mediaListFragment);
}
