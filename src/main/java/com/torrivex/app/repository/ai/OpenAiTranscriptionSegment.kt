/*
 * One timed piece of the transcript; missing times default to zero and missing text to null.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
internal data class OpenAiTranscriptionSegment(
    val start: Double = 0.0,
    val end: Double = 0.0,
    val text: String? = null
)
