/*
 * Serializable shapes of the JSON that the Anthropic Messages API and the OpenAI-style Groq
 * endpoints send and receive. Defaults on most fields let a reply decode when it leaves them out.
 * @SerialName maps snake_case keys onto Kotlin names. AnthropicClient writes AnthropicRequest and
 * reads AnthropicResponse and AnthropicModelList, and GroqSpeechClient reads GroqTranscription.
 */
package com.torrivex.app.repository.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Anthropic Messages API: one turn of the conversation. */
@Serializable
data class AnthropicMessage(val role: String, val content: String)

/** One content block of an Anthropic reply ("text" or "thinking"). */
@Serializable
data class AnthropicTextContent(val type: String = "text", val text: String? = null, val thinking: String? = null)

/**
 * A listed Anthropic model; AnthropicClient.fetchModels shows [displayName] and falls back to [id]
 * when it is absent.
 */
@Serializable
data class AnthropicModel(val id: String, @SerialName("display_name") val displayName: String? = null)

@Serializable
data class AnthropicErrorDetail(val type: String? = null, val message: String? = null)

/**
 * Body of a `/messages` call; `max_tokens` has no default here, so the caller must always supply
 * one.
 */
@Serializable
data class AnthropicRequest(
    val model: String,
    @SerialName("max_tokens") val maxTokens: Int,
    val messages: List<AnthropicMessage>,
    val system: String? = null,
    val temperature: Double? = null,
)

@Serializable
data class AnthropicResponse(val content: List<AnthropicTextContent> = emptyList())

@Serializable
data class AnthropicModelList(val data: List<AnthropicModel> = emptyList())

/** Groq (OpenAI-style) wire types. */
@Serializable
data class GroqMessage(val role: String, val content: String? = null, val reasoning: String? = null)

/**
 * A model with no `active` field counts as active.
 */
@Serializable
data class GroqModel(val id: String, @SerialName("owned_by") val ownedBy: String? = null, val active: Boolean = true)

/**
 * Segment bounds are in seconds; GroqSpeechClient converts them to milliseconds.
 */
@Serializable
data class GroqTranscriptionSegment(val start: Double = 0.0, val end: Double = 0.0, val text: String = "")

@Serializable
data class GroqModelList(val data: List<GroqModel> = emptyList())

@Serializable
data class GroqTranscription(val text: String = "", val segments: List<GroqTranscriptionSegment> = emptyList())
