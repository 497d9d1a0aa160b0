package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

class AiService {

    /**
     * Serializable, so the translated chunks and their timestamp can be stored and read back as
     * JSON.
     */
    @Serializable
    data class SubtitleTranslationCache(
        val key: String,
        val translatedChunks: List<String>,
        val updatedAtMs: Long
    )

    /**
     * completedChunks and totalChunks count chunks, with isResuming set when work continues from a
     * cache.
     */
    data class SubtitleTranslationProgress(
        val progress: Float,
        val completedChunks: Int,
        val totalChunks: Int,
        val isResuming: Boolean
    )
}
