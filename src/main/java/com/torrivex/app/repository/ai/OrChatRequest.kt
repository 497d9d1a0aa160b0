/*
 * JSON body for an OpenRouter chat call; maxTokens is sent as max_tokens.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrChatRequest(
    val model: String,
    val messages: List<OrChatMessage>,
    val temperature: Double = 0.3,
    @SerialName("max_tokens")
    val maxTokens: Int = 200,
)
