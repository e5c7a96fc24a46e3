/*
 * Wrapped in a FunctionObserver by observeAlbums; each LiveData value is cast to List and applied
 * through onAlbumsChanged, which returns Unit.
 */
package app.medialist;

import kotlin.jvm.functions.Function1;

import java.util.List;

// Forwards album list updates to AlbumListPresenter.
public final class AlbumsCallback implements Function1 {
    public final AlbumListPresenter presenter;

    public AlbumsCallback(AlbumListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        return AlbumListPresenter.onAlbumsChanged(this.presenter, (List) obj);
    }
}
