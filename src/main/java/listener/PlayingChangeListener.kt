package listener

import app.observer.PlayingListener

/** The session controller's name for a PlayingListener. */
fun interface PlayingChangeListener : PlayingListener
