/*
 * Serializable timed text span; nothing here checks that start precedes end.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class SpeechSegment(
    val startMs: Long,
    val endMs: Long,
    val text: String
)
