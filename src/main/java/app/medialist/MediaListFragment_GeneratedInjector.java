/*
 * Declares the one method through which MediaListFragment receives its injected members.
 */
package app.medialist;

/** Members injector of MediaListFragment; the fragment component implements it (InjectableFragment.inject). */
public interface MediaListFragment_GeneratedInjector {
    void injectMediaListFragment(MediaListFragment mediaListFragment);
}
