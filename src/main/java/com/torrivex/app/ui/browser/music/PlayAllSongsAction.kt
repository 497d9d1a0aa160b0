/*
 * Click handler that first sets a shared flag to false, then hands the song list, read at click
 * time, to playAllSongs with the shuffle choice.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context
import androidx.compose.runtime.MutableState

internal class PlayAllSongsAction(
    private val state: MutableState<Boolean>,
    private val context: Context,
    private val songs: MutableState<List<MusicSong>>,
    private val shuffle: Boolean,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        MusicLibraryViewModel.playAllSongs(context, songs.value, shuffle)
    }
}
