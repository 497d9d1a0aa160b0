/*
 * Starts playback of the whole captured song list through MusicLibraryViewModel.playAllSongs, with
 * false as its last argument; both classId branches make the same call.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context

class MusicLibraryContentLambda70(
    viewModel: MusicLibraryViewModel,
    val context: Context,
    val songs: List<MusicSong>,
    val classId: Int
) : () -> Any {
    override fun invoke(): Any {
        when (classId) {
            0 -> MusicLibraryViewModel.playAllSongs(context, songs, false)
            else -> MusicLibraryViewModel.playAllSongs(context, songs, false)
        }
        return Unit
    }
}
