/*
 * Maps a Jellyfin item to its primary image URL on the captured server, or to null when the item
 * has no primary image tag.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.data.jellyfin.JellyfinClient.Companion as zzas
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

class JellyfinMusicViewLambda29(
    private val server: JellyfinServer,
    private val classId: Int
) : Function1<Any, String?> {
    override fun invoke(p1: Any): String? {
        val item = p1 as JellyfinItem
        // classId 0 asks for a maximum height of 200 px; any other value asks for 300.
        val maxHeightPx = when (classId) {
            0 -> 200
            else -> 300
        }
        // A null, empty or blank tag returns null without building a URL.
        val imageUrl = if (!item.primaryImageTag.isNullOrBlank()) {
            JellyfinClient.cachedDeviceId
            zzas.getImageUrl(maxHeightPx, server.serverUrl, item.id, item.primaryImageTag, "Primary", server.accessToken)
        } else null
        return imageUrl
    }
}
