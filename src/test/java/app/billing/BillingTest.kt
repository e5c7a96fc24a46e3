/*
 * Covers purchases, banner ads and the interstitial ad after saving a playlist, driving the app
 * from a launch through its More tab, its in-app product list and its playlist editor.
 * Remote-config values, a test purchase for the billing client and a test fill for the
 * interstitial are set before the step that reads them, either inside launchAfter so a fresh start
 * sees them, or right before the step. Results are read from the screen and from the stored pro
 * flag, and relaunches check what persists.
 */
package app.billing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.settings.launchAfter
import app.settings.openMore
import app.settings.texts
import app.util.AppPreferences
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.Device
import host.TestMedia
import java.time.Duration
import kr.caldarex.musicplayer.MediaApplication
import kr.caldarex.musicplayer.R
import kr.caldarex.musicplayer.ui.activity.main.NewMainActivity
import kr.caldarex.musicplayer.ui.activity.select.NewSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Purchases, banners and the interstitial after saving a playlist, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Visibility of the top banner, then the bottom one.
     */
    private fun banners(main: Activity) = listOf(R.id.main_ad_top, R.id.main_ad_bottom).map { main.findViewById<View>(it)!!.visibility }

    /**
     * Uses the settings texts helper, which also collects texts of views that are not shown.
     */
    private fun shows(main: Activity, text: String) = texts(main.window.decorView).contains(text)

    private fun rowShown(more: View, id: Int) = more.findViewById<View>(id)!!.visibility == View.VISIBLE

    /** Opens the in-app screen from the More tab's upgrade or thank-you row; returns its list. */
    private fun openInApp(main: Activity, row: Int): RecyclerView {
        // openMore switches to the More tab and returns its view; the row id picks the upgrade or
        // the thank-you entry.
        openMore(main).findViewById<View>(row)!!.performClick()
        Device.settle()
        return main.findViewById<RecyclerView>(R.id.in_app_list)!!
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolls first because a view holder exists only for a laid-out position; an off-screen
        // row would give null and fail the !!.
        list.scrollToPosition(position)
        Device.settle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Positions from 1 to the end, skipping position 0; each product is the list of texts in its
     * row.
     */
    private fun products(list: RecyclerView) = (1 until list.adapter!!.itemCount).map { texts(row(list, it)) }

    /** Creates a playlist "Road" with Bravo from the Playlist tab and taps save. */
    private fun savePlaylist(main: NewMainActivity) {
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!.selectedItemId = R.id.navigation_playlist
        Device.settle()
        tap(main, main.getString(R.string.create_album_row_title))
        // Picks an editor option by index from the dialog the create button opens: 0 for the
        // title, 1 for tracks.
        fun option(index: Int) {
            main.findViewById<View>(R.id.create_album_fab)!!.performClick()
            Device.settle()
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
            Device.settle()
        }
        option(0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.album_title_input)!!.setText("Road")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        option(1)
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // The select screen is built from the request intent, Bravo is toggled on and confirmed,
        // and its result is delivered back to the main activity.
        val select = Robolectric.buildActivity(NewSelectActivity::class.java, request).setup().get()
        Device.settle()
        tap(select, "Bravo")
        assertTrue(select.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.confirm_selection, 0))
        shadowOf(main).receiveResult(request, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        Device.settle()
        // A second of looper time runs delayed posts before the submit menu item is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(main.findViewById<Toolbar>(R.id.create_album_toolbar)!!.menu.performIdentifierAction(R.id.action_submit, 0))
        // Five settles give the save and any ad flow time to finish; callers then check the ad and
        // the editor.
        repeat(5) { Device.settle() }
    }

    private fun tap(activity: Activity, text: String) {
        // Depth-first search for a shown text view with exactly this text.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Settles up to ten times while the text is missing; if it never appears, the !! on the
        // next line fails.
        repeat(10) { if (find(activity.window.decorView) == null) Device.settle() }
        var row = find(activity.window.decorView)!!
        // Climbs to the row view that is the RecyclerView's direct child and clicks that.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        Device.settle()
    }

    /**
     * The editor counts as open while a fragment with this tag is attached.
     */
    private fun editorOpen(main: NewMainActivity) = main.supportFragmentManager.findFragmentByTag("create_album_fragment") != null

    @Test
    fun unpaidBannersFollowRemoteConfigAndACancelledPurchaseUnlocksNothing() {
        // With is_set_bottom_ad false only the top banner shows; set to true, a relaunch shows
        // only the bottom one.
        assertEquals(listOf(View.VISIBLE, View.GONE), banners(launchAfter { FirebaseRemoteConfig.setTestValue("is_set_bottom_ad", "false") }))
        FirebaseRemoteConfig.setTestValue("is_set_bottom_ad", "true")
        val main = Device.launch(true).get()
        assertEquals(listOf(View.GONE, View.VISIBLE), banners(main))
        val list = openInApp(main, R.id.v_in_app_icon)
        val rows = products(list)
        assertEquals(5, rows.size)
        // Each row's last text is its price; comparing sets leaves the row order unchecked.
        assertEquals(setOf("$0.99", "$1.99", "$2.99", "$4.99", "$9.99"), rows.map { it.last() }.toSet())
        // No test purchase is set here, so tapping the first product ends in the cancelled
        // message, pro stays off and the bottom banner stays shown.
        row(list, 1).performClick()
        Device.settle()
        assertTrue(shows(main, main.getString(R.string.toast_user_cancelled_purchase)))
        assertFalse(AppPreferences.isProUser(main))
        assertEquals(listOf(View.GONE, View.VISIBLE), banners(main))
        // Up on the in-app screen returns to the More tab.
        shadowOf(main).clickMenuItem(android.R.id.home)
        Device.settle()
        assertNull(main.findViewById<View>(R.id.in_app_list))
        val more = openMore(main)
        assertTrue(rowShown(more, R.id.v_in_app_icon))
        assertFalse(rowShown(more, R.id.v_thank_you))
    }

    @Test
    fun purchaseSetByTheTestUnlocksProHidesAdsAndSkipsTheInterstitial() {
        var main = TestMedia.launch().get()
        // The test purchase is set before the product is tapped, so the purchase flow completes
        // with it.
        BillingClient.setTestPurchase("orange_remove_all_ad_03")
        val list = openInApp(main, R.id.v_in_app_icon)
        assertEquals(5, products(list).size)
        // indexOfFirst gives an index in the adapter's current list, and adding 1 turns it into
        // the adapter position, as products reads rows from 1; a missing product gives -1 + 1 = 0.
        val bought = (list.adapter as InAppItemAdapter).currentList.indexOfFirst { it.productId == "orange_remove_all_ad_03" } + 1
        row(list, bought).performClick()
        Device.settle()
        assertTrue(shows(main, main.getString(R.string.toast_successful_purchase)))
        assertTrue(AppPreferences.isProUser(main))
        // Both banners hide as soon as the purchase succeeds, without a restart.
        assertEquals(listOf(View.GONE, View.GONE), banners(main))
        // The next start shows the thank-you row instead of the upgrade row.
        main = Device.launch(true).get() as NewMainActivity
        assertEquals(listOf(View.GONE, View.GONE), banners(main))
        val more = openMore(main)
        assertTrue(rowShown(more, R.id.v_thank_you))
        assertFalse(rowShown(more, R.id.v_in_app_icon))
        FirebaseRemoteConfig.setTestValue("percentage_full_ad", "100")
        InterstitialAd.setTestFill(true)
        // Even with every save asking for a loaded interstitial, a pro user's save shows none and
        // the editor closes.
        savePlaylist(main)
        assertNull(InterstitialAd.getShowing())
        assertFalse(editorOpen(main))
    }

    @Test
    fun historyWithOneOfTheFiveProductsRestoresProAtStart() {
        // A purchase outside the five products leaves the user unpaid, while getEnabled is still
        // true.
        val first = launchAfter { BillingClient.setTestPurchase("some_other_product") }
        assertFalse(AppPreferences.isProUser(first))
        assertTrue((first.application as MediaApplication).getEnabled())
        // Set before the relaunch, so the start finds one of the five products in the purchase
        // history, turns pro on and hides both banners.
        BillingClient.setTestPurchase("orange_remove_all_ad_05")
        val main = Device.launch(true).get()
        assertTrue(AppPreferences.isProUser(main))
        assertEquals(listOf(View.GONE, View.GONE), banners(main))
    }

    @Test
    fun interstitialShowsAfterSavingWhenThePercentageAllowsAndTheEditorReturnsWithoutAnAd() {
        val main = launchAfter {
            FirebaseRemoteConfig.setTestValue("percentage_full_ad", "100")
            InterstitialAd.setTestFill(true)
        } as NewMainActivity
        savePlaylist(main)
        assertNotNull(InterstitialAd.getShowing())
        // While the interstitial shows, the editor stays open; it closes only once the ad is
        // closed and the looper settles.
        assertTrue(editorOpen(main))
        InterstitialAd.closeShowing()
        Device.settle()
        assertFalse(editorOpen(main))
        // No ad loads: the editor still closes after saving.
        InterstitialAd.setTestFill(false)
        savePlaylist(main)
        assertNull(InterstitialAd.getShowing())
        assertFalse(editorOpen(main))
    }
}
