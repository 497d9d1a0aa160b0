/*
 * Runs OpenRouter speech-to-text for one file on Dispatchers.IO, passing this instance to
 * transcribeRequest.
 */
package com.torrivex.app.repository.ai

import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

/**
 * HTTP client for OpenRouter speech-to-text using OkHttp and kotlinx.serialization.
 */
class OpenRouterSpeechClient(
    client: OkHttpClient,
    val json: Json,
) {

    /**
     * Read and write timeouts are 180 s each, longer than the chat client's 120/60 s.
     */
    val apiClient: OkHttpClient = client.newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(180, TimeUnit.SECONDS)
        .writeTimeout(180, TimeUnit.SECONDS)
        .build()

    companion object {
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }

    suspend fun transcribe(
        apiKey: String,
        file: File,
        model: String,
        language: String,
    ): Result<SpeechToTextResult> =
        withContext(Dispatchers.IO) {
            transcribeRequest(file, this@OpenRouterSpeechClient, apiKey, language, model)
        }
}
