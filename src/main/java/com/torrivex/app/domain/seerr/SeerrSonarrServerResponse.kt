/*
 * Wraps an optional Sonarr server plus profile and root-folder lists, which decode as empty when
 * absent.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

@Serializable
data class SeerrSonarrServerResponse(
    val server: SeerrSonarrServer? = null,
    val profiles: List<SeerrSonarrProfile> = emptyList(),
    val rootFolders: List<SeerrSonarrRootFolder> = emptyList(),
)
