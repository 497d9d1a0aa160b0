package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

/**
 * Input without isFree decodes with isFree false, its default.
 */
@Serializable
data class AiModelInfo(
    val id: String,
    val displayName: String,
    val isFree: Boolean = false
) {
    /** The name lists sort and show by. */
    val name: String get() = displayName
}
