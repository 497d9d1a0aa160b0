/*
 * AI clients for providers that speak the OpenAI chat-completions protocol, plus an Anthropic
 * variant on the same base. Every call builds an OkHttp request with url() and the overridable
 * auth() header. It runs the request through execute(), which returns the body or throws
 * AiRequestException with parseError's message. The body is then decoded with a Json that skips
 * unknown keys. Blocking work is moved to Dispatchers.IO and wrapped in a Result. Subclasses swap
 * in their own base URL, key check, model listing or request format.
 */
package com.torrivex.app.repository.ai

import com.torrivex.app.preferences.AiProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.addJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * An AiClient for the providers that speak the OpenAI chat-completions API (`/models`,
 * `/chat/completions`, bearer key) at [baseUrl].
 */
open class ChatCompletionsClient(client: OkHttpClient, json: Json, val baseUrl: String) : AiClient {
    /**
     * A copy of the given Json that ignores unknown keys, so extra fields in provider replies do
     * not fail decoding.
     */
    val json = Json(from = json) { ignoreUnknownKeys = true }
    /**
     * Derived from the shared client, keeping its settings but with longer timeouts; the 120 s
     * read timeout allows for slow generations.
     */
    val apiClient: OkHttpClient = client.newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build()

    /**
     * Open so AnthropicClient can send its key in other headers; every request here goes through
     * it.
     */
    protected open fun Request.Builder.auth(apiKey: String): Request.Builder = header("Authorization", "Bearer $apiKey")

    protected fun url(path: String) = baseUrl.trimEnd('/') + "/" + path

    /** The response body of a successful call; a failed call throws with the provider's error message. */
    protected fun execute(request: Request): String = apiClient.newCall(request).execute().use { response ->
        val body = response.body.string()
        // The body is read before the status is checked, so the error can carry the provider's
        // text.
        if (!response.isSuccessful) throw AiRequestException(response.code, parseError(body))
        body
    }

    /** The provider's error message in [body], else its first 200 characters. */
    fun parseError(body: String): String = runCatching {
        // Handles both `{"error":{"message":"bad key"}}`, giving "bad key", and
        // `{"error":"quota"}`, giving "quota". A body that is not JSON, has no "error", or has an
        // error object without a message falls back to the first 200 characters of the body.
        val error = json.parseToJsonElement(body).jsonObject["error"]
        (error as? JsonObject)?.get("message")?.jsonPrimitive?.contentOrNull ?: error?.jsonPrimitive?.contentOrNull
    }.getOrNull() ?: body.take(200)

    /**
     * A model is marked free when both its prompt and completion prices parse to 0.0, such as "0",
     * or when its id ends in ":free". A model without pricing, or with a price like "0.000001", is
     * not free. The name shown is the id.
     */
    override suspend fun fetchModels(apiKey: String): Result<List<AiModelInfo>> = withContext(Dispatchers.IO) {
        runCatching {
            val body = execute(Request.Builder().url(url("models")).auth(apiKey).get().build())
            json.decodeFromString(OpenAiModelListResponse.serializer(), body).data.map { model ->
                val free = model.pricing?.let { p -> listOf("prompt", "completion").all { p[it]?.jsonPrimitive?.contentOrNull?.toDoubleOrNull() == 0.0 } } ?: false
                AiModelInfo(model.id, model.id, free || model.id.endsWith(":free"))
            }
        }
    }

    /**
     * A key counts as valid exactly when the model list can be fetched with it; the failure
     * otherwise passes through unchanged.
     */
    override suspend fun verifyKey(apiKey: String): Result<String> = fetchModels(apiKey).map { "API key verified successfully" }

    override suspend fun generateContent(
        apiKey: String, model: String, systemPrompt: String, userPrompt: String, options: AiGenerationOptions,
    ): Result<AiGeneratedContent> = withContext(Dispatchers.IO) {
        runCatching {
            // A blank system prompt sends no system message. Temperature and max_tokens appear
            // only when set, so the provider's defaults apply otherwise.
            val request = buildJsonObject {
                put("model", model)
                putJsonArray("messages") {
                    if (systemPrompt.isNotBlank()) addJsonObject { put("role", "system"); put("content", systemPrompt) }
                    addJsonObject { put("role", "user"); put("content", userPrompt) }
                }
                options.temperature?.let { put("temperature", it) }
                options.maxTokens?.let { put("max_tokens", it) }
            }
            val body = execute(Request.Builder().url(url("chat/completions")).auth(apiKey)
                .post(request.toString().toRequestBody(JSON_MEDIA_TYPE)).build())
            // Only the first choice is read; a reply without choices or a message throws, and
            // runCatching turns that into a failed Result.
            val message = json.parseToJsonElement(body).jsonObject["choices"]?.jsonArray?.firstOrNull()
                ?.jsonObject?.get("message")?.jsonObject ?: throw IllegalStateException("Empty response from $baseUrl")
            // A null or missing content becomes an empty string rather than a failure.
            val text = message["content"]?.jsonPrimitive?.contentOrNull.orEmpty()
            // Reasoning is kept only when the provider returns a "reasoning" field; no sources are
            // reported.
            AiGeneratedContent(text, message["reasoning"]?.jsonPrimitive?.contentOrNull, emptyList())
        }
    }

    /**
     * JSON_MEDIA_TYPE is shared with the Anthropic request body below.
     */
    companion object {
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }
}

/** A provider answered with an error status; [message] is the provider's own text. */
class AiRequestException(val code: Int, message: String) : Exception("HTTP $code: $message")

/**
 * The chat-completions client at OpenAI's base URL, with its own key check.
 */
class OpenAiClient(client: OkHttpClient, json: Json, baseUrl: String = AiProvider.OPENAI.baseUrl) : ChatCompletionsClient(client, json, baseUrl) {
    /**
     * The key check goes through verified, which invokes the given check with null and casts its
     * result. The base class's model-list check is not used.
     */
    override suspend fun verifyKey(apiKey: String): Result<String> = verified(GroqClientVerifyKey(6, apiKey, this))
}

/**
 * The chat-completions client at Groq's base URL.
 */
class GroqClient(client: OkHttpClient, json: Json, baseUrl: String = AiProvider.GROQ.baseUrl) : ChatCompletionsClient(client, json, baseUrl) {
    override suspend fun verifyKey(apiKey: String): Result<String> = verified(GroqClientVerifyKey(0, apiKey, this))
}

/**
 * The Together client differs from the base in its model listing and its key check.
 */
class TogetherClient(client: OkHttpClient, json: Json, baseUrl: String = AiProvider.TOGETHER.baseUrl) : ChatCompletionsClient(client, json, baseUrl) {
    /** Together lists its models as a bare array with a type and prices of its own. */
    override suspend fun fetchModels(apiKey: String): Result<List<AiModelInfo>> = TogetherModelsFetcher(apiKey, this).fetchModels()

    override suspend fun verifyKey(apiKey: String): Result<String> = verified(GroqClientVerifyKey(10, apiKey, this))
}

/**
 * The chat-completions client at the OpenCode base URL.
 */
class OpenCodeClient(client: OkHttpClient, json: Json, baseUrl: String = AiProvider.OPENCODE.baseUrl) : ChatCompletionsClient(client, json, baseUrl) {
    override suspend fun verifyKey(apiKey: String): Result<String> = verified(GroqClientVerifyKey(7, apiKey, this))
}

/** Anthropic's Messages API: `x-api-key` header, `/messages` with a separate system prompt. */
class AnthropicClient(client: OkHttpClient, json: Json, baseUrl: String = AiProvider.ANTHROPIC.baseUrl) : ChatCompletionsClient(client, json, baseUrl) {
    /**
     * The key goes in `x-api-key` instead of a bearer header, and every call also sends a fixed
     * `anthropic-version`.
     */
    override fun Request.Builder.auth(apiKey: String): Request.Builder =
        header("x-api-key", apiKey).header("anthropic-version", "2023-06-01")

    override suspend fun verifyKey(apiKey: String): Result<String> = verified(GroqClientVerifyKey(5, apiKey, this))

    /**
     * Each model's display name is shown when present, else its id; no free flag is derived.
     */
    override suspend fun fetchModels(apiKey: String): Result<List<AiModelInfo>> = withContext(Dispatchers.IO) {
        runCatching {
            val body = execute(Request.Builder().url(url("models")).auth(apiKey).get().build())
            json.decodeFromString(AnthropicModelList.serializer(), body).data.map { AiModelInfo(it.id, it.displayName ?: it.id) }
        }
    }

    /**
     * max_tokens falls back to 4096 because AnthropicRequest needs a value. A blank system prompt
     * becomes null, and the user prompt is the only message.
     */
    override suspend fun generateContent(
        apiKey: String, model: String, systemPrompt: String, userPrompt: String, options: AiGenerationOptions,
    ): Result<AiGeneratedContent> = withContext(Dispatchers.IO) {
        runCatching {
            val request = AnthropicRequest(
                model, options.maxTokens ?: 4096, listOf(AnthropicMessage("user", userPrompt)),
                systemPrompt.ifBlank { null }, options.temperature,
            )
            val body = execute(Request.Builder().url(url("messages")).auth(apiKey)
                .post(json.encodeToString(AnthropicRequest.serializer(), request).toRequestBody(JSON_MEDIA_TYPE)).build())
            // Text blocks and thinking blocks are each joined in order; other block types are
            // dropped. For example, [thinking "a", text "Hi", text " there"] gives text "Hi there"
            // and reasoning "a", and no thinking blocks gives null reasoning.
            val blocks = json.decodeFromString(AnthropicResponse.serializer(), body).content
            AiGeneratedContent(
                blocks.filter { it.type == "text" }.joinToString("") { it.text.orEmpty() },
                blocks.filter { it.type == "thinking" }.joinToString("") { it.thinking.orEmpty() }.ifEmpty { null },
                emptyList(),
            )
        }
    }
}

/** A key check run by the first commit's merged verify bodies, which hand back their Result untyped. */
@Suppress("UNCHECKED_CAST")
internal suspend fun verified(check: GroqClientVerifyKey): Result<String> = check(null) as Result<String>
