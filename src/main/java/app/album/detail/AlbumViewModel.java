/*
 * Gives the album screen a loading flag and the repository's flow of custom album lists, both of
 * which are fixed when the model is built.
 */
package app.album.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.media.MediaRepository;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading;
    private final Flow<List<CustomAlbum>> customAlbumList;


    public AlbumViewModel(MediaRepository mediaLocalDataSource) {
        super();
        Intrinsics.checkNotNullParameter(mediaLocalDataSource, "mediaLocalDataSource");
        this.loading = new MutableLiveData<>();
        // The repository is asked once here, and every getCustomAlbumList call returns that same
        // object.
        this.customAlbumList = mediaLocalDataSource.getCustomAlbumList();
    }

    public final Flow<List<CustomAlbum>> getCustomAlbumList() {
        return this.customAlbumList;
    }

    /**
     * Returned as LiveData so that callers can observe the flag but cannot set it.
     */
    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }
}
