/*
 * Uploads an audio file as multipart form data to an OpenAI-style transcription endpoint and maps
 * the verbose JSON reply to a transcript with timed segments. The work runs on Dispatchers.IO, and
 * any failure, including an error status, comes back as a failed Result.
 */
package com.torrivex.app.repository.ai

import com.torrivex.app.preferences.AiProvider
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/** Speech to text through the OpenAI-style `/audio/transcriptions` endpoint at [baseUrl] (Groq's by default). */
class GroqSpeechClient(client: OkHttpClient, json: Json, val baseUrl: String = AiProvider.GROQ.baseUrl) {
    /**
     * Unknown keys in the verbose reply are ignored so only text and segments need to match.
     */
    private val json = Json(from = json) { ignoreUnknownKeys = true }
    /**
     * Read and write timeouts are longer than the chat clients' to allow for uploading audio and
     * waiting on the transcription.
     */
    private val apiClient: OkHttpClient = client.newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS).readTimeout(180, TimeUnit.SECONDS).writeTimeout(180, TimeUnit.SECONDS).build()

    /** Transcribes [file] with timed segments; a blank [language] lets the service detect it. */
    suspend fun transcribe(apiKey: String, file: File, model: String, language: String): Result<SpeechTranscript> =
        withContext(Dispatchers.IO) {
            runCatching {
                // `verbose_json` is what makes the reply include segments. Language is sent only
                // when non-blank, so a blank value leaves detection to the service.
                val form = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
                    .addFormDataPart("model", model)
                    .addFormDataPart("response_format", "verbose_json")
                    .apply { if (language.isNotBlank()) addFormDataPart("language", language) }
                    .build()
                val request = Request.Builder().url(baseUrl.trimEnd('/') + "/audio/transcriptions")
                    .header("Authorization", "Bearer $apiKey").post(form).build()
                val body = apiClient.newCall(request).execute().use { response ->
                    val text = response.body.string()
                    // The error message is the first 200 characters of the raw body; the
                    // provider's error JSON is not parsed here.
                    if (!response.isSuccessful) throw AiRequestException(response.code, text.take(200))
                    text
                }
                val parsed = json.decodeFromString(GroqTranscription.serializer(), body)
                // Seconds become whole milliseconds, truncated: a start of 1.2345 gives 1234.
                // Segment and full texts are trimmed.
                SpeechTranscript(
                    parsed.text.trim(),
                    parsed.segments.map { SpeechSegment((it.start * 1000).toLong(), (it.end * 1000).toLong(), it.text.trim()) },
                )
            }
        }
}
