/*
 * Serializable payload for creating a request, where only the media type and id are required and
 * every other field has a default.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CreateRequestBody(
    val mediaType: String,
    val mediaId: Int,
    val seasons: List<JsonElement>? = null,
    val is4k: Boolean = false,
    val serverId: Int? = null,
    val profileId: Int? = null,
    val rootFolder: String? = null
)
