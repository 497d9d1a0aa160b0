/*
 * A model entry where only the id is required and name and pricing default to null.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class OrModel(
    val id: String,
    val name: String? = null,
    val pricing: OrModelPricing? = null,
)
