/*
 * Searches the repository's audio and video lists for a keyword and publishes the matches as
 * LiveData. search cancels any earlier search, records the keyword and runs both filters on the IO
 * dispatcher. highlightKeyword reuses that stored keyword, so it follows the most recently started
 * search.
 */
package app.media.results

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media.MediaRepository
import app.util.SpanUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.caldarex.medialoader_api.model.Media
import me.caldarex.medialoader_api.model.MediaSortOrder

class SearchViewModel(application: Application, private val mediaLocalDataSource: MediaRepository)
    : AndroidViewModel(application) {
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _results = MutableLiveData<List<Media>>()
    val results: LiveData<List<Media>> get() = _results

    /**
     * Set by search and read by highlightKeyword; empty until the first search runs.
     */
    private var keyword = ""

    // The search still running; a newer keyword cancels it so its results never replace newer ones.
    private var searchJob: Job? = null

    fun search(keyword: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.Main) {
            this@SearchViewModel.keyword = keyword

            _loading.value = true

            _results.value = withContext(Dispatchers.IO) {
                // A blank keyword such as "  " yields an empty list without reading the
                // repository.
                if (keyword.isBlank())
                    emptyList()
                else
                    filterAudio(keyword).toMutableList().apply {
                        addAll(filterVideo(keyword))
                    }
            }

            _loading.value = false
        }
    }

    private fun filterAudio(keyword: String): List<Media> {
        return with(mediaLocalDataSource) {
            getAudioList(MediaSortOrder.SORT_AUDIO_BY_TITLE)
                    .filter { (it.title.contains(keyword, true)) or (it.artist.contains(keyword, true)) }
        }
    }

    private fun filterVideo(keyword: String): List<Media> {
        return with(mediaLocalDataSource) {
            getVideoList()
                    .filter { (it.title.contains(keyword, true)) or (it.artist.contains(keyword, true)) }
        }
    }

    fun highlightKeyword(messageText: String): CharSequence {
        // Highlight color resource
        val color = ContextCompat.getColor(getApplication<Application>(), 2131100257)

        // Escaping makes the keyword match literally, so "a.b" highlights only that exact text and
        // not "axb".
        return SpanUtils.makeRegexSpan(messageText, Regex.escape(keyword), color)
    }
}
