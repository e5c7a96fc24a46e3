/*
 * Drives a RecyclerView of media items for one list type, which is read from the fragment
 * arguments. It asks the view model to load, receives the list through LiveData, keeps copies in
 * mediaList, and shows either them or an empty view. Metadata callbacks from the media controller
 * re-mark the playing item as ACTIVE, and a tapped position is sent to the player as a play
 * request. initialize needs the fragment's view to exist, because its observers use
 * viewLifecycleOwner. onResume and onPause pair the callback registration.
 */
package app.medialist

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.MainViewModel
import app.player.PlayerManager
import app.ui2.AppDependencies
import app.ui2.PositionListener
import app.ui2.SelectionState
import app.util.AppPreferences
import app.util.CollectionUtils
import com.google.firebase.analytics.FirebaseAnalytics
import kr.caldarex.musicplayer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import media.list.MediaListAdapter
import me.caldarex.medialoader_api.model.Media
import me.caldarex.medialoader_api.model.MediaListType
import me.caldarex.medialoader_api.model.MediaState

/**
 * analytics defaults to the activity's AppDependencies instance; when the activity is not one, it
 * is null and onTabChanged skips screen reporting.
 */
class MediaListController @JvmOverloads constructor(
    private val activity: FragmentActivity,
    private val fragment: Fragment,
    private val playerManager: PlayerManager,
    arguments: Bundle,
    viewHolder: MainViewHolder,
    private val mainViewModel: MainViewModel,
    private val analytics: FirebaseAnalytics? = (activity as? AppDependencies)?.analytics
) :
    PositionListener {
    companion object {
        private val TAG = MediaListController::class.java.simpleName

        // Static entry points for the Java callback classes of this package; Unit? makes Java see
        // a Unit result instead of void.
        @JvmStatic fun onControllerReady(controller: MediaListController, register: Boolean?): Unit? = controller.registerCallback(register == true)
        /**
         * Scrolls only when moved is true; null or false return Unit and do nothing.
         */
        @JvmStatic fun onLoadedScroll(index: Int, controller: MediaListController, moved: Boolean?): Unit? = if (moved == true) controller.moveTo(index) else Unit
        @JvmStatic fun animateAt(controller: MediaListController, index: Int) { controller.layoutManager?.findViewByPosition(index)?.startAnimation(controller.highlightAnimation) }
        /**
         * A null list throws here before anything is applied.
         */
        @JvmStatic fun onListLoaded(controller: MediaListController, list: List<Media>?): Unit? = controller.applyList(list!!)
        @JvmStatic fun getHighlightAnimation(controller: MediaListController): Animation = controller.highlightAnimation
        @JvmStatic fun getLinearLayoutManager(controller: MediaListController): LinearLayoutManager? = controller.layoutManager
        @JvmStatic fun getScrollOffset(controller: MediaListController): Int = controller.offsetPx
    }

    private var adapter: MediaListAdapter? = null
    private val recyclerView: RecyclerView = viewHolder.recyclerView
    private val emptyView: ImageView = viewHolder.emptyView

    /**
     * Starts false and only applyList sets it, to true, so scroll requests made before the first
     * list arrives are deferred.
     */
    private val loaded = MutableLiveData(false)
    /**
     * Holds copies of the loaded items. applyList and syncSelection replace it, while
     * selectCurrent changes its items' mediaState in place.
     */
    private var mediaList: List<Media> = mutableListOf()

    /**
     * The !! makes construction throw when the arguments lack a MediaListType under this key, on
     * either SDK branch.
     */
    private val listType: MediaListType =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments.getSerializable("bundle_key_media_list_type") as? MediaListType
        } else {
            BundleSerializableCompat.getSerializableArg(arguments, "bundle_key_media_list_type", MediaListType::class.java) as MediaListType?
        }!!

    /**
     * A missing or mismatched mode falls back to BrowseMode.INSTANCE instead of throwing.
     */
    private val listMode: SelectionState =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("bundle_key_list_mode") as? SelectionState
        } else {
            library.BundleCompat.getParcelableCompat(arguments, "bundle_key_list_mode", SelectionState::class.java) as SelectionState?
        } ?: SelectionState.BrowseMode.INSTANCE

    /**
     * Each metadata change rebuilds the ACTIVE marking from the player's current media.
     */
    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            syncSelection()
        }
    }

    private val highlightAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.item_highlight_animation)
    }

    private val layoutManager: LinearLayoutManager? by lazy {
        recyclerView.layoutManager as? LinearLayoutManager
    }

    /**
     * Twice the item padding, so a padding of 8px gives a 16px offset from the top for scrolled-to
     * rows.
     */
    private val offsetPx: Int by lazy {
        activity.resources.getDimensionPixelOffset(R.dimen.category_item_padding) * 2
    }

    /**
     * The observer scrolls once loaded turns true, which applyList sets, and then removes itself.
     */
    private fun MutableLiveData<Boolean>.scrollTo(index: Int) =
        object : Observer<Boolean> { override fun onChanged(moved: Boolean) { if (moved) { removeObserver(this); moveTo(index) } } }.let { observer ->
            observe(fragment.viewLifecycleOwner, observer)
        }

    /**
     * The highlight runs 700 ms after the scroll so the row has time to be laid out. If
     * findViewByPosition returns null, no animation plays.
     */
    private fun moveTo(index: Int) {
        Log.d(TAG, "moveTo position: $index, layoutManager: $layoutManager")
        layoutManager?.scrollToPositionWithOffset(index, offsetPx)
        recyclerView.postDelayed({
            layoutManager?.findViewByPosition(index)?.startAnimation(highlightAnimation)
        }, 700)
    }

    fun onResume() {
        MediaControllerCompat.getMediaController(activity)?.registerCallback(controllerCallback)

        // Returns when CollectionUtils.hasSameMediaIds reports false. Otherwise the player's own
        // list, if non-empty, is shown.
        if (!isListUnchanged()) return
        playerManager.getMediaList().takeIf { it.isNotEmpty() }?.let { showList(it) }
    }

    fun onPause() {
        MediaControllerCompat.getMediaController(activity)?.unregisterCallback(controllerCallback)
    }

    /**
     * One-time setup once the fragment's view exists: the adapter and the observers of this view.
     */
    fun initialize() {
        setupRecycler()
        observeData()
    }

    fun start() {
        mainViewModel.loadMedia(listType)
    }

    fun scrollTo(index: Int) {
        // Wait until the list has been loaded before scrolling.
        if (loaded.value == false) loaded.scrollTo(index)
        else moveTo(index)
    }

    fun syncSelection() {
        // All items start as NONE copies. The item whose id matches the player's current media is
        // then swapped in as ACTIVE.
        val newMediaList = mediaList.map {
            it.copy(mediaState = MediaState.NONE)
        }.toMutableList()

        // With no match, the all-NONE list is displayed but mediaList keeps its old states.
        val mediaActive = mediaList.firstOrNull { it.id == playerManager.getCurrentMedia()?.id } ?: return showList(newMediaList)

        val position = mediaList.indexOf(mediaActive)

        if (position == -1) showList(newMediaList)
        else {
            newMediaList[position] = mediaActive.copy(mediaState = MediaState.ACTIVE)
            showList(newMediaList)
            mediaList = newMediaList
        }
    }

    /**
     * Unlike syncSelection, this edits the existing items in place. showList then submits copies,
     * so the adapter receives new objects.
     */
    fun selectCurrent() {
        val activeMediaInList = mediaList.firstOrNull { it.id == playerManager.getCurrentMedia()?.id }

        mediaList.forEach { it.mediaState = MediaState.NONE }
        activeMediaInList?.mediaState = MediaState.ACTIVE
        showList(mediaList)
    }

    override fun onPositionChanged(position: Int) {
        // Runs on Dispatchers.IO. When hasSameMediaIds reports false, the player first gets this
        // list, so the index refers to it.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            if (!isListUnchanged()) playerManager.setMediaList(mediaList)

            MediaControllerCompat.getMediaController(activity)?.also {
                val uri = Uri.parse("NOT EMPTY")
                // The tapped index travels in the extras under "index_of_media".
                it.transportControls.playFromUri(uri, bundleOf("index_of_media" to position))
            }
        }
    }

    /**
     * Becoming visible scrolls to the top, reports the screen name and, in SelectedMode, redraws
     * every row. Becoming hidden re-submits the current list.
     */
    fun onTabChanged(hidden: Boolean) {
        if (!hidden) {
            recyclerView.layoutManager?.scrollToPosition(0)
            val screenName = when (listType) {
                MediaListType.ONLY_AUDIO -> "AudioListFragment"
                MediaListType.ONLY_VIDEO -> "VideoListFragment"
            }
            analytics?.setCurrentScreen(activity, screenName, null)
            if (listMode is SelectionState.SelectedMode) adapter?.notifyDataSetChanged()
        } else showList(mediaList)
    }

    fun openPlaylist() {
        AppPreferences.setPlayList(activity, listType, mediaList)
    }

    /**
     * The adapter is stored in the field before showList runs, so the first submit reaches it. It
     * is then attached to the RecyclerView.
     */
    private fun setupRecycler() {
        recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            val listAdapter = MediaListAdapter(listMode, this@MediaListController, albums = mainViewModel.selectedMediaList)
            this@MediaListController.adapter = listAdapter
            showList(mediaList)
            adapter = listAdapter
        }
    }

    /**
     * A null or empty list hides the RecyclerView and shows emptyView. The adapter gets copies so
     * that later in-place state changes do not alter items it already holds.
     */
    private fun showList(mediaList: List<Media>?) {
        val empty = mediaList.isNullOrEmpty()
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE

        adapter?.submitList(mediaList?.map { it.copy() })
    }

    private fun isListUnchanged() =
        CollectionUtils.hasSameMediaIds(playerManager.getMediaList(), mediaList)

    /**
     * False does nothing: it never unregisters. Unregistering happens only in onPause.
     */
    private fun registerCallback(register: Boolean) {
        if (!register) return
        MediaControllerCompat.getMediaController(activity)?.registerCallback(controllerCallback)
    }

    /**
     * Replaces mediaList with copies, displays them, then sets loaded. That last step releases any
     * scroll deferred by the loaded observer.
     */
    private fun applyList(newList: List<Media>) {
        mediaList = newList.map { it.copy() }
        showList(mediaList)
        loaded.value = true
    }

    /**
     * All observers here are bound to viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed.
     */
    private fun observeData() {
        (activity as? AppDependencies)?.playerState?.observe(fragment.viewLifecycleOwner) { registerCallback(it) }

        // The when over MediaListType has one branch per list type and picks which view model
        // stream feeds this list.
        val liveData: LiveData<List<Media>> = when (listType) {
            MediaListType.ONLY_AUDIO -> mainViewModel.audioListMapped
            MediaListType.ONLY_VIDEO -> mainViewModel.videoListMapped
        }

        liveData.observe(fragment.viewLifecycleOwner) { applyList(it!!) }

        // collectLatest cancels the pending delay when a new value arrives. A burst of emissions
        // therefore causes a single notifyDataSetChanged, one second after the last one.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            mainViewModel.refreshFlow.collectLatest {
                Log.d(TAG, "changedSelectedListFlow collect")
                delay(1000)
                Log.d(TAG, "changedSelectedListFlow#notifyDataSetChanged")
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
