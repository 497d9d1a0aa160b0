/*
 * Serializable wrapper for an error response whose error detail defaults to null when the field is
 * absent.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class AnthropicErrorBody(
    val error: AnthropicErrorDetail? = null,
)
