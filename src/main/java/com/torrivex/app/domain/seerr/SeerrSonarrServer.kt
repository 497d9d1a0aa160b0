/*
 * Serializable model of one Sonarr server, where every property has a default so decoding still
 * succeeds when keys are absent.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

@Serializable
data class SeerrSonarrServer(
    val id: Int? = null,
    val name: String? = null,
    val is4k: Boolean? = false,
    val isDefault: Boolean? = false,
    val activeProfileId: Int? = null,
    val activeDirectory: String? = null,
    val profiles: List<SeerrSonarrProfile> = emptyList(),
    val rootFolders: List<SeerrSonarrRootFolder> = emptyList(),
)
