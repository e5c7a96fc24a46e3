/*
 * Rescans media files after listing them from the platform media store. observeProgress first uses
 * queryPaths on the IO dispatcher to read the data paths of the audio table, then the video table.
 * It then goes table by table: it hands all of a table's paths to MediaScannerConnection in one
 * request, then reports one progress step per path on the caller's dispatcher.
 */
package app.sync

import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * The "synchronize" job of the settings screen: re-reads the media store table by table (audio, then
 * video) and asks the system scanner to re-scan every file it lists, so changed tags show up once the
 * app's media cache is cleared.
 */
class SettingsViewModel(private val activity: FragmentActivity) {

    /**
     * This order sets both the reading order and the progress order. The last entry's name is also
     * what the no-media report carries.
     */
    private val tables = listOf(
        "audio" to MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        "video" to MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    )

    /**
     * Reports progress over all tables together: current/total counts every row read so far, and
     * tableName is the table being read, so current == total only at the very end. With no media at
     * all it reports once with 0/0. Cancelling the calling coroutine stops the job between rows.
     */
    suspend fun observeProgress(onProgress: (tableName: String, current: Int, total: Int) -> Unit) {
        // All tables are read before any scan, so the total is known up front. For example, 3
        // audio and 2 video paths give audio 1/5 to 3/5, then video 4/5 and 5/5.
        val rows = withContext(Dispatchers.IO) {
            tables.map { (name, uri) -> name to queryPaths(uri) }
        }
        val total = rows.sumOf { it.second.size }
        if (total == 0) {
            onProgress(tables.last().first, 0, 0)
            return
        }

        var current = 0
        for ((tableName, paths) in rows) {
            if (paths.isEmpty()) continue
            // The whole table's scan request goes out before its rows are counted. So progress
            // counts paths handed to the scanner, not finished scans, and the null callback
            // observes no per-file completion.
            withContext(Dispatchers.IO) {
                MediaScannerConnection.scanFile(activity.applicationContext, paths.toTypedArray(), null, null)
            }
            for (path in paths) {
                // Throws CancellationException if the caller was cancelled. By then this table's
                // scan request has already been sent.
                coroutineContext.ensureActive()
                current++
                onProgress(tableName, current, total)
            }
        }
    }

    private fun queryPaths(uri: Uri): List<String> {
        val paths = mutableListOf<String>()
        // A null cursor yields an empty list, and rows whose data value is null are skipped. use
        // closes the cursor even when reading throws.
        activity.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            while (cursor.moveToNext()) {
                cursor.getString(dataIndex)?.let { paths.add(it) }
            }
        }
        return paths
    }
}
