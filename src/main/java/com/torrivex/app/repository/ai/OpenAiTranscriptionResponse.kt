/*
 * Decoded transcription reply: missing text stays null, and missing segments become an empty list.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
internal data class OpenAiTranscriptionResponse(
    val text: String? = null,
    val segments: List<OpenAiTranscriptionSegment> = emptyList()
)
