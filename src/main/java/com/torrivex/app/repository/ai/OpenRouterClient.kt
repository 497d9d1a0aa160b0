/*
 * Talks to OpenRouter for the AiClient operations: fetching models, generating content and
 * verifying a key. Each suspend method moves to Dispatchers.IO and passes this instance to a
 * top-level request helper. The helper can then reach apiClient, json and parseError. apiClient is
 * built once at construction from the injected client.
 */
package com.torrivex.app.repository.ai

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

/**
 * HTTP client for OpenRouter API using OkHttp and kotlinx.serialization.
 *
 * The suspend methods dispatch to Dispatchers.IO.
 */
class OpenRouterClient(
    client: OkHttpClient,
    val json: Json,
) : AiClient {

    /**
     * newBuilder keeps the injected client's connection pool and dispatcher but overrides its
     * timeouts: 60 s to connect and write, 120 s to read.
     */
    val apiClient: OkHttpClient = client.newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    companion object {
        // Shared by every instance, so each request body reuses one parsed media type.
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }

    override suspend fun fetchModels(apiKey: String): Result<List<AiModelInfo>> =
        withContext(Dispatchers.IO) {
            fetchModelsRequest(apiKey, this@OpenRouterClient)
        }

    override suspend fun generateContent(
        apiKey: String,
        model: String,
        systemPrompt: String,
        userPrompt: String,
        options: AiGenerationOptions,
    ): Result<AiGenerationResult> = withContext(Dispatchers.IO) {
        generateContentRequest(this@OpenRouterClient, model, systemPrompt, userPrompt, options, apiKey)
    }

    override suspend fun verifyKey(apiKey: String): Result<String> =
        withContext(Dispatchers.IO) {
            // The verify helper's result is passed through verified before being returned as the
            // key check's Result.
            verified(GroqClientVerifyKey(8, apiKey, this@OpenRouterClient))
        }

    // ── Internal helpers ────────────────────────────────────────────────────────

    /** Extracts the error message from an OpenRouter error body, falling back to the raw text. */
    fun parseError(errorBody: String): String = try {
        val parsed = json.decodeFromString<OrErrorBody>(errorBody)
        // If the body parses but has no error message, the whole raw body is returned, not
        // truncated.
        parsed.error?.message ?: errorBody
    } catch (_: Exception) {
        // If the body is not valid OrErrorBody JSON, only its first 200 characters are kept, so a
        // long HTML page cannot flood the message.
        errorBody.take(200)
    }
}
