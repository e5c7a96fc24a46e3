/*
 * Shows the media in one folder and lets the user start playback from a tapped position. The
 * folder and the list mode come in through the fragment arguments. When the view is created, the
 * folder's items get playback states, a toolbar menu is attached, and the list is given to the
 * adapter. A media controller callback then keeps the adapter in step with the player, and it is
 * unregistered when the view is destroyed. A tap sends the whole folder list to the session before
 * asking it to play at the tapped index.
 */
package app.folder

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.album.MainViewModel
import app.menu.ToolbarMenuProvider
import app.player.PlayerManager
import app.ui2.PositionListener
import app.ui2.SelectionState
import app.util.Logger
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util.CollectionUtils
import kr.caldarex.musicplayer.R
import kr.caldarex.musicplayer.data.model.MediaFolder
import me.caldarex.medialoader_api.model.Media
import me.caldarex.medialoader_api.model.MediaState
import media.list.MediaListAdapter

// Reads a Parcelable, using the typed getter on API 33 and above.
private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // Below API 33 the untyped getter is used with a safe cast, so a value of the wrong type
        // gives null instead of throwing.
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    } else {
        getParcelable(key, T::class.java)
    }

class FolderDetailFragment : BaseFolderFragment(), PositionListener {

    private val screenClass = "FolderDetailFragment"

    private val logTag = "FolderDetailFragment"
    private lateinit var rootView: View
    private lateinit var toolBar: MaterialToolbar
    /**
     * Set from outside before onViewCreated runs. The current media is read from it there, so an
     * unset manager throws at that point.
     */
    lateinit var playerManager: PlayerManager
    /**
     * This is null when no folder argument was passed, and onPositionChanged then does nothing.
     */
    private var mediaList: List<Media>? = null
    private val viewModel by activityViewModels<MainViewModel>()


    /**
     * Built on first use from onViewCreated. If no list mode was passed it falls back to
     * HiddenMode, and it shares the activity-scoped selection list and view model.
     */
    private val adapter: MediaListAdapter by lazy {
        MediaListAdapter(
            arguments?.parcelable<SelectionState>("bundle_key_list_mode")
                ?: SelectionState.HiddenMode.INSTANCE,
            this,
            emptyList(),
            viewModel.selectedMediaList,
            viewModel
        )
    }

    /**
     * Kept lazy so that the same instance is both registered and later unregistered.
     */
    private val mediaCallback: MediaCallback by lazy {
        MediaCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView = inflater.inflate(R.layout.fragment_folder_detail, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            // Pairs with the registration in onViewCreated, so metadata changes stop reaching an
            // adapter whose view is gone.
            MediaControllerCompat.getMediaController(it)?.unregisterCallback(mediaCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val folder = arguments?.parcelable<MediaFolder>("bundle_key_media_folder")

        Logger.debug("detailFragment", "mediaFolder: $folder")

        val recyclerView = view.findViewById<RecyclerView>(R.id.folder_media_list)!!
        toolBar = rootView.findViewById<MaterialToolbar>(R.id.fragment_main_toolbar)!!
        (activity as? AppCompatActivity)?.let {
            // Tied to the view lifecycle at RESUMED, so the menu is active only while this view is
            // resumed.
            it.addMenuProvider(
                ToolbarMenuProvider(
                    it,
                    toolBar,
                    R.menu.menu_folder_detail,
                    folder?.name,
                    true,
                    ContextCompat.getColor(it, R.color.menu_highlight)
                ) { item: MenuItem ->
                    if (item.itemId == android.R.id.home) {
                        it.supportFragmentManager.popBackStack()
                        true
                    } else {
                        // Returning false leaves any item other than home to other handlers.
                        false
                    }
                },
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }
        recyclerView.adapter = adapter

        mediaList = folder?.mediaList
        // Every item is reset to NONE before the current one is marked. This changes the objects
        // inside the folder argument itself.
        mediaList?.forEach { it.mediaState = MediaState.NONE }
        // Only the first item whose id matches the player's current media becomes ACTIVE; with no
        // current media, none does.
        mediaList?.firstOrNull { it.id == playerManager.getCurrentMedia()?.id }?.mediaState =
            MediaState.ACTIVE

        // The adapter gets a new list of copies rather than mediaList itself.
        adapter.submitList(mediaList?.map { it.copy() })
        activity?.let {
            MediaControllerCompat.getMediaController(it)?.registerCallback(mediaCallback)
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.refreshFlow.collectLatest {
                Log.d(logTag, "changedSelectedListFlow collect")
                // collectLatest cancels a pending wait when a new value arrives. Emissions at 0 ms
                // and 400 ms therefore give a single refresh, at about 1400 ms.
                delay(1000)
                Log.d(logTag, "changedSelectedListFlow#notifyDataSetChanged")
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPositionChanged(position: Int) {
        val list = mediaList ?: return
        // The list must reach the session before playFromUri, because the index is read against
        // that list.
        lifecycleScope.launch(Dispatchers.IO) {
            val controller =
                MediaControllerCompat.getMediaController(requireActivity()) ?: return@launch
            controller.transportControls.sendCustomAction(
                "set_media_list",
                Bundle().apply { putParcelableArrayList("key_media_list", ArrayList(list)) }
            )
            controller.transportControls.playFromUri(
                Uri.parse("NOT EMPTY"),
                bundleOf("index_of_media" to position)
            )
        }
    }

    inner class MediaCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // After a metadata change the adapter shows the player's playlist, with its states,
            // when that playlist is this folder's list.
            val playlist = playerManager.getMediaList()
            if (CollectionUtils.hasSameMediaIds(playlist, mediaList ?: emptyList())) adapter.submitList(playlist.map { it.copy() })
        }
    }

    override fun getScreenClass(): String {
        return screenClass
    }

    override fun getScreenName(): String {
        return logTag
    }

    companion object {
        // Static entry points for the Java callback classes of this package.
        @JvmStatic fun getAdapter(fragment: FolderDetailFragment): MediaListAdapter = fragment.adapter
        @JvmStatic fun mediaCallbackOf(fragment: FolderDetailFragment): MediaCallback = fragment.mediaCallback
        /**
         * popBackStack returns nothing, so let maps the call to true for the home item.
         */
        @JvmStatic fun handleMenuItem(activity: AppCompatActivity, item: MenuItem): Boolean =
            if (item.itemId == android.R.id.home) activity.supportFragmentManager.popBackStack().let { true } else false

        /**
         * These keys must match the ones read by the adapter and by onViewCreated.
         */
        fun newInstance(mediaFolder: MediaFolder, listMode: SelectionState): FolderDetailFragment {
            return FolderDetailFragment().apply {
                arguments = bundleOf(
                    "bundle_key_media_folder" to mediaFolder,
                    "bundle_key_list_mode" to listMode
                )
            }
        }
    }
}
