/*
 * Gives player.PlayerManager a local name and adds currentIndex as a nullable property over its
 * getter and setter.
 */
package app.player

/** The same interface as player.PlayerManager. */
typealias PlayerManager = player.PlayerManager

/** The queue index as a property: null without a valid index; setting null changes nothing. */
var PlayerManager.currentIndex: Int?
    get() = getCurrentIndex()
    set(value) {
        if (value != null) setCurrentIndex(value)
    }
