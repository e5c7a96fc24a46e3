/*
 * A single-method callback through which an implementer is handed a SearchFragment.
 */
package app.media.results;

public interface SearchFragmentCallback {
    void onSearchFragment(SearchFragment searchFragment);
}
