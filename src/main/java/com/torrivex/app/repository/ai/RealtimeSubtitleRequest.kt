/*
 * Bundles media input, duration and start position with nullable source and target languages.
 */
package com.torrivex.app.repository.ai

data class RealtimeSubtitleRequest(
    val mediaInput: RealtimeMediaInput,
    val videoDurationMs: Long,
    val startPositionMs: Long,
    val sourceLanguage: String?,
    val targetLanguage: String?
)
