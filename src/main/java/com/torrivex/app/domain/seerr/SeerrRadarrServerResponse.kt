/*
 * Pairs an optional server with top-level profiles and rootFolders lists, which are separate from
 * the server's own lists; missing keys decode to null or empty.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

@Serializable
data class SeerrRadarrServerResponse(
    val server: SeerrRadarrServer? = null,
    val profiles: List<@Serializable(with = AnySerializer::class) Any?> = emptyList(),
    val rootFolders: List<@Serializable(with = AnySerializer::class) Any?> = emptyList()
)
