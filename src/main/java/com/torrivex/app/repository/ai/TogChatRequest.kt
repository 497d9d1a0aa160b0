/*
 * Serializable chat request body sending a model and its message list.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TogChatRequest(
    val model: String,
    val messages: List<TogChatMessage>,
    val temperature: Double = 0.3,
    @SerialName("max_tokens") val maxTokens: Int = 200
)
