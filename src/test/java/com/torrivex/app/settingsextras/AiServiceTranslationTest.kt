/*
 * Tests AiService.translateSubtitle with the OpenAI client behind an interceptor that answers as a
 * chat completions server: it upper-cases the last message's content as the assistant reply and
 * records each URL. failFrom switches it to HTTP 500 from a given request on. The tests cover
 * chunking and resuming after a failure for SRT, ASS dialogue keeping its lines, TTML keeping its
 * surrounding document, and a missing key failing before any request. The preferences and the
 * service share one store, so provider, key and model set in a test reach the service.
 */
package com.torrivex.app.settingsextras

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.repository.ai.OpenAiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.add
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AI subtitle translation: chunks go through the selected provider, progress is reported, failures resume from the cache. */
@RunWith(RobolectricTestRunner::class)
class AiServiceTranslationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = AiPreferences(AndroidPreferenceStore(context))
    private val requests = mutableListOf<String>()
    private var failFrom = Int.MAX_VALUE

    /** Answers chat completions by upper-casing the user message; from request [failFrom] on, answers 500. */
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        // The request body is parsed to find the text to answer; the last message is taken as the
        // user's.
        val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        requests += request.url.toString()
        // Checked after the URL is added, so with failFrom 1 the first request succeeds and the
        // second fails.
        val failed = requests.size > failFrom
        // Upper-casing makes the answered text easy to tell apart from the source in assertions.
        val user = Json.parseToJsonElement(body).jsonObject["messages"]!!.jsonArray.last().jsonObject["content"]!!.jsonPrimitive.content
        val reply = if (failed) """{"error":{"message":"overloaded"}}""" else buildJsonObject {
            put("choices", buildJsonArray { add(buildJsonObject { put("message", buildJsonObject { put("role", "assistant"); put("content", user.uppercase()) }) }) })
        }.toString()
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(if (failed) 500 else 200).message("x")
            .body(reply.toResponseBody("application/json".toMediaType())).build()
    }.build()

    /**
     * Only OpenAI is registered, so each test selects that provider.
     */
    private val service = AiService(context, prefs, Json, mapOf(AiProvider.OPENAI to OpenAiClient(http, Json, "http://localhost/v1")))

    /**
     * Twenty cues with timings cycling through seconds 0 to 9, e.g. cue 1 runs 00:00:01,000 to
     * 00:00:01,500; the asserts below show they go in two chunks.
     */
    private val srt = (1..20).joinToString("\n\n") { "$it\n00:00:0${it % 10},000 --> 00:00:0${it % 10},500\nline $it" }

    @Test
    fun translatesInChunksAndResumesAfterAFailure() = runBlocking {
        prefs.provider.set(AiProvider.OPENAI)
        prefs.openaiApiKey.set("k")
        prefs.setModel(AiProvider.OPENAI, "gpt")
        // The first chunk succeeds and the second gets 500, so the call fails with one chunk done.
        failFrom = 1
        val first = service.translateSubtitle("srt", srt, "German") {}
        // The server's error text reaches the failure message.
        assertTrue(first.exceptionOrNull()!!.message!!.contains("overloaded"))

        failFrom = Int.MAX_VALUE
        // Only the retry's requests are counted.
        requests.clear()
        val progress = mutableListOf<AiService.SubtitleTranslationProgress>()
        val result = service.translateSubtitle("srt", srt, "German") { progress += it }.getOrThrow()
        // One request: the first chunk comes from the cache left by the failed run and only the
        // second is sent.
        assertEquals(1, requests.size)
        assertEquals("http://localhost/v1/chat/completions", requests[0])
        // Both chunks report isResuming, starting at 1 since the cached chunk counts as done.
        assertEquals(listOf(1 to true, 2 to true), progress.map { it.completedChunks to it.isResuming })
        assertEquals(2, progress.last().totalChunks)
        // Cue numbers and timings stay as they were; only the text lines are translated.
        assertTrue(result.startsWith("1\n00:00:01,000 --> 00:00:01,500\nLINE 1"))
        assertTrue(result.endsWith("LINE 20"))
    }

    @Test
    fun assDialogueWithEmptyTextKeepsTheOtherTranslationsOnTheirLines() = runBlocking {
        prefs.provider.set(AiProvider.OPENAI)
        prefs.openaiApiKey.set("k")
        prefs.setModel(AiProvider.OPENAI, "gpt")
        // Four Dialogue lines, the second with empty text.
        val ass = listOf("one", "", "two", "three").joinToString("\n") { "Dialogue: 0,0:00:01.00,0:00:02.00,Default,,0,0,0,,$it" }
        val result = service.translateSubtitle("ass", "[Events]\n$ass", "German") {}.getOrThrow()
        // The empty line stays empty and the rest keep their order, so no translation lands on the
        // wrong line.
        assertEquals(listOf("ONE", "", "TWO", "THREE"), result.lines().drop(1).map { it.substringAfter(",,0,0,0,,") })
    }

    @Test
    fun ttmlKeepsItsDocumentAroundTheTranslatedParagraphs() = runBlocking {
        prefs.provider.set(AiProvider.OPENAI)
        prefs.openaiApiKey.set("k")
        prefs.setModel(AiProvider.OPENAI, "gpt")
        val ttml = "<tt><head/><body><div>\n<p begin=\"1s\">hello</p>\n<p begin=\"2s\">world</p>\n</div></body></tt>"
        val result = service.translateSubtitle("ttml", ttml, "German") {}.getOrThrow()
        // Each p element goes out whole, so its tags and attributes are upper-cased too; the
        // document around them stays as written and the paragraphs come back separated by a blank
        // line.
        assertEquals("<tt><head/><body><div>\n<P BEGIN=\"1S\">HELLO</P>\n\n<P BEGIN=\"2S\">WORLD</P>\n</div></body></tt>", result)
    }

    @Test
    fun missingKeyFailsWithoutARequest() = runBlocking {
        prefs.provider.set(AiProvider.OPENAI)
        // An empty key counts as missing.
        prefs.openaiApiKey.set("")
        assertTrue(service.generateWithAi("x", com.torrivex.app.repository.ai.AiTask.RENAME, null).isFailure)
        // The failure happens before any request reaches the client.
        assertEquals(0, requests.size)
    }
}
