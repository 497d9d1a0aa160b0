package com.torrivex.app.ui.browser.music

/** A click on a song row or card: hands the song to [action] (every classId alike). */
class MusicSongAction(private val action: (MusicSong) -> Unit, private val song: MusicSong, private val classId: Int) : () -> Unit {
    override fun invoke() = action(song)
}
