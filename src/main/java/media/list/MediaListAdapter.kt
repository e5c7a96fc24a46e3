/*
 * Shows media rows in a RecyclerView through ListAdapter, which diffs each submitted list off the
 * main thread with DIFF_CALLBACK. Only rows whose id is new, or whose toString changed, are
 * rebound. Every holder is built with the same mode, listener, drag helper and the one
 * checkBoxListener. So a row's checkbox reads and writes the albums list, never state of its own,
 * and a recycled holder shows the right selection for its new media.
 */
package media.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import app.album.MainViewModel
import app.ui2.PositionListener
import app.ui2.SelectionState
import kr.caldarex.musicplayer.R
import me.caldarex.medialoader_api.model.Media

/**
 * Media rows of the library lists (songs, videos, folder, album and album edit screens). The mode
 * decides what each row shows: a checkbox in SelectedMode, a drag handle in BrowseMode, neither in
 * HiddenMode.
 *
 * @param mode row mode shared by every holder of this adapter
 * @param listener told the position of a tapped row; taps outside SelectedMode only
 * @param mediaList first list shown, before any submitList
 * @param albums the shared selection: a checked row's media is in it
 * @param mainViewModel refreshed after each selection change so other lists follow it
 * @param dragDropHelper started by a press on a row's handle
 */
class MediaListAdapter(
    private val mode: SelectionState,
    private val listener: PositionListener? = null,
    mediaList: List<Media> = emptyList(),
    private val albums: MutableList<Media> = arrayListOf(),
    private val mainViewModel: MainViewModel? = null,
    private val dragDropHelper: ItemTouchHelper? = null,
) : ListAdapter<Media, MediaViewHolder>(DIFF_CALLBACK) {

    /**
     * Reports and changes the selection of one media.
     */
    interface CheckBoxListener {
        fun isChecked(media: Media): Boolean

        fun onCheckedChange(isChecked: Boolean, media: Media)
    }

    /**
     * The only CheckBoxListener of the adapter; membership uses Media equality, so a media stays
     * checked when another copy with the same identity is bound.
     */
    private val checkBoxListener = object : CheckBoxListener {
        override fun isChecked(media: Media): Boolean = media in albums

        override fun onCheckedChange(isChecked: Boolean, media: Media) {
            // Setting a box to its current state returns early, so the same media is never added
            // twice and mainViewModel is not refreshed for a no-op.
            if (isChecked == this.isChecked(media)) return
            if (isChecked) albums.add(media) else albums.remove(media)
            mainViewModel?.refresh()
        }
    }

    init {
        // An empty first list is not submitted, so the first real list is still shown at once.
        if (mediaList.isNotEmpty()) submitList(mediaList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params of item_media apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        return MediaViewHolder(view, listener, dragDropHelper, mode, checkBoxListener)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Media>() {
            // Matching ids mean the same row, so a reordered item is animated as a move rather
            // than a removal and an insertion.
            override fun areItemsTheSame(oldItem: Media, newItem: Media) = oldItem.id == newItem.id

            // Media equality is by id only; toString lists every field, so a changed state rebinds.
            override fun areContentsTheSame(oldItem: Media, newItem: Media) = oldItem.toString() == newItem.toString()
        }
    }
}
