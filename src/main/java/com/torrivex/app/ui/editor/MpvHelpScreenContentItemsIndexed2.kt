package com.torrivex.app.ui.editor

/** The merged lazy content type (one null type for every item) under the name the playlists list uses. */
typealias MpvHelpScreenContentItemsIndexed2 = com.torrivex.app.ui.browser.music.MusicLibraryArtistsTabItems
