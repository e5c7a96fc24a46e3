/*
 * Runs custom-album inserts and deletes on the IO dispatcher and reports them through two LiveData
 * values set on the main thread. Each call sets loading to true, stores whether the repository
 * call finished without an exception in result, then sets loading back to false.
 */
package app.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.caldarex.musicplayer.data.model.CustomAlbum

class CustomAlbumViewModel(private val mediaLocalDataSource: MediaRepository) : ViewModel() {
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    /**
     * Shared by insertAlbum and deleteAlbum, so an observer sees only the outcome of the latest
     * finished call, not which operation produced it.
     */
    private val _result = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> get() = _result

    fun insertAlbum(customAlbum: CustomAlbum) {
        viewModelScope.launch(Dispatchers.Main) {
            _loading.value = true

            // Any exception from the repository becomes false here instead of escaping the
            // coroutine.
            _result.value = withContext(Dispatchers.IO) {
                try {
                    mediaLocalDataSource.insertCustomAlbum(customAlbum)
                    true
                } catch (e: Exception) {
                    false
                }
            }

            _loading.value = false
        }
    }

    /**
     * Deletes the album; like insertAlbum, a failure becomes a false result.
     */
    fun deleteAlbum(customAlbum: CustomAlbum) {
        viewModelScope.launch(Dispatchers.Main) {
            _loading.value = true
            _result.value = withContext(Dispatchers.IO) {
                try {
                    mediaLocalDataSource.deleteCustomAlbum(customAlbum)
                    true
                } catch (e: Exception) {
                    false
                }
            }
            _loading.value = false
        }
    }
}
