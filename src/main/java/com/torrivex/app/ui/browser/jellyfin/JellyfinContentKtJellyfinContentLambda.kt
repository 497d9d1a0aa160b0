package com.torrivex.app.ui.browser.jellyfin

/** The merged lazy key (classId, key selector, items) under the name the album and artist grids use. */
typealias JellyfinContentKtJellyfinContentLambda = com.torrivex.app.ui.player.controls.PlayerControlsKtPlayerControlsItems1
