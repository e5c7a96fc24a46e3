/*
 * Declares the one method through which SearchFragment receives its injected members.
 */
package app.media.results;

/** Members injector of SearchFragment; the fragment component implements it (BaseFragment.inject). */
public interface SearchFragment_GeneratedInjector {
    void injectSearchFragment(SearchFragment searchFragment);
}
