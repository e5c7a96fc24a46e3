package app.manager

/** The same interface as player.PlayerManager. */
typealias PlayerManager = player.PlayerManager
