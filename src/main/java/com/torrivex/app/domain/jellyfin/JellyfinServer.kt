/*
 * Holds a signed-in Jellyfin server's account data and converts it to and from its database
 * entity.
 */
package com.torrivex.app.domain.jellyfin

import com.torrivex.app.database.entities.JellyfinServerEntity

/** A signed-in Jellyfin server; [createdAt] is stored as the row's `lastConnected`. */
data class JellyfinServer(
    val id: Long = 0L,
    val name: String,
    val serverUrl: String,
    val userId: String,
    val username: String,
    val accessToken: String,
    val createdAt: Long = System.currentTimeMillis(),
) {
    /**
     * Arguments are positional, so their order must match the entity constructor, with createdAt
     * in the lastConnected slot.
     */
    fun toStorageEntity(): JellyfinServerEntity =
        JellyfinServerEntity(id, name, serverUrl, userId, username, accessToken, createdAt)

    companion object {
        // Reads lastConnected back into createdAt.
        fun fromStorageEntity(entity: JellyfinServerEntity): JellyfinServer = JellyfinServer(
            entity.id, entity.name, entity.serverUrl, entity.userId, entity.username, entity.accessToken, entity.lastConnected,
        )
    }
}
