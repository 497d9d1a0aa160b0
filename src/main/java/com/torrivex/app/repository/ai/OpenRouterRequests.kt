/*
 * Top-level request functions for OpenRouter: model listing, chat generation, and audio
 * transcription by a chat model. Each one uses the OkHttp client and Json exposed by the
 * OpenRouter client passed in. It sends to a fixed OpenRouter URL through call() and reads the
 * reply with a lenient Json. Results come wrapped by catching(). The functions block, so callers
 * must run them off the main thread.
 */
package com.torrivex.app.repository.ai

import android.util.Base64
import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

/** The request bodies send the same role/content pair the replies carry. */
typealias OrChatMessage = OrMessage
/**
 * Aliases let the request code use OpenRouter-style names for the shared message and result types.
 */
typealias TogChatMessage = TogMessage
typealias AiGenerationResult = AiGeneratedContent
typealias SpeechToTextResult = SpeechTranscript

/** OpenRouter's per-token prices, as decimal strings ("0" for a free model). */
@Serializable
data class OrModelPricing(val prompt: String? = null, val completion: String? = null)

/**
 * Every request here goes to this address, whatever base URL the client holds.
 */
private const val OPENROUTER_API = "https://openrouter.ai/api/v1"

/**
 * Replies are decoded with this Json, which ignores unknown keys, so extra fields the provider
 * adds do not break parsing.
 */
private val lenient = Json { ignoreUnknownKeys = true }

/** A model-list reply: a bare array or its "data" array; [provider] names the service in the error. */
internal fun Json.modelArray(body: String, provider: String): JsonArray = parseToJsonElement(body).let { it as? JsonArray ?: it.jsonObject["data"] as? JsonArray }
    ?: throw IllegalStateException("$provider returned no model list")

/** Runs [request] on [client]; a failed status throws with [parseError]'s reading of the body. */
private fun call(client: OkHttpClient, request: Request, parseError: (String) -> String): String =
    client.newCall(request).execute().use { response ->
        val body = response.body.string()
        // The body is read before the status check so [parseError] can use it.
        if (!response.isSuccessful) throw AiRequestException(response.code, parseError(body))
        body
    }

/**
 * Cancellation is rethrown so an enclosing coroutine still stops; any other exception becomes a
 * failed Result.
 */
private inline fun <T> catching(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}

/** `/models`: every model, free when both its prompt and completion prices are zero. */
fun fetchModelsRequest(apiKey: String, client: OpenRouterClient): Result<List<AiModelInfo>> = catching {
    // A failed status is read through the client's parseError, so the provider's own error message
    // is kept.
    val body = call(client.apiClient, Request.Builder().url("$OPENROUTER_API/models").header("Authorization", "Bearer $apiKey").get().build(), client::parseError)
    // Each entry is decoded on its own, and entries that fail to decode are dropped instead of
    // failing the whole list. The name falls back to the id.
    client.json.modelArray(body, "OpenRouter").mapNotNull { runCatching { lenient.decodeFromJsonElement(OrModel.serializer(), it) }.getOrNull() }.map { model ->
        val free = model.pricing?.let { it.prompt?.toDoubleOrNull() == 0.0 && it.completion?.toDoubleOrNull() == 0.0 } ?: false
        AiModelInfo(model.id, model.name ?: model.id, free || model.id.endsWith(":free"))
    }
}

/** `/chat/completions` with a system and a user message; the text is the first choice's content. */
fun generateContentRequest(
    client: OpenRouterClient, model: String, systemPrompt: String, userPrompt: String, options: AiGenerationOptions, apiKey: String,
): Result<AiGenerationResult> = catching {
    // The system message is sent only when the prompt is not blank; the user message is always
    // last.
    val messages = listOfNotNull(systemPrompt.takeIf { it.isNotBlank() }?.let { OrChatMessage("system", it) }, OrChatMessage("user", userPrompt))
    // Options that are set replace the request's defaults, and null options keep whatever
    // OrChatRequest holds by default.
    val request = OrChatRequest(model, messages).let { it.copy(temperature = options.temperature ?: it.temperature, maxTokens = options.maxTokens ?: it.maxTokens) }
    val body = call(client.apiClient, Request.Builder().url("$OPENROUTER_API/chat/completions").header("Authorization", "Bearer $apiKey")
        .post(client.json.encodeToString(OrChatRequest.serializer(), request).toRequestBody(OpenRouterClient.JSON_MEDIA_TYPE)).build(), client::parseError)
    // A reply without a first choice or message throws; missing content becomes an empty string.
    val message = lenient.parseToJsonElement(body).jsonObject["choices"]?.jsonArray?.firstOrNull()?.jsonObject?.get("message")?.jsonObject
        ?: throw IllegalStateException("Empty response from OpenRouter")
    AiGeneratedContent(message["content"]?.jsonPrimitive?.contentOrNull.orEmpty(), message["reasoning"]?.jsonPrimitive?.contentOrNull, emptyList())
}

/** Sends [file] as base64 audio input to a chat model asked for a verbatim transcript (no timed segments). */
fun transcribeRequest(file: File, client: OpenRouterSpeechClient, apiKey: String, language: String, model: String): Result<SpeechToTextResult> = catching {
    // For language "en" the prompt reads "Transcribe this audio verbatim (language: en). Reply
    // with the transcript only."; a blank language drops the parenthesis.
    val prompt = "Transcribe this audio verbatim" + (if (language.isNotBlank()) " (language: $language)" else "") + ". Reply with the transcript only."
    val request = buildJsonObject {
        put("model", model)
        putJsonArray("messages") {
            addJsonObject {
                put("role", "user")
                putJsonArray("content") {
                    addJsonObject { put("type", "text"); put("text", prompt) }
                    addJsonObject {
                        put("type", "input_audio")
                        // The whole file is read into memory and base64-encoded on one line. The
                        // format is taken from the file extension, so an .m4a chunk is sent as
                        // "m4a", and a name with no extension is sent as "wav".
                        putJsonObject("input_audio") { put("data", Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)); put("format", file.extension.ifEmpty { "wav" }) }
                    }
                }
            }
        }
    }
    // Errors here carry the first 200 characters of the body rather than a parsed message.
    val body = call(client.apiClient, Request.Builder().url("$OPENROUTER_API/chat/completions").header("Authorization", "Bearer $apiKey")
        .post(request.toString().toRequestBody(OpenRouterSpeechClient.JSON_MEDIA_TYPE)).build()) { it.take(200) }
    // A missing or null content throws rather than giving an empty transcript.
    val text = lenient.parseToJsonElement(body).jsonObject["choices"]?.jsonArray?.firstOrNull()?.jsonObject?.get("message")?.jsonObject
        ?.get("content")?.jsonPrimitive?.contentOrNull ?: throw IllegalStateException("Empty response from OpenRouter")
    // The reply text is trimmed and becomes the whole transcript.
    SpeechTranscript(text.trim())
}
