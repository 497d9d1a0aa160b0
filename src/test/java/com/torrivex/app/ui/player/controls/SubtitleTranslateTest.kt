package com.torrivex.app.ui.player.controls

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.repository.ai.OpenAiClient
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import java.io.File
import java.net.InetSocketAddress
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** P9/N15: the subtitle sheet's Translate button on an external track, against a local AI server (127.0.0.1, port 0). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SubtitleTranslateTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val surface = Surface(SurfaceTexture(0))
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }

    @After
    fun tearDown() {
        server.stop(0)
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun translateOnAnExternalTrackAddsTheTranslatedTrack() {
        // The model answers each chunk in capitals.
        server.createContext("/v1/chat/completions") { ex ->
            val user = Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()).jsonObject["messages"]!!.jsonArray.last().jsonObject["content"]!!.jsonPrimitive.content
            val reply = """{"choices":[{"message":{"role":"assistant","content":${Json.encodeToString(String.serializer(), user.uppercase())}}}]}""".toByteArray()
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        loadKoinModules(module { single { OpenAiClient(OkHttpClient(), Json, "http://127.0.0.1:${server.address.port}/v1") } })
        getKoin().get<AiPreferences>().run {
            enabled.set(true); subtitleTranslationEnabled.set(true); autoTranslateLanguages.set("de")
            provider.set(AiProvider.OPENAI); openaiApiKey.set("k"); setModel(AiProvider.OPENAI, "gpt")
        }
        val video = PlayerTestMedia.wav(folder.newFile("film.wav"), 60_000)
        val srt = File(folder.root, "film.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nhello\n") }
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(video), context, PlayerActivity::class.java)).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        activity.viewModel.addSubtitle(Uri.fromFile(srt))
        PlayerTestMedia.awaitTrue("the subtitle is a track") { (0 until (PlaybackSession.getPropertyInt("track-list/count") ?: 0)).any { PlaybackSession.getPropertyString("track-list/$it/external-filename") == srt.path } }
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Subtitles").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Translate").performSemanticsAction(SemanticsActions.OnClick)
        val translated = File(folder.root, "film.German.AI.srt")
        PlayerTestMedia.awaitTrue("the translation is the selected track") {
            (0 until (PlaybackSession.getPropertyInt("track-list/count") ?: 0)).any {
                PlaybackSession.getPropertyString("track-list/$it/external-filename") == translated.path && PlaybackSession.getPropertyBoolean("track-list/$it/selected") == true
            }
        }
        assertTrue(translated.readText(), "HELLO" in translated.readText())
    }
}
