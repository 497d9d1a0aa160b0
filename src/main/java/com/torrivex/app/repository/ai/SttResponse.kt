/*
 * Module-internal serializable reply where absent fields become null text or empty segments.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
internal data class SttResponse(
    val text: String? = null,
    val segments: List<SpeechSegment> = emptyList()
)
