/*
 * Serializable timed text segment; every field defaults when absent from input.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class SttSegment(
    val start: Double = 0.0,
    val end: Double = 0.0,
    val text: String? = null
)
