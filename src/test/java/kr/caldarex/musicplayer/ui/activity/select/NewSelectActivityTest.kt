/*
 * Opens the selection screen over a launched main activity, with the intent the playlist editor
 * builds. It ticks two songs and a video across two tabs, confirms from the menu, and reads the
 * picked media back from the activity result in order.
 */
package kr.caldarex.musicplayer.ui.activity.select

import android.app.Activity
import app.ui2.SelectionState
import host.Device
import host.TestMedia
import kr.caldarex.musicplayer.R
import library.LibraryScreen.list
import library.LibraryScreen.openTab
import library.LibraryScreen.tap
import me.caldarex.medialoader_api.model.Media
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewSelectActivityTest {
    @Test
    fun tickingTwoSongsAndAVideoReturnsThoseThree() {
        // The launch installs the default library and resets static state before the selection
        // screen opens.
        val main = TestMedia.launch().get()
        // The playlist editor opens the screen with this intent (AlbumEditController).
        val intent = NewSelectActivity.Companion(null).createIntent(main, SelectionState.SelectedMode(ArrayList()))
        val select = Robolectric.buildActivity(NewSelectActivity::class.java, intent).setup().get()
        Device.settle()
        // Here tab 0 is songs and tab 1 is videos.
        val songs = list(openTab(select, 0).requireView())
        // Rows 0 and 2 in title order are Alpha and Charlie.
        tap(songs, 0)
        tap(songs, 2)
        tap(list(openTab(select, 1).requireView()), 0)
        shadowOf(select).clickMenuItem(R.id.confirm_selection)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        val picked = shadowOf(select).resultIntent.getParcelableArrayListExtra("selected_media_list", Media::class.java)!!
        // The video comes back with its file name as title, not the list's "clip".
        assertEquals(listOf("Alpha", "Charlie", "clip.mp4"), picked.map { it.title })
    }
}
