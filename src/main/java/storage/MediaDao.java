/*
 * Blocking writes and a single lookup by id, plus getCustomAlbumList, a Flow that emits the whole
 * table again after each change.
 */
package storage;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kr.caldarex.musicplayer.data.model.CustomAlbum;

/**
 * Room DAO of MediaPlayer.db: the user's custom albums (table custom_album).
 */
public interface MediaDao {
    void insertCustomAlbum(CustomAlbum customAlbum);

    void updateCustomAlbum(CustomAlbum customAlbum);

    void deleteCustomAlbum(CustomAlbum customAlbum);

    Flow<List<CustomAlbum>> getCustomAlbumList();

    CustomAlbum getCustomAlbum(long id);
}
