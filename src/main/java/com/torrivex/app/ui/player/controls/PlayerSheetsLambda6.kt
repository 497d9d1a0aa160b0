package com.torrivex.app.ui.player.controls

import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel

/**
 * Click handlers on three captured values; [classId] selects one. Id 7 is a saved Jellyfin server's row in
 * the media-server settings (MediaServersPreferencesScreenLambda24): a tap makes that server the active one.
 * No body is known for the other ids, so they refuse.
 */
class PlayerSheetsLambda6(private val flag: Boolean, private val first: Any?, private val second: Any?, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            7 -> if (!flag) (first as JellyfinViewModel).selectServer(second as JellyfinServer)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
