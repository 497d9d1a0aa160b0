/*
 * Plays the tapped song and passes the captured song list along, through
 * MusicLibraryViewModel.playSong called on the class rather than on an instance; both classId
 * branches make the same call.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context

class MusicLibraryContentLambda63(
    viewModel: MusicLibraryViewModel,
    val context: Context,
    val songs: List<MusicSong>,
    val classId: Int
) : (Any?) -> Any {
    override fun invoke(any: Any?): Any {
        val song = any as MusicSong
        when (classId) {
            0 -> MusicLibraryViewModel.playSong(context, song, songs)
            else -> MusicLibraryViewModel.playSong(context, song, songs)
        }
        return Unit
    }
}
