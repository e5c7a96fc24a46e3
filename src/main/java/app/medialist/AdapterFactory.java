/*
 * Supplies the initializer that AlbumListPresenter passes to LazyKt.lazy, so the adapter is built
 * on the first getAdapter call and reused after that.
 */
package app.medialist;

import kotlin.jvm.functions.Function0;

// Lazily creates the album adapter for AlbumListPresenter.
public final class AdapterFactory implements Function0 {
    public final AlbumListPresenter controller;

    public AdapterFactory(AlbumListPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumListPresenter.createAdapter(this.controller);
    }
}
