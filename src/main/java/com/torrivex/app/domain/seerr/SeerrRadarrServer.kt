/*
 * Holds one server record for kotlinx.serialization; every property has a default, so keys missing
 * from the input decode to null, false or an empty list.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable

/**
 * Elements of profiles and rootFolders stay untyped Any?, each going through AnySerializer.
 */
@Serializable
data class SeerrRadarrServer(
    val id: Int? = null,
    val name: String? = null,
    val is4k: Boolean? = false,
    val isDefault: Boolean? = false,
    val activeProfileId: Int? = null,
    val activeDirectory: String? = null,
    val profiles: List<@Serializable(with = AnySerializer::class) Any?> = emptyList(),
    val rootFolders: List<@Serializable(with = AnySerializer::class) Any?> = emptyList()
)
