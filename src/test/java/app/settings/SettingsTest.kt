/*
 * Tests the More tab's settings, with top-level helpers the billing tests import too: openMore
 * reaches the tab, launchAfter starts the app after test values are set, waitFor polls the main
 * looper and texts collects window texts. The tests switch the night mode across a restart,
 * synchronize the media library, check the intents the rows start, show the licence page and check
 * when the review prompt appears. After a relaunch or a mode change the screen is looked up again,
 * since views found earlier may belong to the old activity.
 */
package app.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.Device
import host.TestMedia
import java.time.Duration
import kr.caldarex.musicplayer.R
import kr.caldarex.musicplayer.ui.activity.main.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Opens the More tab as a person would and returns its screen. */
fun openMore(main: Activity): View {
    // Selecting the item and settling builds the tab's fragment, so its view exists.
    main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!.selectedItemId = R.id.navigation_more
    Device.settle()
    // The night-mode row restores its state 100 ms after it is bound.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    // The cast gives access to supportFragmentManager, which a plain Activity lacks; the !! fails
    // if the tab's fragment is not attached.
    return (main as NewMainActivity).supportFragmentManager.findFragmentByTag("MoreFragment")!!.requireView()
}

/** A fresh start of the app after [setup] sets test values of the stand-ins (TestMedia.launch would reset them). */
fun launchAfter(setup: () -> Unit): Activity {
    // Test values set between reset and install are already in place when the media is installed
    // and the app starts.
    TestMedia.reset()
    setup()
    TestMedia.install()
    return Device.launch(true).get()
}

/** Runs the main looper until [done], letting delayed posts come due. */
fun waitFor(done: () -> Boolean) {
    // Each of up to 25 rounds settles and then runs 200 ms of looper time, so posts delayed by up
    // to about 5 s in all come due; the final check fails with timed out.
    repeat(25) { if (done()) return; Device.settle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
    assertTrue("timed out", done())
}

/** Every text the window shows, e.g. a snackbar's message. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun row(more: View, id: Int) = more.findViewById<View>(id)!!

    /**
     * Masks uiMode down to its night bits and compares them with the night value.
     */
    private fun isNight(activity: Activity) =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** Activities earlier tests of this sandbox left alive would follow a mode change; a new process has none. */
    private fun newProcess() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // Resets the default mode only after the list is emptied, so the reset reaches no leftover
        // activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun darkStaysAfterARestartAndFollowSystemLocksTheRadios() {
        // A change of mode may recreate the activity, so each step finds the screen again.
        newProcess()
        var app = TestMedia.launch()
        fun view(id: Int) = openMore(app.get()).findViewById<CompoundButton>(id)!!
        // Nothing chosen yet: the screen follows the system and the radios are locked.
        assertFalse(view(R.id.night_mode_dark).isEnabled)
        view(R.id.night_mode_follow_system).performClick()
        assertTrue(view(R.id.night_mode_dark).isEnabled)
        view(R.id.night_mode_dark).performClick()
        Device.settle()
        // Choosing dark sets the app-wide default mode to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A new process starts with the default mode; the launch restores the stored one.
        newProcess()
        app = Device.launch(true)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The relaunched activity's configuration is in night mode, not only the stored setting.
        assertTrue(isNight(app.get()))
        assertTrue(view(R.id.night_mode_dark).isChecked)
        view(R.id.night_mode_follow_system).performClick()
        Device.settle()
        // Following the system again locks both radios, and MODE_NIGHT_FOLLOW_SYSTEM is both
        // stored and applied.
        assertFalse(view(R.id.night_mode_dark).isEnabled)
        assertFalse(view(R.id.night_mode_light).isEnabled)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppPreferences.getNightMode(app.get()))
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun synchronizeShowsProgressClosesAndTheLibraryListsTheMedia() {
        val main = TestMedia.launch().get()
        // A song is added to the device after the start; synchronizing reads it.
        TestMedia.install(TestMedia.LIBRARY + listOf(listOf("audio", "Music/Rock/e.mp3", "Echo", "Ann", "Rock Album", "Rock", "1000")))
        row(openMore(main), R.id.v_synchronize_icon).performClick()
        // This dialog is the platform AlertDialog, not the AppCompat one the other tests use.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<ProgressBar>(R.id.progress_loading)!!.visibility)
        // The dialog closes by itself when synchronizing ends.
        waitFor { !dialog.isShowing }
        // Six counts the library's four songs and one video plus Echo.
        assertEquals("6/6", dialog.findViewById<TextView>(R.id.tv_stats)!!.text.toString())
        // The done message is found among the window's texts, as a snackbar's would be.
        assertTrue(texts(main.window.decorView).contains(main.getString(R.string.progress_dialog_done)))
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!.selectedItemId = R.id.navigation_library
        Device.settle()
        val library = (main as NewMainActivity).supportFragmentManager.findFragmentByTag("LibraryFragment")!!
        library.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        Device.settle()
        // The page tag is f plus the pager's current item, the tag ViewPager2's fragment adapter
        // gives by default.
        val page = "f" + library.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem
        val songs = library.childFragmentManager.findFragmentByTag(page)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits because the songs page can bind its rows some time after the tab is shown.
        waitFor { texts(songs).containsAll(listOf("Alpha", "Bravo", "Charlie", "Delta", "Echo")) }
    }

    @Test
    fun rowsStartTheIntentsTheyBuild() {
        val main = TestMedia.launch().get()
        val more = openMore(main)
        val started = shadowOf(main)
        // Empties the queue of started activities so each click() returns the intent its own click
        // started; an empty queue returns null.
        while (started.nextStartedActivity != null) Unit
        fun click(id: Int): Intent {
            row(more, id).performClick()
            return started.nextStartedActivity
        }
        val store = "https://play.google.com/store/apps/details?id=kr.caldarex.musicplayer"
        assertEquals(store, click(R.id.v_rating).dataString)
        // Share starts an intent whose EXTRA_INTENT holds the ACTION_SEND intent with the store
        // link as text.
        val share = click(R.id.v_share).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("http://play.google.com/store/apps/details?id=kr.caldarex.musicplayer", share.getStringExtra(Intent.EXTRA_TEXT))
        val mail = click(R.id.v_feedback).data!!
        assertEquals("mailto", mail.scheme)
        // The feedback mail carries the app version inside its URI.
        assertTrue(mail.toString().contains("appVersion: 2.9.3"))
        assertEquals("https://blog.example/p/privacy-policy.html", click(R.id.v_privacy).dataString)
        assertTrue(click(R.id.v_noti_previewer).dataString!!.endsWith("id=com.example.notipreviewer"))
        assertTrue(click(R.id.v_colorful_screen).dataString!!.endsWith("id=com.example.emotiondiary"))
        // The version row only shows the version.
        assertTrue(texts(row(more, R.id.v_version_name)).any { it.contains("2.9.3") })
        row(more, R.id.v_version_name).performClick()
        // The version row starts nothing, so the queue stays empty.
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun openSourceLicencesShowTheBundledPage() {
        val main = TestMedia.launch().get()
        row(openMore(main), R.id.v_show_library_title).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val page = dialog.findViewById<WebView>(R.id.wv_library)!!
        // The licence page loads from the app's bundled assets, and the test reads the same asset
        // to check its content.
        assertEquals("file:///android_asset/open_source_license.html", shadowOf(page).lastLoadedUrl)
        assertTrue(main.assets.open("open_source_license.html").reader().readText().contains("ExoPlayer"))
    }

    @Test
    fun reviewPromptShowsOnTheThresholdVisitAndNotAfterOk() {
        // With the threshold at 2, the first launch is visit 0 and shows the prompt.
        var main = launchAfter { FirebaseRemoteConfig.setTestValue("open_count_for_review", "2") }
        fun prompt(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        // Visits are counted from 0: the prompt comes on visits 0, 2, 4 ... until OK.
        prompt()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button only dismisses; the prompt comes back on a later threshold visit.
        Device.settle()
        assertNull(prompt())
        // Visit 1 shows no prompt.
        main = Device.launch(true).get()
        assertNull(prompt())
        main = Device.launch(true).get()
        // Drains earlier starts so the next one read is the store page that the positive button
        // opens.
        while (shadowOf(main).nextStartedActivity != null) Unit
        prompt()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.settle()
        assertEquals("https://play.google.com/store/apps/details?id=kr.caldarex.musicplayer", shadowOf(main).nextStartedActivity.dataString)
        // OK stores that the review is done.
        assertTrue(AppPreferences.isReviewDone(main))
        // Visits 3 and 4; visit 4 would be a prompt visit, but after OK none shows.
        Device.launch(true)
        Device.launch(true)
        assertNull(prompt())
        // Five launches in all, visits 0 to 4, leave the count at 5.
        assertEquals(5L, AppPreferences.getVisitMainActivity(main))
    }
}
