/*
 * Holds cast and crew as raw JSON elements, and either list may be absent, defaulting to null.
 */
package com.torrivex.app.domain.seerr

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Credits(
    val cast: List<JsonElement>? = null,
    val crew: List<JsonElement>? = null
)
