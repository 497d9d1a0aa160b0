/*
 * Inputs for one lyrics lookup: file path, title, artist and duration in whole seconds.
 */
package com.torrivex.app.ui.player

data class LyricsLoadRequest(
    val path: String,
    val title: String,
    val artist: String,
    val durationSeconds: Int
)
