/*
 * Injection entry point that HiltFragment.inject calls with the fragment, after casting the
 * generated component.
 */
package app.ui.albumdetail;

public interface AlbumDetailInjector {
    void inject(AlbumDetailFragment injectedFragment);
}
