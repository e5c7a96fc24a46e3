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

    private final MutableLiveData<Boolean> liveData;
    private final Flow<List<CustomAlbum>> repository;


    public AlbumViewModel(MediaRepository mediaLocalDataSource) {
        super();
        Intrinsics.checkNotNullParameter(mediaLocalDataSource, "mediaLocalDataSource");
        this.liveData = new MutableLiveData<>();
        // getCustomAlbumList is called once here, and every getRepository call returns that same
        // object.
        this.repository = mediaLocalDataSource.getCustomAlbumList();
    }

    public final Flow<List<CustomAlbum>> getRepository() {
        return this.repository;
    }

    public final LiveData<Boolean> getLiveData() {
        return this.liveData;
    }
}
