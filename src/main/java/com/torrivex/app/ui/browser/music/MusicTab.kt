package com.torrivex.app.ui.browser.music

/** The tabs of the music library, in their default order; [title] is the tab's label. */
enum class MusicTab(val title: String) {
    HOME("Home"),
    SONGS("Songs"),
    TRACKS("Tracks"),
    ALBUMS("Albums"),
    ARTISTS("Artists"),
    PLAYLISTS("Playlists"),
    FOLDERS("Folders"),
}
