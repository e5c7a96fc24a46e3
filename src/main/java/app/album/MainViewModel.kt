/*
 * Loads audio and video lists from a MediaRepository, reorders them by a saved play list and
 * exposes them, a progress flag, the current selection and a shared URI to the UI as LiveData. The
 * `audioList` and `videoList` fields cache the last fetched lists, and `selectMedia` turns a Media
 * into an index within them, so `loadMedia` must finish before selection can succeed. Album data
 * is built separately: each emission of `getCustomAlbumList()` triggers a fresh audio query that
 * is grouped by album title. `refresh()` only signals subscribers through a shared flow.
 */
package app.album

import android.app.Application
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.media.MediaRepository
import app.media.results.PlaybackItem
import app.util.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.caldarex.musicplayer.R
import kr.caldarex.musicplayer.data.model.CustomAlbum
import me.caldarex.medialoader_api.model.Media
import me.caldarex.medialoader_api.model.MediaListType
import me.caldarex.medialoader_api.model.MediaSortOrder

class MainViewModel(application: Application, private val mediaLocalDataSource: MediaRepository) : AndroidViewModel(application) {

    /**
     * Cached lists that `selectMedia` indexes into; they stay empty until `fetchMediaList` or the
     * mapped LiveData fills them.
     */
    private var audioList: List<Media> = emptyList()
    private var videoList: List<Media> = emptyList()

    private val _uriData: MutableLiveData<Uri> = MutableLiveData()
    val uriData: LiveData<Uri>
        get() = _uriData

    @ColorRes
    var statusBarColor: Int = 2131100281

    private val _audioListData: MutableLiveData<List<Media>> = MutableLiveData()
    private val _videoListData: MutableLiveData<List<Media>> = MutableLiveData()
    private val _progressData: MutableLiveData<Boolean> = MutableLiveData()
    private val _selectionData: MutableLiveData<PlaybackItem> = MutableLiveData()

    val selectionData: LiveData<PlaybackItem>
        get() = _selectionData

    val progressData: LiveData<Boolean>
        get() = _progressData

    /**
     * No replay or buffer: `emit` suspends until every current collector takes the value, and with
     * no collector the signal is simply dropped.
     */
    private val _refreshFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    val refreshFlow: Flow<Unit>
        get() = _refreshFlow

    // Shows the progress on Main, groups the audio list by album on IO, then hides the progress on Main.
    val albumLiveData = mediaLocalDataSource.getCustomAlbumList()
                            .map {
                                // Prints the running thread name to trace which dispatcher each
                                // stage uses.
                                print("MainViewModelTest mutableShowProgress true " + Thread.currentThread().name + "\n")
                                _progressData.value = true
                                it }
                            .flowOn(Dispatchers.Main)
                            .map {
                                print("MainViewModelTest switchMap " + Thread.currentThread().name + "\n")
                                // The value from getCustomAlbumList() is ignored. Each emission only
                                // triggers regrouping of a fresh audio query sorted by album.
                                groupByAlbum(mediaLocalDataSource.getAudioList(MediaSortOrder.SORT_AUDIO_BY_ALBUM))
                            }
                            .flowOn(Dispatchers.IO)
                            .map {
                                print("MainViewModelTest mutableShowProgress false " + Thread.currentThread().name + "\n")
                                // The stage after this runs on Main because of the next `flowOn`,
                                // which `MutableLiveData.value` requires.
                                _progressData.value = false
                                it
                            }
                            .flowOn(Dispatchers.Main)
                            .distinctUntilChanged()
                            .asLiveData()


    var selectedMediaList = arrayListOf<Media>()

    // Puts the saved play list order first, followed by the remaining media.
    private fun reorderMedia(list: List<Media>, mediaListType: MediaListType): List<Media> {
        // Example: list [A,B,C] with saved ids [C,X,A] gives [C,A]; adding the list and removing
        // duplicates gives [C,A,B]. Ids not found are dropped. With no saved play list the input
        // list is returned unchanged.
        var mutableList = list
        AppPreferences.getPlayList(getApplication(), mediaListType)?.let { playList ->
            mutableList = mutableListOf<Media>().apply { playList.forEach { id -> list.find { it.id == id }?.let { add(it) } } }
                .plus(list).distinct()
        }
        return mutableList
    }

    private fun groupByAlbum(audioList: List<Media>): List<CustomAlbum> {
        // HashSet iteration order is unspecified, so album order does not follow the album-sorted
        // query.
        val albumTitles = HashSet<String>()
        audioList.forEach { audio -> albumTitles.add(audio.albumTitle) }
        val albumList = mutableListOf<CustomAlbum>()
        albumTitles.forEachIndexed { index, albumTitle ->
            val albumAudioList = audioList.filter { audio -> audio.albumTitle == albumTitle }
            // `albumAudioList` holds at least one item, because each title was collected from an
            // audio in the same list. Every album gets id 0L.
            albumList.add(index, CustomAlbum(0L, albumAudioList[0].albumTitle, albumAudioList.toMutableList(), albumAudioList[0].thumbnail))
        }
        return albumList
    }

    private suspend fun fetchMediaList(mediaListType: MediaListType) {
        // Runs on IO, so the lists are published with `postValue` instead of setting `value`
        // directly.
        withContext(Dispatchers.IO) {
            when (mediaListType) {
                MediaListType.ONLY_AUDIO -> {
                    mediaLocalDataSource.getAudioList(MediaSortOrder.SORT_AUDIO_BY_TITLE).let {
                        audioList = reorderMedia(it, mediaListType)
                        _audioListData.postValue(audioList)
                    }
                }
                MediaListType.ONLY_VIDEO -> {
                    mediaLocalDataSource.getVideoList().let {
                        videoList = reorderMedia(it, mediaListType)
                        _videoListData.postValue(videoList)
                    }
                }
            }
        }
    }

    fun loadMedia(mediaListType: MediaListType, showProgress: Boolean = true) {
        viewModelScope.launch(Dispatchers.Main) {
            // Progress is toggled on Main around the suspending fetch; with `showProgress` false
            // the flag is left untouched.
            if (showProgress) _progressData.value = (true)
            fetchMediaList(mediaListType = mediaListType)
            if (showProgress) _progressData.value = (false)
        }
    }

    fun selectMedia(media: Media) {
        // The index uses the cached list for the media type and `indexOf` equality; a media not
        // found (-1) maps to `PlaybackItem.None.INSTANCE`.
        _selectionData.value = when(media.isVideoInclude) {
            true -> videoList.indexOf(media).takeIf { it != -1 }?.let { PlaybackItem.Video(it) } ?: PlaybackItem.None.INSTANCE
            false -> audioList.indexOf(media).takeIf { it != -1  }?.let { PlaybackItem.Audio(it) } ?: PlaybackItem.None.INSTANCE
        }
    }

    fun setUri(uri: Uri?) {
        _uriData.value = uri
    }

    fun isAudioListEmpty() = audioList.isEmpty()

    fun isVideoListEmpty() = videoList.isEmpty()

    val audioListMapped: LiveData<List<Media>>
        get() = _audioListData.map {
            // Each read of this getter builds a new mapped LiveData. It adopts the emitted list
            // only while the cache is empty and otherwise returns the cached list.
            if (isAudioListEmpty()) audioList = it
            audioList
        }

    val videoListMapped: LiveData<List<Media>>
        get() = _videoListData.map {
            // Same rule as the audio mapping, applied to the video cache.
            if (isVideoListEmpty()) videoList = it
            videoList
        }

    fun refresh(): Job {
        // Launched on IO because `emit` may suspend until all collectors receive the signal.
        return viewModelScope.launch(Dispatchers.IO) {
            _refreshFlow.emit(Unit)
        }
    }

    fun clearCache() {
        // Delegates directly to the repository; the cached lists in this class are not cleared.
        mediaLocalDataSource.clearAll()
    }


}
