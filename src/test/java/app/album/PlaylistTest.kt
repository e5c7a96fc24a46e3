/*
 * Drives the Playlist tab of the main activity under Robolectric the way a person would: it taps
 * rows by their visible text, picks editor options from the dialog the create button opens, and
 * answers the track picker and the image picker with results handed back through the shadow
 * activity. Each helper settles the main looper after acting, so the next lookup sees the updated
 * screen. Results are checked both on screen and in storage, through a repository built from
 * DataModule's providers. The shared create helper builds one playlist, Road, with a cover and
 * three tracks, and the other tests then open, play, edit or delete it.
 */
package app.album

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.controller.PlaybackManager
import app.media.DataModule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.Device
import host.TestMedia
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.caldarex.musicplayer.R
import kr.caldarex.musicplayer.data.dao.MediaDatabase
import kr.caldarex.musicplayer.data.model.CustomAlbum
import kr.caldarex.musicplayer.ui.activity.main.NewMainActivity
import kr.caldarex.musicplayer.ui.activity.select.NewSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Playlists (custom albums) from the Playlist tab: create, open and play, edit, delete. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    /**
     * Set by start(); every helper that reads the screen uses it, so start must run before them
     * and again after a relaunch.
     */
    private lateinit var main: NewMainActivity

    /**
     * Defaults to a fresh launch; a test passes its own controller to start on a relaunched app
     * instead, and switching the bottom navigation to the Playlist tab leaves the playlist list on
     * screen for the helpers.
     */
    private fun start(controller: ActivityController<out Activity> = TestMedia.launch()): ActivityController<out Activity> {
        main = controller.get() as NewMainActivity
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!.selectedItemId = R.id.navigation_playlist
        Device.settle()
        return controller
    }

    private fun stored(): List<CustomAlbum> {
        val app = RuntimeEnvironment.getApplication()
        // Builds a repository on each call and blocks for the first list the custom-album flow
        // emits, so the result is the stored state at that moment.
        val repository = DataModule.INSTANCE.provideRepository(app, DataModule.INSTANCE.provideMediaDao(DataModule.INSTANCE.provideDatabase(app)))
        return runBlocking { repository.getCustomAlbumList().first() }
    }

    private fun waitFor(check: () -> Boolean) {
        // Checks before each of up to 25 settles and returns as soon as the check passes; after
        // the last settle one more check decides, and the failure message lists the visible texts
        // to show what the screen held.
        repeat(25) { if (check()) return; Device.settle() }
        assertTrue("timed out on a screen showing " + texts(main.window.decorView), check())
    }

    private fun texts(root: View): List<String> = when {
        // Only shown text views count, so texts in hidden or gone views add nothing.
        root is TextView && root.isShown -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> listOf()
    }

    private fun find(root: View, text: String): View? = when {
        // Depth-first search that returns the first shown text view whose text matches exactly, or
        // null.
        root is TextView && root.text?.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the list row that shows the text. */
    private fun tapRow(activity: Activity, text: String) {
        // Waits until the text appears, since rows can be bound a few settles after the screen
        // opens.
        waitFor { find(activity.window.decorView, text) != null }
        var row = find(activity.window.decorView, text)!!
        // Climbs from the text view to the RecyclerView's direct child, the row view whose click
        // listener handles the tap; a text outside any RecyclerView climbs to the root and fails
        // the cast.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        Device.settle()
    }

    /**
     * Reads only the rows the list currently holds as child views, in layout order, and needs
     * every row to contain a media_title view.
     */
    private fun rows(list: Int): List<String> = main.findViewById<RecyclerView>(list)!!.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.media_title)!!.text.toString() }
    }

    private fun menu(toolbar: Int, item: Int) {
        // Runs a full second of looper time so delayed posts have run before the menu is used;
        // performIdentifierAction returns false when no item with that id is performed, which
        // fails the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(main.findViewById<Toolbar>(toolbar)!!.menu.performIdentifierAction(item, 0))
        Device.settle()
    }

    /** Picks an entry of the editor's options list: 0 title, 1 tracks, 2 cover. */
    private fun option(index: Int) {
        main.findViewById<View>(R.id.create_album_fab)!!.performClick()
        Device.settle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Checks that the dialog lists title, media and photo in that order, so the index picks
        // the intended option.
        assertEquals(listOf(R.string.title, R.string.media, R.string.photo).map { main.getString(it) }, (0 until list.count).map { list.adapter.getItem(it) })
        // Clicks through the list view with a freshly built row view, which runs the dialog's item
        // listener for that position.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        Device.settle()
    }

    private fun title(name: String) {
        option(0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.album_title_input)!!.setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Device.settle()
    }

    /** Opens the select screen, taps the rows (each tap toggles one track) and confirms. */
    private fun tracks(vararg titles: String) {
        option(1)
        // The editor starts the select screen for a result; the intent is taken from the result
        // queue and used to build that screen directly.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // Also takes the next entry off the plain started-activity queue; the returned intent is
        // not used.
        shadowOf(main).nextStartedActivity
        val select = Robolectric.buildActivity(NewSelectActivity::class.java, request).setup().get()
        Device.settle()
        titles.forEach { tapRow(select, it) }
        // Confirming must finish the select screen; its result code and data are then handed back
        // to the main activity as the answer to the original request.
        assertTrue(select.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.confirm_selection, 0))
        assertTrue(select.isFinishing)
        shadowOf(main).receiveResult(request, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        Device.settle()
    }

    /** Answers the image picker the way the system does, with an image file. */
    private fun cover() {
        option(2)
        val file = File(main.cacheDir, "cover.png")
        // Writes a real 8 by 8 PNG into the cache directory, so the editor has an image to load
        // and the stored cover later has bytes.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // Answers the request with RESULT_OK and the file's URI as data, then waits until the
        // editor's cover view has a drawable.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { main.findViewById<ImageView>(R.id.create_album_cover)!!.drawable != null }
    }

    /** Drags a row of the editor's list by its handle onto another row. */
    private fun drag(from: Int, to: Int) {
        val list = main.findViewById<RecyclerView>(R.id.create_album_list)!!
        val row = list.findViewHolderForAdapterPosition(from)!!.itemView
        val handle = row.findViewById<View>(R.id.media_handle)!!
        // The handle's bounds are moved into the list's coordinates because the touch events are
        // dispatched to the list itself.
        val r = Rect().also { handle.getDrawingRect(it); list.offsetDescendantRectToMyCoords(handle, it) }
        // The distance between the two rows' tops plus 2 px in the drag direction, to cross the
        // target's edge; rows 100 px tall at positions 0 and 1 give 100 + 2 = 102.
        val dy = list.findViewHolderForAdapterPosition(to)!!.itemView.top - row.top + Math.signum((to - from).toFloat()) * 2
        // A press, a move to half the distance, a move to the full distance and a release, all at
        // the handle's centre x; 50 ms of looper time after each event lets the list process it.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, r.exactCenterX(), r.exactCenterY() + y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        Device.settle()
    }

    /** Creates "Road" with a cover and the tracks Bravo, Alpha, Delta from the Playlist tab. */
    private fun create() {
        // Starts from the create row of the Playlist tab, so start must have run.
        tapRow(main, main.getString(R.string.create_album_row_title))
        title("Road")
        cover()
        tracks("Bravo", "Alpha", "Delta")
        // The editor lists the tracks in the order they were tapped, not by title.
        assertEquals(listOf("Bravo", "Alpha", "Delta"), rows(R.id.create_album_list))
        menu(R.id.create_album_toolbar, R.id.action_submit)
        // Saving counts as done once a playlist is stored and the editor fragment is gone.
        waitFor { stored().isNotEmpty() && main.supportFragmentManager.findFragmentByTag("create_album_fragment") == null }
    }

    @Test
    fun createdPlaylistShowsInTheTabAndSurvivesARestart() {
        val first = start()
        create()
        // single() also fails if the create stored more than one playlist.
        val album = stored().single()
        assertEquals("Road", album.name)
        assertEquals(listOf("Bravo", "Alpha", "Delta"), album.mediaList.map { it.title })
        // The stored image path points at a non-empty file.
        assertTrue(File(album.imagePath).length() > 0)
        assertNotNull(find(main.window.decorView, "Road"))
        // A new start of the app reads the playlist from the database.
        first.pause().stop().destroy()
        // Closing the database and clearing its singleton makes the next launch open it again, so
        // the rows must come from storage rather than from an instance already in memory.
        MediaDatabase.getInstance()?.close()
        MediaDatabase.setInstance(null)
        // The relaunched controller is handed to start so that main and the selected tab follow
        // the new activity.
        start(Device.launch(true))
        tapRow(main, "Road")
        waitFor { rows(R.id.album_detail_list) == listOf("Bravo", "Alpha", "Delta") }
    }

    @Test
    fun saveWithoutTitleIsRefusedAndASaveGoesOnWhenNoAdLoads() {
        // Every save asks for a full-screen ad, and none loads.
        FirebaseRemoteConfig.setTestValue("percentage_full_ad", "100")
        start()
        tapRow(main, main.getString(R.string.create_album_row_title))
        tracks("Bravo")
        // Messages are caught when their view is added to the editor list's parent, so a snackbar
        // that goes away before a later lookup is still counted.
        val messages = mutableListOf<String>()
        (main.findViewById<View>(R.id.create_album_list)!!.parent as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // Only children holding a snackbar_text view add a message; other children are
                // ignored.
                child.findViewById<TextView>(R.id.snackbar_text)?.let { messages += it.text.toString() }
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        menu(R.id.create_album_toolbar, R.id.action_submit)
        waitFor { messages.isNotEmpty() }
        // Exactly one message, the invalid-value text filled with the title label, and nothing
        // stored.
        assertEquals(listOf(main.getString(R.string.message_many_invalid_value, main.getString(R.string.title))), messages)
        assertTrue(stored().isEmpty())
        // The editor stays open and takes the next submit once a title is given; it closes without an ad.
        title("Road")
        menu(R.id.create_album_toolbar, R.id.action_submit)
        waitFor { stored().map { it.name } == listOf("Road") && main.supportFragmentManager.findFragmentByTag("create_album_fragment") == null }
    }

    @Test
    fun tappingTheSecondTrackPlaysTheAlbumFromIt() {
        start()
        create()
        tapRow(main, "Road")
        // The track is tapped only after the activity has a media controller.
        waitFor { MediaControllerCompat.getMediaController(main) != null }
        tapRow(main, "Alpha")
        val player = PlaybackManager.getInstance(main)
        waitFor { player.getCurrentMedia()?.title == "Alpha" }
        assertEquals(listOf("Bravo", "Alpha", "Delta"), player.getMediaList().map { it.title })
        // Index 1 is Alpha in the queue Bravo, Alpha, Delta: the whole album is queued and play
        // starts at the tapped track.
        assertEquals(1, player.getCurrentIndex())
        assertTrue(player.isPlaying())
    }

    @Test
    fun editRenamesRemovesAndReordersTracks() {
        start()
        create()
        tapRow(main, "Road")
        menu(R.id.album_detail_toolbar, R.id.edit)
        // The editor opens on the stored tracks in stored order.
        assertEquals(listOf("Bravo", "Alpha", "Delta"), rows(R.id.create_album_list))
        title("Night")
        // Tapping Alpha toggles it off and leaves Bravo, Delta; dragging row 0 onto row 1 then
        // gives Delta, Bravo.
        tracks("Alpha")
        drag(0, 1)
        assertEquals(listOf("Delta", "Bravo"), rows(R.id.create_album_list))
        menu(R.id.create_album_toolbar, R.id.action_submit)
        waitFor { stored().single().name == "Night" && rows(R.id.album_detail_list) == listOf("Delta", "Bravo") }
        assertEquals(listOf("Delta", "Bravo"), stored().single().mediaList.map { it.title })
        // The cover stays after an edit that does not touch it.
        assertTrue(File(stored().single().imagePath).length() > 0)
    }

    @Test
    fun deleteRemovesThePlaylist() {
        start()
        create()
        tapRow(main, "Road")
        menu(R.id.album_detail_toolbar, R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming deletes the playlist and closes its detail screen.
        waitFor { stored().isEmpty() && main.supportFragmentManager.findFragmentByTag("album_detail_fragment") == null }
        assertNull(find(main.window.decorView, "Road"))
        // The next playlist's detail stays open.
        create()
        // A new playlist with the same name opens its detail, and this time the detail fragment is
        // still attached after the tap.
        tapRow(main, "Road")
        assertNotNull(main.supportFragmentManager.findFragmentByTag("album_detail_fragment"))
    }
}
