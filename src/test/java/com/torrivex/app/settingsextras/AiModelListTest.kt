/*
 * Checks model listing and error handling of OpenRouterClient and TogetherClient with an OkHttp
 * client whose interceptor answers every call with a fixed status and JSON body. The requested
 * URLs can be captured to check which endpoint was called. Results come back as Result values,
 * read with getOrThrow or exceptionOrNull.
 */
package com.torrivex.app.settingsextras

import com.torrivex.app.repository.ai.AiGenerationOptions
import com.torrivex.app.repository.ai.AiRequestException
import com.torrivex.app.repository.ai.OpenRouterClient
import com.torrivex.app.repository.ai.TogetherClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Model lists of the OpenRouter and Together clients: free models flagged, non-chat models dropped, errors read. */
@RunWith(RobolectricTestRunner::class)
class AiModelListTest {
    /** Answers every call with [code] and [body]; the requested URLs are kept. */
    private fun http(code: Int, body: String, urls: MutableList<String> = mutableListOf()) = OkHttpClient.Builder().addInterceptor { chain ->
        urls += chain.request().url.toString()
        // The interceptor never calls proceed, so the canned response is the only answer and no
        // request leaves the process.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("x")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()

    @Test
    fun openRouterFlagsFreeModels() = runBlocking {
        val urls = mutableListOf<String>()
        // a/free has zero prices; b/paid has a non-zero completion price and no name, so its id is
        // shown; c:free has no pricing and still comes back free.
        val body = """{"data":[{"id":"a/free","name":"A","pricing":{"prompt":"0","completion":"0"}},{"id":"b/paid","pricing":{"prompt":"0","completion":"0.000002"}},{"id":"c:free"}]}"""
        val models = OpenRouterClient(http(200, body, urls), Json).fetchModels("k").getOrThrow()
        // The list is fetched from one fixed models endpoint.
        assertEquals(listOf("https://openrouter.ai/api/v1/models"), urls)
        assertEquals(listOf("A" to true, "b/paid" to false, "c:free" to true), models.map { it.displayName to it.isFree })
    }

    @Test
    fun openRouterErrorCarriesTheServersMessage() = runBlocking {
        // The 401 body's error.message is read into the exception.
        val error = OpenRouterClient(http(401, """{"error":{"message":"No auth credentials found"}}"""), Json).generateContent("k", "m", "", "hi", AiGenerationOptions())
            .exceptionOrNull() as AiRequestException
        assertEquals(401, error.code)
        // The message joins the status code and the server's text.
        assertEquals("HTTP 401: No auth credentials found", error.message)
    }

    @Test
    fun togetherListsOnlyChatModelsFromABareArray() = runBlocking {
        // A bare JSON array: the embedding model is dropped, chat and language types are kept, and
        // zero input and output prices mark M1 free.
        val body = """[{"id":"m1","type":"chat","display_name":"M1","pricing":{"input":0,"output":0}},{"id":"e1","type":"embedding"},{"id":"m2","type":"language","pricing":{"input":0.2,"output":0.2}}]"""
        // Unlike OpenRouter, the base URL is passed in.
        val models = TogetherClient(http(200, body), Json, "http://localhost/v1").fetchModels("k").getOrThrow()
        assertEquals(listOf("M1" to true, "m2" to false), models.map { it.displayName to it.isFree })
    }
}
