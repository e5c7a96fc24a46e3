package app.playback

import app.observer.PositionObserver

/** A PositionObserver told under the name updatePosition. */
interface PositionTracker : PositionObserver {
    fun updatePosition(position: Int)

    override fun onPositionChange(position: Int) = updatePosition(position)
}
