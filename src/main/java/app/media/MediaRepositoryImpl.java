/*
 * Implements MediaRepository by delegation: audio and video lists come from two loaders, and
 * custom albums go through the MediaDao. The constructor rejects any null dependency, so later
 * calls use the fields directly. Methods that take a Continuation ignore it, run the DAO call
 * inline and return Unit at once, so they never suspend.
 */
package app.media;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;

import java.util.ArrayList;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import me.caldarex.medialoader_api.model.MediaSortOrder;

import kotlin.coroutines.Continuation;
import app.media.api.MediaLoader;
import app.media.api.VideoMediaLoader;
import kotlinx.coroutines.flow.Flow;
import storage.MediaDao;

public final class MediaRepositoryImpl implements MediaRepository {
    private final ContentResolver contentResolver;
    private final MediaDao mediaDao;
    private final MediaLoader audioLocalDataSource;
    private final VideoMediaLoader videoLocalDataSource;

    public MediaRepositoryImpl(ContentResolver contentResolver, MediaDao mediaDao, MediaLoader audioLocalDataSource,
            VideoMediaLoader videoLocalDataSource) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(mediaDao, "mediaDao");
        Intrinsics.checkNotNullParameter(audioLocalDataSource, "audioLocalDataSource");
        Intrinsics.checkNotNullParameter(videoLocalDataSource, "videoLocalDataSource");
        this.contentResolver = contentResolver;
        this.mediaDao = mediaDao;
        this.audioLocalDataSource = audioLocalDataSource;
        this.videoLocalDataSource = videoLocalDataSource;
    }

    @Override
    public void clearAll() {
        // Both loaders are cleared, audio first and then video; custom albums held by the DAO are
        // untouched.
        this.audioLocalDataSource.clear();
        this.videoLocalDataSource.clear();
    }

    @Override
    public ArrayList getAudioList(MediaSortOrder sortOrder) {
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        // Sorting is left entirely to the audio loader; the order only selects by title or by
        // album.
        return this.audioLocalDataSource.getSortedMedia(sortOrder);
    }

    @Override
    public ArrayList getVideoList() {
        // No sort order applies to videos; the list comes back in whatever order the video loader
        // gives.
        return this.videoLocalDataSource.getVideos();
    }

    @Override
    public Object deleteCustomAlbum(CustomAlbum customAlbum, Continuation continuation) {
        // The delete has finished by the time Unit is returned, since nothing here is deferred.
        this.mediaDao.deleteCustomAlbum(customAlbum);
        return Unit.INSTANCE;
    }

    @Override
    public Object updateCustomAlbum(CustomAlbum customAlbum, Continuation continuation) {
        this.mediaDao.updateCustomAlbum(customAlbum);
        return Unit.INSTANCE;
    }

    @Override
    public Flow getCustomAlbumList() {
        System.out.print("MainViewModelTest getCustomAlbumList " + this.mediaDao + "\n");
        // The DAO's Flow is returned unchanged, so collectors see album changes as the DAO emits
        // them.
        return this.mediaDao.getCustomAlbumList();
    }

    @Override
    public Object insertCustomAlbum(CustomAlbum customAlbum, Continuation continuation) {
        System.out.print("MainViewModelTest insertCustomAlbum " + this.mediaDao + "\n");
        this.mediaDao.insertCustomAlbum(customAlbum);
        return Unit.INSTANCE;
    }

    @Override
    public CustomAlbum getCustomAlbum(long id) {
        // Lookup by id goes straight to the DAO; what an unknown id yields is decided there.
        return this.mediaDao.getCustomAlbum(id);
    }
}
