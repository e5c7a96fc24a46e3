package app.media;

import java.util.ArrayList;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

import me.caldarex.medialoader_api.model.MediaSortOrder;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * One interface for media lists and for storing custom albums.
 */
public interface MediaRepository {
    void clearAll();

    ArrayList getAudioList(MediaSortOrder sortOrder);

    ArrayList getVideoList();

    /**
     * Suspend-style signatures where the Continuation is the coroutine callback and results come
     * back as Object.
     */
    Object deleteCustomAlbum(CustomAlbum customAlbum, Continuation continuation);

    Object updateCustomAlbum(CustomAlbum customAlbum, Continuation continuation);

    Flow getCustomAlbumList();

    Object insertCustomAlbum(CustomAlbum customAlbum, Continuation continuation);

    CustomAlbum getCustomAlbum(long id);
}
