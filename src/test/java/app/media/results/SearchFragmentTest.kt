/*
 * Drives search from the Library toolbar and follows a chosen result back into the library. The
 * search helper opens search from the menu, looks the fragment up by its tag and types the query,
 * settling after each step so the results are listed before they are read.
 */
package app.media.results

import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import host.Device
import host.TestMedia
import kr.caldarex.musicplayer.R
import kr.caldarex.musicplayer.ui.activity.main.NewMainActivity
import library.LibraryScreen.list
import library.LibraryScreen.rows
import library.LibraryScreen.tap
import library.LibraryScreen.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /** Opens search from the Library toolbar, types the text and returns the search screen. */
    private fun search(main: NewMainActivity, text: String): SearchFragment {
        shadowOf(main).clickMenuItem(R.id.action_search)
        Device.settle()
        val search = main.supportFragmentManager.findFragmentByTag("NewSearchFragment") as SearchFragment
        search.requireView().findViewById<EditText>(R.id.search_keyword)!!.setText(text)
        Device.settle()
        return search
    }

    @Test
    fun typingListsMatchesAndChoosingOneShowsItInTheLibrary() {
        // Twenty more songs sort before Charlie, so the songs list has to scroll to show it.
        val more = (1..20).map { listOf("audio", "Music/Rock/f$it.mp3", "Aa %02d".format(it), "Ann", "Rock Album", "Rock", "60000") }
        val main = TestMedia.launch(TestMedia.LIBRARY + more).get() as NewMainActivity
        // The query li matches Charlie and clip.mp4 but none of Alpha, Bravo or Delta; the texts
        // are sorted because result order is not checked.
        val results = list(search(main, "li").requireView())
        assertEquals(listOf("Charlie", "clip.mp4"), texts(results).sorted())
        // Taps the result row whose title reads Charlie.
        tap(results, rows(results).indexOfFirst { it.findViewById<TextView>(R.id.media_title)?.text?.toString() == "Charlie" })
        assertNull(main.supportFragmentManager.findFragmentByTag("NewSearchFragment"))
        val library = main.supportFragmentManager.findFragmentByTag("LibraryFragment")!!
        // Choosing a song closes search and shows page 1 of the library.
        assertEquals(1, library.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        // Two seconds of looper time let the songs list scroll to the chosen song.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // ViewPager2's fragment adapter tags each page f plus its item id, so f1 is the page at
        // position 1 when ids follow positions.
        val songs = texts(list(library.childFragmentManager.findFragmentByTag("f1")!!.requireView()))
        // Charlie is listed and Aa 01, first in title order, is not, so the list has scrolled away
        // from its top.
        assertTrue(songs.toString(), "Charlie" in songs && "Aa 01" !in songs)
    }

    @Test
    fun aQueryWithoutMatchShowsNoResults() {
        val main = TestMedia.launch().get() as NewMainActivity
        val search = search(main, "zzz")
        // No rows, and the search screen stays resumed rather than closing.
        assertEquals(0, list(search.requireView()).adapter!!.itemCount)
        assertEquals(true, search.isResumed)
    }
}
