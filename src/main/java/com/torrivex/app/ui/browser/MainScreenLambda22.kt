package com.torrivex.app.ui.browser

import com.torrivex.app.domain.navidrome.NavidromeMusicTab

/**
 * Merged "see all" click: hands [onNavigate] the library tab a home section opens (17 playlists, 18 tracks,
 * 19 artists, 20 albums).
 */
class MainScreenLambda22(private val classId: Int, private val onNavigate: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val tab = when (classId) {
            17 -> NavidromeMusicTab.PLAYLISTS
            18 -> NavidromeMusicTab.TRACKS
            19 -> NavidromeMusicTab.ARTISTS
            else -> NavidromeMusicTab.ALBUMS
        }
        (onNavigate as (Any?) -> Any?)(tab)
    }
}
