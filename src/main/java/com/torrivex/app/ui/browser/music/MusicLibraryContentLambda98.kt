package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.MutableState

/**
 * An entry of a song's options sheet: closes the sheet ([optionsState]), then classId 0 asks to
 * add the song to a playlist and 1 asks to delete it, through [target].
 */
class MusicLibraryContentLambda98(
    private val song: MusicSong,
    private val optionsState: MutableState<*>,
    private val target: MutableState<*>,
    private val classId: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (optionsState as MutableState<MusicSong?>).value = null
        when (classId) {
            0 -> (target as MutableState<List<MusicSong>?>).value = listOf(song)
            else -> (target as MutableState<MusicSong?>).value = song
        }
    }
}
