/*
 * Saves a user-built album and reports progress to observers through three LiveData streams.
 * saveAlbum raises the loading flag on the main dispatcher, then on the IO dispatcher stores the
 * optional cover image and either updates the given album or inserts a new one. The outcome is
 * posted as a Completed result before loading is cleared. Failures escaping the coroutine reach
 * the error stream through a shared handler, while repository errors become the result's boolean.
 */
package app.album.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.album.viewmodel.AlbumEditController.CreateAlbumResult
import app.media.MediaRepository
import app.util.LocalImageStore
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.caldarex.musicplayer.data.model.CustomAlbum
import kr.caldarex.musicplayer.data.model.bo.ImageBo
import me.caldarex.medialoader_api.model.Media

class AlbumViewModel(
    application: Application,
    private val mediaLocalDataSource: MediaRepository
) : AndroidViewModel(application) {

    private val _loadingLiveData = MutableLiveData<Boolean>()

    private val _errorLiveData = MutableLiveData<Throwable>()

    private val _resultLiveData = MutableLiveData<CreateAlbumResult.Completed>()

    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData
    val errorLiveData: LiveData<Throwable>
        get() = _errorLiveData
    val resultLiveData: LiveData<CreateAlbumResult.Completed>
        get() = _resultLiveData

    // Publishes uncaught coroutine failures to the error LiveData
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _errorLiveData.value = exception
        }
    }

    private suspend fun insertAlbum(album: CustomAlbum): CreateAlbumResult.Completed = withContext(Dispatchers.IO) {
        // Any Exception from insertCustomAlbum becomes Insert(false), so it reaches
        // resultLiveData, not errorLiveData.
        CreateAlbumResult.Completed.Insert(try {
            mediaLocalDataSource.insertCustomAlbum(album)
            true
        } catch (e: Exception) {
            false
        })
    }

    private suspend fun updateAlbum(album: CustomAlbum): CreateAlbumResult.Completed = withContext(Dispatchers.IO) {
        // The flag is true only when updateCustomAlbum returns without throwing.
        CreateAlbumResult.Completed.Update(try {
            mediaLocalDataSource.updateCustomAlbum(album)
            true
        } catch (e: Exception) {
            false
        })
    }

    suspend fun loadAlbumById(id: Long?): CustomAlbum? = withContext(Dispatchers.IO + exceptionHandler) {
        // A null id returns null without querying the repository.
        id?.let { mediaLocalDataSource.getCustomAlbum(it) }
    }

    fun saveAlbum(albumName: String, mediaList: MutableList<Media>, bitmap: ImageBo?, album: CustomAlbum?) = viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
        _loadingLiveData.value = true

        val result = withContext(Dispatchers.IO) {
            // The cover is saved as "<fileName>.jpeg", e.g. fileName "cover" gives "cover.jpeg".
            // The path is the empty string when no image is given or saveBitmap reports failure.
            val imagePath = bitmap?.let {
                getApplication<Application>().run {
                    if (LocalImageStore.saveBitmap(
                            this,
                            "${it.fileName}.jpeg",
                            it.bitmap
                        )
                    ) {
                        LocalImageStore.getFilePath(
                            this,
                            "${it.fileName}.jpeg"
                        )
                    } else ""
                }

            } ?: ""

            // The album is changed in place before the update, so the caller's object holds the
            // new name, media and path even if the update fails.
            if (album != null) {
                album.name = albumName
                album.mediaList = mediaList
                album.imagePath = imagePath

                updateAlbum(album)
            } else {
                val newAlbum = CustomAlbum(
                    0,
                    albumName,
                    mediaList,
                    imagePath,
                    true
                )

                insertAlbum(newAlbum)
            }
        }

        // Runs on the main dispatcher once withContext returns, so the result is posted before
        // loading is cleared.
        _resultLiveData.value = result

        _loadingLiveData.value = false
    }
}
