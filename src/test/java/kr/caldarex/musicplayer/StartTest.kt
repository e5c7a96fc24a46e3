/*
 * Checks the app's start from its launcher activity through to the main screen. The cases cover a
 * granted and a denied permission, the stored version, and the bottom navigation's tabs, status
 * bar colour and Back. Each test calls TestMedia.launch, which resets shared static state and
 * installs the default library, so the tests don't depend on their order.
 */
package kr.caldarex.musicplayer

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.album.MainViewModel
import app.util.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.Device
import host.TestMedia
import kr.caldarex.musicplayer.ui.activity.launch.LaunchActivity
import kr.caldarex.musicplayer.ui.activity.main.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartUpgradesOnceThenOpensTheLibrary() {
        // With the grant given, the last activity of the launch is the main screen.
        val main = TestMedia.launch().get()
        assertTrue(main is NewMainActivity)
        // The first start stores this version; the denied test shows it stays 0 when the start
        // stops early.
        assertEquals(20903, AppPreferences.getCurrentVersion(main))
        val nav = main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!
        assertEquals(R.id.navigation_library, nav.selectedItemId)
        // The cast is needed because assertTrue does not narrow main's type.
        assertTrue((main as NewMainActivity).supportFragmentManager.findFragmentByTag("LibraryFragment")!!.isVisible)
        // The version is stored, so the second start asks for nothing and goes straight to the main screen.
        assertTrue(Device.launch(true).get() is NewMainActivity)
    }

    @Test
    fun deniedPermissionStopsAtTheLaunchScreen() {
        // grant = false makes the launch refuse the permission.
        val last = TestMedia.launch(grant = false).get()
        assertTrue(last is LaunchActivity)
        // The launch screen stays open rather than closing itself.
        assertFalse(last.isFinishing)
        // 0 means no version was stored, so the upgrade never ran.
        assertEquals(0, AppPreferences.getCurrentVersion(last))
    }

    @Test
    fun bottomNavigationShowsEachTabAndBackFinishes() {
        val main = TestMedia.launch().get() as NewMainActivity
        val nav = main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!
        // Both the playlist and more tabs must show this one colour, whatever colour the library
        // tab chose.
        val fixed = ContextCompat.getColor(main, 2131100281)
        for ((item, tag) in listOf(R.id.navigation_playlist to "PlayListFragment", R.id.navigation_more to "MoreFragment")) {
            nav.selectedItemId = item
            // Lets the fragment switch run before visibility is checked.
            Device.settle()
            // The tag is the assertion message, so a failure names the tab.
            assertTrue(tag, main.supportFragmentManager.findFragmentByTag(tag)!!.isVisible)
            assertFalse(main.supportFragmentManager.findFragmentByTag("LibraryFragment")!!.isVisible)
            assertEquals(fixed, main.window.statusBarColor)
        }
        nav.selectedItemId = R.id.navigation_library
        Device.settle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("LibraryFragment")!!.isVisible)
        // Back on the library tab, the colour comes from the activity-scoped MainViewModel's
        // statusBarColor resource.
        assertEquals(ContextCompat.getColor(main, ViewModelProvider(main)[MainViewModel::class.java].statusBarColor), main.window.statusBarColor)
        // With the player panel collapsed, Back closes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
