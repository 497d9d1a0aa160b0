package com.torrivex.app.ui.browser

/**
 * Merged click: hands [onNavigate] the value its id stands for, e.g. the library tab a home section opens (17 playlists,
 * 18 tracks, 19 artists, 20 albums) or the sheet the audio screen's visualizer opens on a long press (23).
 */
class MainScreenLambda22(private val classId: Int, private val onNavigate: Function1<*, *>) : () -> Unit {
    /** Hands on to the full merged class (MainScreenExternalSyntheticLambda22), whose id 23 is the audio screen's visualizer style sheet. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = MainScreenExternalSyntheticLambda22(classId, onNavigate as (Any?) -> Any?)()
}
