/*
 * Describes one model entry decoded from JSON, where only id is required and every other field
 * falls back to null when its key is absent.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Pricing is kept as a raw JsonObject, so an object of any shape is accepted under that key.
 */
@Serializable
data class TogModel(
    @SerialName("id") val id: String,
    
    @SerialName("type") val type: String? = null,
    
    // The API may send the display name under either key
    @SerialName("display_name") val display_name: String? = null,
    
    @SerialName("displayName") val displayName: String? = null,
    
    @SerialName("pricing") val pricing: JsonObject? = null
)
