package com.torrivex.app.ui.player

/** The player screen under the name the "play folder" launch uses; it is [PlayerActivity]. */
typealias MPVActivity = PlayerActivity
