/*
 * Click handler that clears the pending selection, then stores the chosen song as the result.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.MutableState

internal class SongSelectAction(
    private val song: MusicSong,
    private val pending: MutableState<Any?>,
    private val result: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        pending.value = null
        when (kind) {
            // Kind 0 wraps the song as a one-element list of its toVideo() form.
            0 -> result.value = listOf(song.toVideo())
            else -> result.value = song
        }
    }
}
