/*
 * Holds a numeric connection id with a relative path, and is compared by value as a data class.
 */
package com.torrivex.app.ui.player

data class NetworkPlaybackSource(
    val connectionId: Long,
    val relativePath: String
)
