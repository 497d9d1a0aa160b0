/*
 * Holds a saved Navidrome server and converts it to and from its database entity, storing the auth
 * mode by constant name.
 */
package com.torrivex.app.domain.navidrome

import com.torrivex.app.database.entities.NavidromeServerEntity

/** A saved Navidrome (Subsonic) server; [authMode] says whether [password] or [token] signs requests. */
data class NavidromeServer(
    val id: Long = 0L,
    val name: String,
    val serverUrl: String,
    val username: String,
    val password: String = "",
    val token: String = "",
    val authMode: NavidromeAuthMode = NavidromeAuthMode.CREDENTIALS,
    val lastConnected: Long = System.currentTimeMillis(),
) {
    /**
     * authMode is stored by its name, so renaming a constant breaks the match for existing rows.
     */
    fun toStorageEntity(): NavidromeServerEntity =
        NavidromeServerEntity(id, name, serverUrl, username, password, token, authMode.name, lastConnected)

    companion object {
        // A stored mode name that matches no constant falls back to CREDENTIALS instead of
        // throwing.
        fun fromStorageEntity(e: NavidromeServerEntity): NavidromeServer = NavidromeServer(
            e.id, e.name, e.serverUrl, e.username, e.password, e.token,
            NavidromeAuthMode.entries.firstOrNull { it.name == e.authMode } ?: NavidromeAuthMode.CREDENTIALS, e.lastConnected,
        )
    }
}
