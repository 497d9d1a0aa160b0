/*
 * Tells the Jellyfin repository that playback of an item has started at the given tick position,
 * using the server's URL and access token.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

internal suspend fun JellyfinViewModel.reportItemPlaybackStart(
    server: JellyfinServer,
    item: JellyfinItem,
    positionTicks: Long,
) {
    jellyfinRepository.reportPlaybackStart(
        serverUrl = server.serverUrl,
        accessToken = server.accessToken,
        itemId = item.id,
        positionTicks = positionTicks,
    )
}
