/*
 * Names the main screen tabs that syncTabs matches against pager pages.
 */
package com.torrivex.app.ui.browser

enum class MainTab {
    HOME,
    MUSIC,
    RECENTS,
    PLAYLISTS,
    NETWORK,
    JELLYFIN,
}
