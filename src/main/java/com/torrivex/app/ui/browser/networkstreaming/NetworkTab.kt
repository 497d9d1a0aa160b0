package com.torrivex.app.ui.browser.networkstreaming

/** The Network screen's pages in pager order (shares and links, media, SyncPlay); the tab row shows each name. */
enum class NetworkTab {
    Network,
    Media,
    SyncPlay,
}
