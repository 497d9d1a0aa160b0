/*
 * Keeps reply entries as untyped JSON; missing data decodes as an empty list.
 */
package com.torrivex.app.repository

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable data class JikanAnimeSearchResponse(val data: List<JsonElement> = emptyList())
