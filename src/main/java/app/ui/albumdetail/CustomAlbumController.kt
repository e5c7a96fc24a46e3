/*
 * Runs the detail screen of one custom album. It finds its views in the activity, shows the
 * album's cover, title, toolbar menu and track list, and marks the track the player is on as
 * ACTIVE. Each album emission from the shared MutableLiveData goes through bindAlbum, which
 * replaces the menu provider and submits copies of the tracks. Player metadata changes reach
 * mediaCallback. Tapping a row reaches onPositionChanged, which sends the whole album to the media
 * session before asking it to play the tapped index. The view model's save result either pops the
 * back stack or shows a snackbar, and its loading flag toggles the progress bar.
 */
package app.ui.albumdetail

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.CustomAlbumViewModel
import app.album.viewmodel.CreateAlbumFragment
import app.menu.ToolbarMenuProvider
import app.player.PlayerManager
import app.ui2.AppDependencies
import app.ui2.PositionListener
import app.ui2.SelectionState
import app.util.CollectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.caldarex.musicplayer.R
import kr.caldarex.musicplayer.data.model.CustomAlbum
import me.caldarex.medialoader_api.model.MediaState
import media.list.MediaListAdapter
import np.NPFog

/**
 * The constructor observes with fragment.viewLifecycleOwner, so it must be created after the
 * fragment's view exists; AndroidX throws IllegalStateException when there is no view.
 */
class CustomAlbumController(
    private val activity: FragmentActivity,
    private val snackBarParentView: View,
    private val fragment: Fragment,
    private val viewModel: CustomAlbumViewModel,
    private val playerManager: PlayerManager,
    private val liveCustomAlbum: MutableLiveData<CustomAlbum>
) : DefaultLifecycleObserver, PositionListener {
    /**
     * The view properties are lazy and their finders assert non-null, so a missing view throws on
     * first access. For the RecyclerView and the adapter, that first access happens during init.
     */
    private val toolbar: Toolbar by lazy { findToolbar() }
    /**
     * Computed on every access, so each cover load calls Glide.with(fragment) again and the
     * request follows the fragment's lifecycle.
     */
    private val glideRequests: RequestManager
        get() = Glide.with(fragment)
    /**
     * One builder is kept and reused, so every showConfirmDialog call sets the title, message and
     * buttons on it again before showing.
     */
    private val dialogBuilder: MaterialAlertDialogBuilder by lazy { newDialogBuilder() }
    private val coverImageView: ImageView by lazy { findCoverImageView() }
    private val recyclerView: RecyclerView by lazy { findRecyclerView() }
    private val progressBar: ProgressBar by lazy { findProgressBar() }
    private val adapter: MediaListAdapter by lazy { createAdapter() }
    /**
     * Holds the last provider added, so that bindAlbum can remove it before adding the next one.
     */
    private var menuProvider: MenuProvider? = null

    // Marks the item of the media the player is currently on as active.
    private val mediaCallback = object : MediaControllerCompat.Callback() {
        // The metadata argument is not read; the current item comes from playerManager. For
        // example, with three items where the second matches, all three are copied as NONE and
        // index 1 is replaced by an ACTIVE copy. If nothing matches, the adapter list stays as it
        // is.
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            val adapterMediaList = adapter.currentList
            val currentMedia = adapterMediaList.firstOrNull {
                it.id == playerManager.getCurrentMedia()?.id
            } ?: return
            val newPosition = adapterMediaList.indexOf(currentMedia)
            // indexOf compares by equality, so it yields the first item equal to currentMedia.
            if (newPosition != -1) {
                val newMediaList = adapterMediaList.map {
                    it.copy(mediaState = MediaState.NONE)
                }.toMutableList()
                newMediaList[newPosition] = currentMedia.copy(mediaState = MediaState.ACTIVE)
                adapter.submitList(newMediaList)
            }
        }
    }

    /**
     * The RecyclerView gets its adapter before the album is observed, so the first emission
     * already has a list to submit into.
     */
    init {
        setupRecyclerView()
        liveCustomAlbum.observe(fragment.viewLifecycleOwner) { album ->
            bindAlbum(album)
        }

        observeLiveData()
    }


    /**
     * Each finder searches the whole activity hierarchy, not the fragment's own view.
     */
    private fun findRecyclerView() = activity.findViewById<RecyclerView>(NPFog.d(2067452584))!!
    private fun newDialogBuilder() = MaterialAlertDialogBuilder(fragment.requireContext())
    private fun findProgressBar() = activity.findViewById<ProgressBar>(NPFog.d(2067452588))!!
    /**
     * Passing this as the listener routes row taps to onPositionChanged.
     */
    private fun createAdapter() = MediaListAdapter(
        mode = SelectionState.HiddenMode.INSTANCE, listener = this
    )
    private fun findToolbar() = activity.findViewById<Toolbar>(NPFog.d(2067452589))!!
    private fun findCoverImageView() = activity.findViewById<ImageView>(NPFog.d(2067452591))!!

    /**
     * Registration happens only if a MediaControllerCompat is already attached to the activity;
     * otherwise the call does nothing.
     */
    private fun registerMediaCallback(connected: Boolean) {
        MediaControllerCompat.getMediaController(activity)?.registerCallback(mediaCallback)
    }

    private fun observeLiveData() {
        // This is only registered when the activity provides AppDependencies. It is observed with
        // the fragment's view as owner, so it ends with this screen.
        val playerState = (activity as? AppDependencies)?.playerState
        playerState?.observe(fragment.viewLifecycleOwner) {
            registerMediaCallback(it)
        }

        // The same result handler runs for every emission of viewModel.result.
        viewModel.result.observe(fragment.viewLifecycleOwner) { result ->
            handleSaveResult(result)
        }
        viewModel.loading.observe(fragment.viewLifecycleOwner) {
            setProgressVisibility(it)
        }
    }

    /**
     * A true result pops the top back-stack entry through popBackStack, which is asynchronous. A
     * false result leaves the screen open and shows a short snackbar.
     */
    private fun handleSaveResult(isSuccess: Boolean) {
        if (isSuccess) {
            activity.supportFragmentManager.popBackStack()
        } else {
            Snackbar.make(snackBarParentView, R.string.album_result_fail, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private fun setProgressVisibility(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setupRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
    }

    /**
     * Returns false while no album has been loaded. Otherwise it compares the player's queue with
     * the album's tracks through CollectionUtils.hasSameMediaIds.
     */
    private fun hasSameMediaAsPlayer(): Boolean {
        val queue = playerManager.getMediaList()
        val customAlbum = liveCustomAlbum.value
        val mediaList = customAlbum?.mediaList
        return if (mediaList == null) {
            false
        } else {
            CollectionUtils.hasSameMediaIds(
                queue, mediaList
            )
        }
    }

    /**
     * Show popup dialog to confirm the deletion of current album.
     */
    private fun showConfirmDialog(): Boolean {
        // Returns true even when no album is loaded, so the menu click still counts as handled
        // even though no dialog appears.
        val customAlbum = liveCustomAlbum.value ?: return true

        dialogBuilder
            .setTitle(activity.getString(NPFog.d(2065879722)))
            .setMessage(activity.getString(NPFog.d(2065879721)))
            .setPositiveButton(activity.getString(NPFog.d(2065879715))) { _, _ ->
                customAlbum.let {
                    // The album captured when the dialog is built is the one deleted, even if a
                    // newer album is emitted before the button is pressed.
                    viewModel.deleteAlbum(customAlbum)
                }
            }
            .setNegativeButton(activity.getString(NPFog.d(2065879713)), null)
            .show()

        return true
    }

    /**
     * Show [CreateAlbumFragment] to edit current album.
     */
    private fun showCreateAlbumFragment(): Boolean {
        // Adds the editor on top of the current content in the fragment_create_album container,
        // tagged create_album_fragment, and passes the current album, which may be null. The
        // back-stack entry lets Back or a pop remove it.
        activity.supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_create_album,
                CreateAlbumFragment.factory.newInstance(liveCustomAlbum.value),
                "create_album_fragment"
            )
            .addToBackStack(null)
            .commit()
        // True marks the menu item as consumed.
        return true
    }

    /**
     * Binds current custom album information to UI components.
     */
    private fun bindAlbum(customAlbum: CustomAlbum) {
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            // Only albums created by the user get the album-detail menu resource. For other albums
            // null is passed as the menu resource, and each kind gets its own colour.
            val (menuItemResId, colorResId) = if (customAlbum.isCreatedByUser) {
                R.menu.menu_album_detail to ContextCompat.getColor(activity, 2131100273)
            } else {
                null to ContextCompat.getColor(activity, 2131099703)
            }

            // The provider is bound to the fragment and is active only while it is at least
            // RESUMED. Each emission replaces the provider of the one before.
            menuProvider?.let { appCompatActivity.removeMenuProvider(it) }
            // The provider is tied to the fragment at RESUMED, and the new instance is stored in
            // menuProvider through also.
            appCompatActivity.addMenuProvider(
                ToolbarMenuProvider(
                    appCompatActivity,
                    toolbar,
                    menuItemResId,
                    customAlbum.name,
                    true,
                    colorResId,
                    ::onMenuItemClicked
                ).also { menuProvider = it }, fragment, Lifecycle.State.RESUMED
            )
        }

        // The cover is loaded from the album's imagePath into the cover view.
        glideRequests.load(customAlbum.imagePath).into(coverImageView)


        // Reset every item, then mark the one the player is currently on as active.
        customAlbum.mediaList.forEach {
            // This changes the album's own item objects, the same ones held by the LiveData value.
            it.mediaState = MediaState.NONE
        }

        // Only the first item whose id matches the player's current media becomes ACTIVE.
        customAlbum.mediaList.firstOrNull { it.id == playerManager.getCurrentMedia()?.id }?.mediaState = MediaState.ACTIVE


        // Submit copies of the items rather than the album's own instances.
        val customAlbumMedia = customAlbum.mediaList.map { it.copy() }
        // Because the list holds copies, later changes to the album's items do not reach rows the
        // adapter already holds.
        adapter.submitList(customAlbumMedia)
    }

    /**
     * Edit, delete and home return true. Any other item returns false so that other handlers can
     * take it. Home uses popBackStackImmediate, which pops synchronously.
     */
    private fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.edit -> showCreateAlbumFragment()
            R.id.delete -> showConfirmDialog()
            android.R.id.home -> {
                activity.supportFragmentManager.popBackStackImmediate()
                true
            }
            else -> false
        }
    }

    /**
     * Does nothing if no album is loaded. The media list is sent before playFromUri, so
     * index_of_media refers to the album's order; tapping row 2, for example, sends index 2. The
     * work runs on the main dispatcher in the fragment's lifecycleScope and stops if no session
     * controller is attached.
     */
    override fun onPositionChanged(position: Int) {
        val mediaList = liveCustomAlbum.value?.mediaList ?: return
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val sessionController = MediaControllerCompat.getMediaController(activity) ?: return@launch
            sessionController.transportControls.sendCustomAction(
                "set_media_list",
                Bundle().apply { putParcelableArrayList("key_media_list", ArrayList(mediaList)) }
            )
            sessionController.transportControls.playFromUri(
                Uri.parse("NOT EMPTY"),
                bundleOf("index_of_media" to position)
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters the same callback object that registerMediaCallback added.
        MediaControllerCompat.getMediaController(activity)?.unregisterCallback(mediaCallback)
    }

    /**
     * When the player's queue holds the same media ids as the album, the adapter shows the
     * player's own items instead of the album copies. An empty queue leaves the list unchanged.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (hasSameMediaAsPlayer()) {
            val playerQueue = playerManager.getMediaList()
            if (playerQueue.isNotEmpty()) {
                adapter.submitList(playerQueue)
            }
        }
    }

    companion object {
        // Static entry points for the Java listener and supplier classes of this package
        // (DeleteDialogClickListener, SaveResultHandler, ...), each forwarding to one member here.
        @JvmStatic fun onDeleteClick(controller: CustomAlbumController, customAlbum: CustomAlbum, dialog: DialogInterface, which: Int) =
            controller.viewModel.deleteAlbum(customAlbum)
        /**
         * Each function returns its member's result typed as Any, so members that return Unit hand
         * back Unit.
         */
        @JvmStatic fun onAlbumChanged(controller: CustomAlbumController, customAlbum: CustomAlbum): Any = controller.bindAlbum(customAlbum)
        @JvmStatic fun onProgressVisibilityChanged(controller: CustomAlbumController, isLoading: Boolean): Any = controller.setProgressVisibility(isLoading)
        @JvmStatic fun onPlayerStateChanged(controller: CustomAlbumController, connected: Boolean): Any = controller.registerMediaCallback(connected)
        @JvmStatic fun onMenuItemSelected(controller: CustomAlbumController, menuItem: MenuItem): Any = controller.onMenuItemClicked(menuItem)
        @JvmStatic fun onSaveResult(controller: CustomAlbumController, isSuccess: Boolean): Any = controller.handleSaveResult(isSuccess)
        /**
         * These call the finders and factories directly rather than reading the lazy properties.
         * buildAdapter, for example, makes a new adapter that is separate from the one attached to
         * the RecyclerView.
         */
        @JvmStatic fun coverImageViewOf(controller: CustomAlbumController): Any = controller.findCoverImageView()
        @JvmStatic fun buildAdapter(controller: CustomAlbumController): Any = controller.createAdapter()
        @JvmStatic fun findProgress(controller: CustomAlbumController): Any = controller.findProgressBar()
        @JvmStatic fun findToolbarFor(controller: CustomAlbumController): Any = controller.findToolbar()
        @JvmStatic fun findRecyclerViewFor(controller: CustomAlbumController): Any = controller.findRecyclerView()
        @JvmStatic fun createDialogBuilder(controller: CustomAlbumController): Any = controller.newDialogBuilder()
    }
}
