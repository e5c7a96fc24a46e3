/*
 * Loads every audio item, sorted by title, and every video item from the repository, then groups
 * them by folder path. The result, a loading flag and an error flag are exposed read-only as
 * LiveData.
 */
package app.folder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.caldarex.medialoader_api.model.Media
import me.caldarex.medialoader_api.model.MediaSortOrder

class MediaFolderViewModel(
    private val mediaLocalDataSource: MediaRepository,
) : ViewModel() {
    private val loadingData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private val foldersData: MutableLiveData<Map<String, List<Media>>> =
        MutableLiveData<Map<String, List<Media>>>()

    private val errorData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun getLoading(): LiveData<Boolean> {
        return loadingData
    }

    fun getFolders(): LiveData<Map<String, List<Media>>> {
        return foldersData
    }

    fun getErrors(): LiveData<Boolean> {
        return errorData
    }

    /**
     * The loading flag is true only while the IO work runs. On failure the error flag is posted
     * and the folders become an empty map.
     */
    fun loadFolders() {
        viewModelScope.launch(Dispatchers.Main) {
            loadingData.value = true
            val results: Map<String, List<Media>> = withContext(Dispatchers.IO) {
                try {
                    val mediaList =
                        mediaLocalDataSource.getAudioList(MediaSortOrder.SORT_AUDIO_BY_TITLE)
                    // Videos are appended to the returned audio list. Within each folder, audio
                    // items therefore come first in title order, then videos.
                    mediaList.addAll(mediaLocalDataSource.getVideoList())
                    val results = mutableMapOf<String, MutableList<Media>>()
                    for (media in mediaList) {
                        val list = results.getOrPut(media.folderPath) {
                            mutableListOf()
                        }
                        list.add(media)
                    }
                    return@withContext results
                } catch (e: Exception) {
                    // postValue is used because this runs on the IO dispatcher, not the main
                    // thread.
                    errorData.postValue(true)
                    return@withContext emptyMap()
                }
            }
            foldersData.value = results
            loadingData.value = false
        }
    }
}
