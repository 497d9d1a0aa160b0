/*
 * Serializable holder for an error message, which decodes to null when the field is absent.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class OpenAiErrorDetail(
    val message: String? = null
)
