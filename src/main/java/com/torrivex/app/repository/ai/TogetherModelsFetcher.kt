/*
 * Fetches Together's model list on the IO dispatcher and turns each usable entry into an
 * AiModelInfo, wrapping failures in a Result. TogetherClient supplies the HTTP client, the JSON
 * decoder and the error parser.
 */
package com.torrivex.app.repository.ai

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import com.torrivex.app.data.jellyfin.awaitResponse
import okhttp3.Request
import kotlin.coroutines.cancellation.CancellationException

class TogetherModelsFetcher(private val apiKey: String, private val client: TogetherClient) {
    suspend fun fetchModels(): Result<List<AiModelInfo>> = withContext(Dispatchers.IO) {
        // Cancellation is rethrown so the coroutine still stops; any other exception becomes
        // Result.failure.
        try {
            val request = Request.Builder().url("https://api.together.xyz/v1/models").header("Authorization", "Bearer $apiKey").get().build()
            val response = client.apiClient.newCall(request).awaitResponse()
            response.use { resp -> val body = resp.body.string()
                // The body is read before the status check so an error message can include the
                // parsed error text.
                if (!resp.isSuccessful) throw Exception("Together API error ${resp.code}: ${client.parseError(body)}")
                val arr = client.json.modelArray(body, "Together")
                // Entries that fail to decode are dropped rather than failing the whole list;
                // entries with no type are kept.
                val models = arr.mapNotNull { runCatching { client.json.decodeFromJsonElement(TogModel.serializer(), it) }.getOrNull() }.filter { it.type == null || it.type == "chat" || it.type == "language" }
                // A model counts as free when it lists at least one numeric price and all of them are zero
                Result.success(models.map { model -> val prices = model.pricing?.values?.mapNotNull { p -> (p as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull() }.orEmpty()
                    // The name falls back from displayName to display_name to the id; pricing
                    // values of 0 and 0.2 mean the model is not free.
                    AiModelInfo(model.id, model.displayName ?: model.display_name ?: model.id, prices.isNotEmpty() && prices.all { it == 0.0 }) }) }
        } catch (e: CancellationException) { throw e } catch (e: Exception) { Result.failure(e) }
    }
}
