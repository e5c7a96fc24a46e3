/*
 * Keeps a drag-reorderable recycler view in step with the player manager's media list. As a
 * lifecycle observer it wires the view in onCreate, resubmits the list in onStart, registers the
 * media controller callback in onResume and unregisters it in onPause. A finished drag goes
 * through replaceQueue back to the player manager. List changes come back through the queue
 * listener and the controller callback into the adapter.
 */
package app.media.list

import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.player.PlayerManager
import app.player.currentIndex
import app.observer.MediaListObserver
import app.ui2.AppDependencies
import app.ui2.DragCallback
import app.ui2.PositionListener
import me.caldarex.medialoader_api.model.Media

/**
 * Owns the playback queue UI: the playlist recycler view
 * (drag & drop, scroll-to-top, queue listener) and the media controller callback.
 */
class MediaQueueController(
    private val activity: AppCompatActivity,
    private val playerManager: PlayerManager,
    private val viewHolder: MediaQueueViews,
    private val mediaListener: PositionListener
) : DefaultLifecycleObserver {

    /**
     * Fetched from the activity on each access, so it is null while no controller is set on the
     * activity.
     */
    private val mediaController: MediaControllerCompat?
        get() = MediaControllerCompat.getMediaController(activity)

    /**
     * Set only by setupRecyclerView, so below API 23 it stays null and onStart and onDestroy do
     * nothing with it.
     */
    private var listListener: MediaListObserver? = null

    /**
     * A single instance, so onPause unregisters the same object that onResume registered.
     */
    private val controllerCallback: ControllerCallback by lazy {
        ControllerCallback(this)
    }

    private val itemTouchHelper: ItemTouchHelper by lazy {
        // Forwards the reordered list and both row indices from the drag callback to replaceQueue.
        ItemTouchHelper(DragCallback { newList, currentIndex, targetIndex ->
            replaceQueue(this, newList, currentIndex, targetIndex)
        })
    }

    private val adapter: MediaListAdapter by lazy { MediaListAdapter(itemTouchHelper, mediaListener) }

    private fun setupRecyclerView() {
        viewHolder.recyclerView.apply {
            this@MediaQueueController.itemTouchHelper.attachToRecyclerView(this)
            adapter = this@MediaQueueController.adapter
            setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                stopScrollIfTop(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
            // Kept in listListener so onDestroy can unregister this same observer from the player
            // manager.
            val queueListener = QueueListListener(this, this@MediaQueueController)
            listListener = queueListener
            playerManager.registerListObserver(queueListener)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Resubmits the player manager's current list on each start, which covers changes made
        // while the activity was stopped.
        listListener?.onMediaListComplete(
            playerManager.getMediaList().map {
                it.copy()
            }
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        // setupRecyclerView uses View.setOnScrollChangeListener, which exists only from API 23
        // (M), so older devices get no adapter, drag handling or queue listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setupRecyclerView()
        }

        (activity as? AppDependencies)?.playerState?.observe(activity, Observer(::registerControllerCallback))
    }

    /**
     * Registers [controllerCallback] with the current media controller whenever the observed value changes.
     */
    private fun registerControllerCallback(isConnect: Boolean) {
        mediaController?.registerCallback(controllerCallback)
        Log.d(TAG, "registerControllerCallback: $mediaController")
    }

    /**
     * Paired with onResume. This also removes a registration made through the playerState
     * observer.
     */
    override fun onPause(owner: LifecycleOwner) {
        mediaController?.unregisterCallback(controllerCallback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the player manager from posting list updates to a destroyed view.
        listListener?.also {
            playerManager.unregisterListObserver(it)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        mediaController?.registerCallback(controllerCallback)
    }

    companion object {
        fun getItemTouchHelperOf(mqController: MediaQueueController): ItemTouchHelper {
            return mqController.itemTouchHelper
        }

        fun onRegisterCallback(mqController: MediaQueueController, isConnect: Boolean) {
            mqController.registerControllerCallback(isConnect)
        }

        @JvmStatic
        fun createControllerCallback(mqController: MediaQueueController): ControllerCallback {
            return ControllerCallback(mqController)
        }

        fun getAdapterOf(mqController: MediaQueueController): MediaListAdapter {
            return mqController.adapter
        }

        fun getPlayerManager(mqController: MediaQueueController): PlayerManager {
            return mqController.playerManager
        }

        fun replaceQueue(mqController: MediaQueueController, newQueue: List<Media>, currentIndex: Int, targetIndex: Int) {
            // The new list is stored before the index is adjusted. For example, if index 2 is
            // playing and row 2 is dragged to 5, the index becomes 5. If 5 is playing and row 4 is
            // dragged to 5, it becomes 4. A null index changes nothing.
            mqController.playerManager.setMediaList(newQueue)
            val playerManagerCurrentIndex = mqController.playerManager.currentIndex
            playerManagerCurrentIndex?.let { index ->
                if (currentIndex == index) {
                    mqController.playerManager.currentIndex = targetIndex
                } else if (targetIndex == index) {
                    // The rows swap, so the playing item displaced by the drag moves the other way.
                    mqController.playerManager.currentIndex = currentIndex
                }
            }
        }


        /**
         * Stops the running scroll once the list moves up and can't scroll any further up.
         */
        fun stopScrollIfTop(
            playListRecyclerView: RecyclerView, v: View, scrollX: Int, scrollY: Int, oldScrollX: Int,
            oldScrollY: Int
        ) {
            // A smaller scrollY than the previous one means the offset is moving toward the top.
            val movingUp = scrollY < oldScrollY
            // canScrollVertically(-1) is false once no content is left above.
            val reachedTop = !playListRecyclerView.canScrollVertically(-1)

            if (movingUp && reachedTop) {
                Log.d(TAG, "playListRecyclerView isTop")
                playListRecyclerView.stopScroll()
            }
        }

        const val TAG = "MediaQueueController"
    }
}
