/*
 * Contract for the media data layer. Audio and video lists are returned directly, while custom
 * albums are written through suspend functions and read as a Flow or by id.
 */
package app.media

import java.util.ArrayList

import kr.caldarex.musicplayer.data.model.CustomAlbum

import me.caldarex.medialoader_api.model.Media
import me.caldarex.medialoader_api.model.MediaSortOrder

import kotlinx.coroutines.flow.Flow

/**
 * One interface for media lists and for storing custom albums.
 */
interface MediaRepository {
    fun clearAll()

    /**
     * The given sort order decides the order of the returned audio list.
     */
    fun getAudioList(sortOrder: MediaSortOrder): ArrayList<Media>

    fun getVideoList(): ArrayList<Media>

    /**
     * Suspend functions: from Java they take the Continuation as the coroutine callback and give
     * their result back as Object.
     */
    suspend fun deleteCustomAlbum(customAlbum: CustomAlbum)

    suspend fun updateCustomAlbum(customAlbum: CustomAlbum)

    fun getCustomAlbumList(): Flow<List<CustomAlbum>>

    suspend fun insertCustomAlbum(customAlbum: CustomAlbum)

    /**
     * The return type is nullable, so callers must handle an id with no stored album.
     */
    fun getCustomAlbum(id: Long): CustomAlbum?
}
