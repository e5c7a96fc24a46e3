package app.media.list

import androidx.recyclerview.widget.RecyclerView

/** The views of the queue screen that MediaQueueController drives. */
class MediaQueueViews(val recyclerView: RecyclerView)
