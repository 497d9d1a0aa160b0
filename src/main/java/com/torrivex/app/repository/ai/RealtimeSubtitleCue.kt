/*
 * One timed subtitle span that pairs source text with display text.
 */
package com.torrivex.app.repository.ai

data class RealtimeSubtitleCue(
    val startMs: Long,
    val endMs: Long,
    val sourceText: String,
    val displayText: String
)
