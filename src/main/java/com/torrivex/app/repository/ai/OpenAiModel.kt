/*
 * Serializable model entry whose pricing stays an untyped JSON object, or null if absent.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class OpenAiModel(
    val id: String,
    val pricing: JsonObject? = null
)
