/*
 * Fetches one provider's model list through the shared AiService and narrows it to text-generation
 * or speech-to-text models. Each method first looks up the provider's API key and client, failing
 * early if either is missing. It then filters the fetched list, drops blank and duplicate ids, and
 * sorts by lowercased name, then id.
 */
package com.torrivex.app.repository.ai

import com.torrivex.app.preferences.AiProvider

class AiServiceFetchModelsForProvider2(
    private val provider: AiProvider,
    private val service: AiService
) {
    suspend fun fetchTextGenerationModels(): Result<List<AiModelInfo>> {
        val apiKey = service.getApiKey(provider)
        if (apiKey.isBlank()) return Result.failure(Exception("API key not configured for $provider"))
        val client = service.clients[provider] ?: return Result.failure(Exception("Unknown provider: $provider"))
        // mapCatching turns the thrown exception for an empty list into a failed Result, and a
        // failed fetch passes through unchanged.
        return client.fetchModels(apiKey).mapCatching { models ->
            models.filter { isTextGenerationModel(it.id) }
                .filter { it.id.isNotBlank() }
                .distinctBy { it.id }
                .sortedWith(compareBy<AiModelInfo> { it.name.lowercase() }.thenBy { it.id })
                .takeIf { it.isNotEmpty() }
                ?: throw IllegalStateException("$provider returned no compatible text-generation models")
        }
    }

    suspend fun fetchSpeechToTextModels(): Result<List<AiModelInfo>> {
        // Any provider outside these three fails here, before the API key is read.
        if (provider !in setOf(AiProvider.GROQ, AiProvider.OPENAI, AiProvider.OPENROUTER)) {
            return Result.failure(IllegalArgumentException("$provider does not provide speech-to-text in mpvRx"))
        }
        val apiKey = service.getApiKey(provider)
        if (apiKey.isBlank()) return Result.failure(Exception("API key not configured for $provider"))
        val client = service.clients[provider] ?: return Result.failure(Exception("Unknown provider: $provider"))
        // The fallback list is used only when no fetched id matches, and it still goes through the
        // blank, duplicate and sort steps.
        return client.fetchModels(apiKey).mapCatching { models ->
            models.filter { isSpeechToTextModel(it.id) }
                // Fall back to the provider's known speech models when none match
                .ifEmpty { fallbackSpeechModels(provider) }
                .filter { it.id.isNotBlank() }
                .distinctBy { it.id }
                .sortedWith(compareBy<AiModelInfo> { it.name.lowercase() }.thenBy { it.id })
                .takeIf { it.isNotEmpty() }
                ?: throw IllegalStateException("$provider returned no speech-to-text models")
        }
    }
}
