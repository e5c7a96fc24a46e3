package app.album.detail;

import androidx.lifecycle.G_2;
import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;

import app.media.MediaRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumViewModel extends ViewModel {

    private final L_2 liveData;
    private final f5.c_2 repository;


    public AlbumViewModel(MediaRepository mediaLocalDataSource) {
        super();
        Intrinsics.checkNotNullParameter(mediaLocalDataSource, "mediaLocalDataSource");
        this.liveData = new L_2();
        // getCustomAlbumList is called once here, and every getRepository call returns that same
        // object.
        this.repository = mediaLocalDataSource.getCustomAlbumList();
    }

    public final f5.c_2 getRepository() {
        return this.repository;
    }

    public final G_2 getLiveData() {
        return this.liveData;
    }
}
