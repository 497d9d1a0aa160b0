/*
 * Serializable role and content pair; decoding fails if either field is missing.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class OpenAiMessage(
    val role: String,
    val content: String
)
