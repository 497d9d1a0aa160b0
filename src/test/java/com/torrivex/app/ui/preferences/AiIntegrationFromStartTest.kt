package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.repository.ai.OpenAiClient
import com.torrivex.app.resumeEffectsOnMainLooper
import com.torrivex.app.startRule
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> AI integration; its rows store the settings the AI jobs read, against a local AI server (127.0.0.1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AiIntegrationFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val chatBodies = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back later through
     * server.address.port; a backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A request with Bearer bad gets 401 with length -1, meaning no body; any other request
        // gets the two models gpt-one and gpt-two. The explicit close ends the exchange, which the
        // 401 branch would otherwise never do.
        createContext("/v1/models") { ex ->
            if (ex.requestHeaders.getFirst("Authorization") == "Bearer bad") ex.sendResponseHeaders(401, -1)
            else ex.reply("""{"data":[{"id":"gpt-one"},{"id":"gpt-two"}]}""")
            ex.close()
        }
        // Records the request body before replying, so a test can check which model was sent;
        // every reply carries OK as the assistant's content.
        createContext("/v1/chat/completions") { ex ->
            chatBodies += ex.requestBody.readBytes().decodeToString()
            ex.reply("""{"choices":[{"message":{"role":"assistant","content":"OK"}}]}""")
        }
        start()
    }

    /**
     * Sends 200 with the exact byte length, then writes and closes the body. Closing the body ends
     * the exchange, so the chat handler needs no close of its own.
     */
    private fun com.sun.net.httpserver.HttpExchange.reply(body: String) {
        val bytes = body.toByteArray()
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    @After
    fun tearDown() = server.stop(0)

    /** The key checks call the provider's own host; this client sends every request to the local server. */
    private fun localClient() = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()

    /**
     * Returns whether any node shows the text, without asserting, so it can be polled inside
     * waitUntil.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Runs the first clickable match's OnClick action directly instead of injecting a touch, so no
     * pointer input has to land on the node.
     */
    private fun tap(text: String) = rule.onAllNodes(hasText(text) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)

    /** Home -> settings -> AI integration. */
    private fun openAiSettings() {
        rule.openSettingsEntry(app.getString(R.string.pref_section_ai_title))
        // The enabled row's title appearing marks the screen as open before any test reads or taps
        // it.
        rule.waitUntil(5_000) { shown(app.getString(R.string.pref_ai_enabled_title)) }
    }

    @Test
    fun aiRenameSwitchStoresTheSetting() {
        openAiSettings()
        // With nothing stored, the screen reads disabled; clicking the first toggleable node must
        // then make it read enabled.
        assertTrue(shown(app.getString(R.string.state_disabled)))
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitUntil(5_000) { shown(app.getString(R.string.state_enabled)) }
        val rename = app.getString(R.string.pref_ai_rename_title)
        // Waits for the rename row to show up clickable after enabling, before tapping it.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(rename) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        tap(rename)
        // The preferences come from the Koin graph that App started, which is the same object the
        // screen writes.
        val preferences = GlobalContext.get().get<AiPreferences>()
        rule.waitUntil(5_000) { preferences.enabled.get() && preferences.renameWithAi.get() }
    }

    @Test
    fun fetchedModelIsPickedAndVerified() {
        // Replaces the app's OpenAiClient with one whose base URL is the local server's /v1, so
        // model fetches and chats land on its handlers.
        loadKoinModules(module { single { OpenAiClient(OkHttpClient(), Json, "http://127.0.0.1:${server.address.port}/v1") } })
        val preferences = GlobalContext.get().get<AiPreferences>()
        // Enabled, OpenAI and a key are stored before opening, so the screen can fetch the models
        // as soon as it opens.
        preferences.run { enabled.set(true); provider.set(AiProvider.OPENAI); openaiApiKey.set("k") }
        openAiSettings()
        // The screen fetches the models once on opening; the button fetches them again.
        rule.waitUntil(5_000) { preferences.availableModelsFor(AiProvider.OPENAI).get().contains("gpt-one") }
        // The label comes back in place of the spinner once that fetch has ended.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Fetch Models") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        tap("Fetch Models")
        rule.waitUntil(5_000) { shown("gpt-one") && !shown("Tap 'Fetch Models' to load available models from OpenAI") }
        tap("gpt-one")
        rule.waitUntil(5_000) { shown("gpt-two") }
        // The dialog's search field keeps the models whose name holds the query.
        val gptOne = { rule.onAllNodes(hasText("gpt-one") and hasClickAction()).fetchSemanticsNodes().size }
        // Counts the clickable gpt-one nodes while the dialog is open; filtering on two must
        // remove exactly one of them.
        val before = gptOne()
        // onLast takes the last settable node on screen as the search field.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("two")
        rule.waitUntil(5_000) { gptOne() == before - 1 }
        tap("gpt-two")
        rule.waitUntil(5_000) { preferences.selectedModelFor(AiProvider.OPENAI).get() == "gpt-two" }
        tap("Verify")
        rule.waitUntil(5_000) { shown("OpenAI: OK") }
        // single() also fails unless exactly one chat request was sent, and that body must name
        // gpt-two.
        assertTrue(chatBodies.single().contains("\"gpt-two\""))
    }

    /**
     * The model card shows the provider's cached models at once (refreshAiModels); with a key they are
     * fetched again, cached, and a saved model no longer offered gives way to the first (LoadModelsLambda).
     */
    @Test
    fun cachedModelsShowAndAreRefreshedOnceAKeyIsSet() {
        // The same override as above, so the refresh fetches gpt-one and gpt-two from the server.
        loadKoinModules(module { single { OpenAiClient(OkHttpClient(), Json, "http://127.0.0.1:${server.address.port}/v1") } })
        val preferences = GlobalContext.get().get<AiPreferences>()
        preferences.run {
            // A saved model and a cached list holding only that model are stored, with no key, so
            // what first shows can only come from the cache.
            enabled.set(true); provider.set(AiProvider.OPENAI); setModel(AiProvider.OPENAI, "cached-one")
            setCachedModels(AiProvider.OPENAI, """[{"id":"cached-one","displayName":"Cached One"}]""")
        }
        openAiSettings()
        rule.waitUntil(5_000) { shown("Cached One") }
        // The key is set while the screen is open, and this must trigger the fetch without
        // reopening the screen.
        preferences.openaiApiKey.set("k")
        rule.waitUntil(5_000) { preferences.availableModelsFor(AiProvider.OPENAI).get().contains("gpt-two") }
        // cached-one is not among the fetched ids, so the selection must move to gpt-one, the
        // first one fetched.
        assertEquals("gpt-one", preferences.selectedModelFor(AiProvider.OPENAI).get())
        rule.waitUntil(5_000) { shown("gpt-one") && !shown("Cached One") }
    }

    @Test
    fun transcriptionModelIsRefreshedAndPicked() {
        loadKoinModules(module { single { OpenAiClient(OkHttpClient(), Json, "http://127.0.0.1:${server.address.port}/v1") } })
        val preferences = GlobalContext.get().get<AiPreferences>()
        // Only the transcription provider is set to OpenAI here, together with a key, so the model
        // picked comes from the STT side.
        preferences.run { enabled.set(true); sttProvider.set(AiProvider.OPENAI); openaiApiKey.set("k") }
        openAiSettings()
        // The transcription card's selector fetches the STT provider's models and takes the first;
        // a tap opens the list (and refreshes it).
        val stt = preferences.sttModelFor(AiProvider.OPENAI)
        // The first fetched id, gpt-one, must become the STT model without any tap.
        rule.waitUntil(5_000) { stt.get() == "gpt-one" }
        tap("gpt-one")
        rule.waitUntil(5_000) { shown("gpt-two") }
        tap("gpt-two")
        rule.waitUntil(5_000) { stt.get() == "gpt-two" }
    }

    @Test
    fun providerListStoresTheProvider() {
        // Only enabled is set, so the provider list opens with whatever provider is stored.
        GlobalContext.get().get<AiPreferences>().enabled.set(true)
        // Registered before the screen opens, since the provider list dialog reads its texts
        // through it.
        setupDialogTexts()
        openAiSettings()
        tap(app.getString(R.string.pref_ai_provider_title))
        rule.waitUntil(5_000) { shown("Anthropic") }
        tap("Anthropic")
        rule.waitUntil(5_000) { GlobalContext.get().get<AiPreferences>().provider.get() == AiProvider.ANTHROPIC }
    }

    @Test
    fun apiKeyIsEnteredAndVerified() {
        // Built with no base URL, so it calls the provider's own host, which localClient sends on
        // to the local server.
        loadKoinModules(module { single { OpenAiClient(localClient(), Json) } })
        val preferences = GlobalContext.get().get<AiPreferences>()
        preferences.run { enabled.set(true); provider.set(AiProvider.OPENAI) }
        setupDialogTexts()
        openAiSettings()
        // With no key stored, the row reads as required for OpenAI; that text is what gets tapped
        // to open the key dialog.
        tap(app.getString(R.string.pref_subtitle_api_key_summary_required, "OpenAI"))
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("k")
        tap("OK")
        rule.waitUntil(5_000) { preferences.openaiApiKey.get() == "k" }
        tap(app.getString(R.string.pref_verify_key))
        // The key k is not bad, so the models call gets 200 and the check must report success.
        rule.waitUntil(5_000) { shown("API key verified successfully") }
    }

    /** The key check (GroqClientVerifyKey 6) reports a key the provider rejects with its status code. */
    @Test
    fun rejectedApiKeyIsReported() {
        rule.resumeEffectsOnMainLooper() // the bad key's model fetches fail and toast after their IO work
        loadKoinModules(module { single { OpenAiClient(localClient(), Json) } })
        // The bad key is stored before the screen opens, so the models fetch made on opening also
        // gets the 401.
        GlobalContext.get().get<AiPreferences>().run { enabled.set(true); provider.set(AiProvider.OPENAI); openaiApiKey.set("bad") }
        openAiSettings()
        tap(app.getString(R.string.pref_verify_key))
        // The message must carry the server's 401 status.
        rule.waitUntil(5_000) { shown("Invalid API key: 401") }
    }

    /** The translation card (AiIntegrationScreenLambda17): turned on the first time, it shows the notice, whose OK clears the first-time mark. */
    @Test
    fun translationTurnedOnTheFirstTimeShowsTheNotice() {
        val preferences = GlobalContext.get().get<AiPreferences>()
        preferences.enabled.set(true)
        openAiSettings()
        tap(app.getString(R.string.pref_enable_translation_title))
        val notice = app.getString(R.string.ui_subtitle_translation_can_be_a_bit_messy)
        // substring = true lets the notice match a node whose text holds more than the notice
        // alone.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(notice, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(preferences.subtitleTranslationEnabled.get())
        tap(app.getString(R.string.generic_ok))
        // The OK tap must clear the first-time mark; the wait polls until it has.
        rule.waitUntil(5_000) { !preferences.subtitleTranslationFirstTime.get() }
    }

    /** The preference library's dialogs read their own texts through this provider, which the manifest declares. */
    private fun setupDialogTexts() {
        // Class.forName returns Class<*>, so the cast to a ContentProvider class is unchecked.
        @Suppress("UNCHECKED_CAST")
        val provider = Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<android.content.ContentProvider>
        // Robolectric creates the provider and registers it under the given authority, as the
        // system would at app start.
        Robolectric.setupContentProvider(provider, "com.torrivex.app.resources.AndroidContextProvider")
    }
}
