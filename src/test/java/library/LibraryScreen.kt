/*
 * Drives and reads the Library screen in tests: a tab is selected, the page the pager then shows
 * is found, and the rows its RecyclerView has laid out are read or clicked. Steps that change the
 * screen call Device.settle before the next lookup.
 */
package library

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.controller.PlaybackManager
import com.google.android.material.tabs.TabLayout
import host.Device
import kr.caldarex.musicplayer.R

/** What a person sees and touches on the Library screen of an activity. */
object LibraryScreen {
    /** Selects a tab of the Library screen by position and returns its page. */
    fun openTab(activity: FragmentActivity, index: Int): Fragment {
        val library = activity.supportFragmentManager.findFragmentByTag("LibraryFragment")!!
        library.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(index)!!.select()
        Device.settle()
        val pager = library.requireView().findViewById<ViewPager2>(R.id.view_pager)!!
        // FragmentStateAdapter tags each page "f" plus its item id; the id is taken here as the
        // position, so the third tab gives f2.
        return library.childFragmentManager.findFragmentByTag("f" + pager.currentItem)!!
    }

    fun list(root: View, id: Int = R.id.recycler_view) = root.findViewById<RecyclerView>(id)!!

    /**
     * Only rows laid out now: rows scrolled off are absent, and index 0 is the first visible row.
     */
    fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The text of one view of each row shown; rows without that view are left out. */
    fun texts(list: RecyclerView, id: Int = R.id.media_title) = rows(list).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    fun tap(list: RecyclerView, index: Int) {
        rows(list)[index].performClick()
        Device.settle()
    }

    /** Title of what the player plays, or null when it plays nothing. */
    fun playing(activity: FragmentActivity): String? =
        PlaybackManager.getInstance(activity).let { if (it.isPlaying()) it.getCurrentMedia()?.title else null }
}
