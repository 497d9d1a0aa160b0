/*
 * Serializable message holding a role string and its text content.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class TogMessage(
    val role: String,
    val content: String
)
