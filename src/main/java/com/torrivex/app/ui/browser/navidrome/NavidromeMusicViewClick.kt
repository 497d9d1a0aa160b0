package com.torrivex.app.ui.browser.navidrome

import com.torrivex.app.domain.navidrome.NavidromeSong

/** Binds one song to a song callback so a track row gets a no-argument click; [classId] only tells a row's callbacks apart. */
class NavidromeMusicViewClick(private val onSong: (NavidromeSong) -> Unit, private val song: NavidromeSong, private val classId: Int) : () -> Unit {
    override fun invoke() = onSong(song)
}
