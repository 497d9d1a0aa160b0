/*
 * Serializable wrapper for model entries under "data", which defaults to an empty list when
 * omitted.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class OpenAiModelListResponse(
    val data: List<OpenAiModel> = emptyList()
)
