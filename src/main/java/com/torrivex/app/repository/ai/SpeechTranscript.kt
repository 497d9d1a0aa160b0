/*
 * Serializable transcript text; segments default to an empty list when absent.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class SpeechTranscript(
    val text: String,
    val segments: List<SpeechSegment> = emptyList()
)
