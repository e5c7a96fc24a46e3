/*
 * SingletonComponentImpl's fragment component implements this with an empty body, because
 * PlayListFragment has no injected members.
 */
package app.album.detail;

/**
 * Receives the fragment that InjectableFragment.inject supplies, at most once per fragment
 * instance.
 */
public interface PlayListFragment_GeneratedInjector {
    void injectPlayListFragment(PlayListFragment fragment);
}
