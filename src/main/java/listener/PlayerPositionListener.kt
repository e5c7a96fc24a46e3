package listener

import app.observer.PositionObserver

/** A PositionObserver told under the name onPlayerPositionChanged. */
interface PlayerPositionListener : PositionObserver {
    fun onPlayerPositionChanged(position: Int)

    override fun onPositionChange(position: Int) = onPlayerPositionChanged(position)
}
