/*
 * Tests the main screen's library tabs through the LibraryScreen helpers. The tab indexes are 0
 * albums, 1 songs, 2 videos and 3 folders. Each test launches fresh on the default library, or on
 * an empty one. It then checks what a list shows and what a tap gives PlaybackManager as its queue
 * and current item.
 */
package library

import android.view.View
import android.widget.TextView
import app.controller.PlaybackManager
import host.Device
import host.TestMedia
import kr.caldarex.musicplayer.R
import kr.caldarex.musicplayer.ui.activity.main.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import library.LibraryScreen.list
import library.LibraryScreen.openTab
import library.LibraryScreen.playing
import library.LibraryScreen.rows
import library.LibraryScreen.tap
import library.LibraryScreen.texts

@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    @Test
    fun songsTabListsByTitleAndATapPlaysThatRow() {
        val main = TestMedia.launch().get() as NewMainActivity
        // Tab 1 is songs, listed by title.
        val songs = list(openTab(main, 1).requireView())
        assertEquals(listOf("Alpha", "Bravo", "Charlie", "Delta"), texts(songs))
        tap(songs, 2)
        assertEquals("Charlie", playing(main))
        // A tap on one row queues the whole list in shown order, not just that row.
        assertEquals(listOf("Alpha", "Bravo", "Charlie", "Delta"), PlaybackManager.getInstance(main).getMediaList().map { it.title })
        val active = main.getColor(R.color.media_active_title)
        // Only the playing row, index 2, takes the active title colour.
        assertEquals(listOf(false, false, true, false), rows(songs).map { it.findViewById<TextView>(R.id.media_title)!!.currentTextColor == active })
    }

    @Test
    fun videosTabListsTheVideoAndATapPlaysIt() {
        val main = TestMedia.launch().get() as NewMainActivity
        val videos = list(openTab(main, 2).requireView())
        // The video is listed by file name, not by the "clip" title in the library list.
        assertEquals(listOf("clip.mp4"), texts(videos))
        tap(videos, 0)
        // The tap reaches the player, which takes the video as its current item; the host does not
        // play video (ExoPlayer), so whether it plays is left to the player's tests.
        assertEquals("clip.mp4", PlaybackManager.getInstance(main).getCurrentMedia()?.title)
    }

    @Test
    fun albumsTabOpensAnAlbumAndPlaysItFromTheTappedTrack() {
        val main = TestMedia.launch().get() as NewMainActivity
        val albums = list(openTab(main, 0).requireView())
        // Sorted, because only the set of albums is checked, not their order.
        assertEquals(listOf("Jazz Album", "Rock Album"), texts(albums, R.id.album_title).sorted())
        // The Rock Album row is found by its title, whatever its position.
        tap(albums, texts(albums, R.id.album_title).indexOf("Rock Album"))
        assertTrue(main.supportFragmentManager.findFragmentByTag("album_detail_fragment")!!.isResumed)
        val tracks = list(main.window.decorView, R.id.album_detail_list)
        assertEquals(listOf("Bravo", "Charlie"), texts(tracks).sorted())
        tap(tracks, 1)
        // Tracks are compared in shown order, so the check holds whichever way the album sorts
        // them.
        assertEquals(texts(tracks)[1], playing(main))
        assertEquals(texts(tracks), PlaybackManager.getInstance(main).getMediaList().map { it.title })
    }

    @Test
    fun foldersTabCountsOpensPlaysAndUpReturns() {
        val main = TestMedia.launch().get() as NewMainActivity
        // Tab 3 is folders, whose list has its own id.
        val folders = list(openTab(main, 3).requireView(), R.id.folder_media_list)
        assertEquals(listOf("Jazz", "Rock"), texts(folders, R.id.folder_media_name).sorted())
        val rock = texts(folders, R.id.folder_media_name).indexOf("Rock")
        // Rock holds b.mp3, c.mp3 and clip.mp4, so the video counts too and the count is 3; Jazz
        // would be 2.
        assertEquals("3", texts(folders, R.id.folder_media_item_count)[rock])
        tap(folders, rock)
        val detail = main.supportFragmentManager.findFragmentByTag("folder_detail_fragment")!!
        val media = list(detail.requireView(), R.id.folder_media_list)
        assertEquals(listOf("Bravo", "Charlie", "clip.mp4"), texts(media).sorted())
        tap(media, texts(media).indexOf("Charlie"))
        assertEquals("Charlie", playing(main))
        // Up closes the folder detail.
        shadowOf(main).clickMenuItem(android.R.id.home)
        Device.settle()
        assertNull(main.supportFragmentManager.findFragmentByTag("folder_detail_fragment"))
    }

    @Test
    fun anEmptyLibraryShowsTheEmptyView() {
        // An empty row list installs an empty library.
        val main = TestMedia.launch(emptyList()).get() as NewMainActivity
        val songs = openTab(main, 1).requireView()
        assertEquals(View.VISIBLE, songs.findViewById<View>(R.id.empty_view)!!.visibility)
        // The list is hidden, not merely empty, while the empty view shows.
        assertEquals(View.GONE, list(songs).visibility)
    }
}
