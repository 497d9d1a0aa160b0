/*
 * Holds a deserialized request and turns its raw media type string and numeric status into enums
 * through computed properties, each with a fallback default.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class JellyseerrRequest(
    @JvmField
    val id: Int,
    val status: Int,
    val media: MediaInfo,
    val requestedBy: RequestUser,
    val modifiedBy: RequestUser? = null,
    val createdAt: String,
    val updatedAt: String,
    val seasons: List<JsonElement>? = null,
    val is4k: Boolean = false,
    val serverId: Int? = null,
    val profileId: Int? = null,
    val rootFolder: String? = null,
) {
    /**
     * Any exception thrown while parsing, not only an unrecognized string, yields MOVIE.
     */
    val mediaType: MediaType
        get() = try {
            MediaType.fromApiString(media.mediaType)
        } catch (_: Exception) {
            MediaType.MOVIE
        }

    /**
     * A status code that matches no entry's value becomes PENDING.
     */
    val requestStatus: RequestStatus
        get() = RequestStatus.entries.firstOrNull { it.value == status } ?: RequestStatus.PENDING
}
