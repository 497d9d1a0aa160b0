package com.torrivex.app.ui.player

import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.net.Uri
import android.view.Surface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.viewModelScope
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.data.lyrics.LrcLibApiService
import com.torrivex.app.domain.lyrics.LyricsSourceType
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.ai.OpenAiClient
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The player's online extras, each against a local server (127.0.0.1, port 0) the settings point at. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerOnlineExtrasTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * One surface backs every player a test opens; tearDown hands it to
     * PlayerTestMedia.releasePlayer.
     */
    private val surface = Surface(SurfaceTexture(0))
    /**
     * Server handler threads append to this list while the test thread reads it, so it needs a
     * concurrent list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, and the server starts as soon as the test object
     * exists, so each test gets its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    /**
     * Built from the port the server actually bound to; every URL the settings are given starts
     * here.
     */
    private val base = "http://127.0.0.1:${server.address.port}"

    /** Answers [path] with [body] (status 200) and records each request's path, query and body. */
    private fun serve(path: String, body: (String) -> ByteArray) = server.createContext(path) { ex ->
        val sent = ex.requestBody.readBytes().decodeToString()
        // Each record is the request URI (path plus query), a space, then the body; a GET has an
        // empty body, so its record ends with a trailing space.
        requests += "${ex.requestURI} $sent"
        val reply = body(sent)
        // The length header is taken from the reply; JDK HttpServer reads a length of 0 as
        // chunked, so an empty reply still ends properly once the stream is closed.
        ex.sendResponseHeaders(200, reply.size.toLong())
        ex.responseBody.use { it.write(reply) }
    }

    /** Opens [file] in the player as the program does and waits until it plays and the model knows its duration. */
    private fun play(file: File): PlayerActivity {
        // setup() takes the activity through create, start and resume, as a real launch from a
        // VIEW intent would.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java)).setup().get()
        // Binding a surface gives the core somewhere to render, so playback can reach READY.
        PlaybackSession.bindSurface(surface, activity.player) {}
        // A duration above 0 means the model has read the file's length; the seeks and segment
        // checks below depend on it.
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY && activity.viewModel.preciseDuration.value > 0f }
        return activity
    }

    /** The external subtitle files the core has as tracks. */
    private fun externalSubtitles() = (0 until (PlaybackSession.getPropertyInt("track-list/count") ?: 0))
        .filter { PlaybackSession.getPropertyString("track-list/$it/type") == "sub" }
        .mapNotNull { PlaybackSession.getPropertyString("track-list/$it/external-filename") }

    /** The AI settings on OpenAI with a key and chat model, its client at the local server. */
    private fun useLocalAi() {
        // Replaces the OpenAI client with one whose base is the local /v1, so chat and
        // transcription requests reach this server.
        loadKoinModules(module { single { OpenAiClient(OkHttpClient(), Json, "$base/v1") } })
        getKoin().get<AiPreferences>().run {
            provider.set(AiProvider.OPENAI); sttProvider.set(AiProvider.OPENAI); openaiApiKey.set("k"); setModel(AiProvider.OPENAI, "gpt")
        }
    }

    /** The songs these tests open look their lyrics up on the local server. */
    @Before
    fun useLocalLyricsServer() = loadKoinModules(module { single { LrcLibApiService(OkHttpClient(), Json, base) } })

    @After
    fun tearDown() {
        // The server stops before the player is released and Koin is stopped, so no request is
        // still going out to a closed server.
        server.stop(0)
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** The online skip markers of the opened episode are auto-skipped. */
    @Test
    fun introDbMarkersOfTheOpenedEpisodeAreAutoSkipped() {
        // The search returns a movie (id 5) and a series (id 77) with the same title; because the
        // file is an episode, the series id must be used.
        serve("/search") { """{"results":[{"id":5,"mediaType":"movie","title":"Show"},{"id":77,"mediaType":"tv","title":"Show"}]}""".toByteArray() }
        // The intro runs from 0 to 50 s of a 60 s file.
        serve("/segments") { """{"imdbId":"tt77","season":1,"episode":2,"intro":{"startSec":0.0,"endSec":50.0}}""".toByteArray() }
        getKoin().get<PlayerPreferences>().run { enableIntroDb.set(true); autoSkipIntro.set(true); introDbBaseUrl.set(base) }

        // Season 1 and episode 2 are read from the S01E02 in the file name.
        play(PlayerTestMedia.wav(folder.newFile("Show.S01E02.wav"), 60_000))

        // Playing on its own, the file would take 50 s to get past the intro (the wait gives up after 30 s).
        PlayerTestMedia.awaitTrue("past the intro") { (PlaybackSession.getPropertyDouble("time-pos") ?: 0.0) >= 50.0 }
        // The trailing space is the empty body of the GET request, as recorded by serve.
        assertTrue(requests.toString(), "/segments?tmdb_id=77&season=1&episode=2 " in requests)
    }

    /** With the AniSkip provider: the anime is found on Jikan, and AniSkip's opening of that episode is auto-skipped. */
    @Test
    fun aniSkipOpeningOfTheOpenedEpisodeIsAutoSkipped() {
        // The Jikan search finds MAL id 9, and the AniSkip path /v1/skip-times/9/2 is that id
        // followed by episode 2.
        serve("/anime") { """{"data":[{"mal_id":9,"title":"Show"}]}""".toByteArray() }
        serve("/v1/skip-times/9/2") { """{"found":true,"results":[{"interval":{"start_time":0.0,"end_time":50.0},"skip_type":"op","skip_id":"x","episode_length":60.0}]}""".toByteArray() }
        getKoin().get<PlayerPreferences>().run {
            enableIntroDb.set(true); autoSkipIntro.set(true); introSegmentProvider.set(com.torrivex.app.preferences.IntroSegmentProvider.ANI_SKIP); jikanBaseUrl.set(base); aniSkipBaseUrl.set(base)
        }

        play(PlayerTestMedia.wav(folder.newFile("Show.S01E02.wav"), 60_000))

        PlayerTestMedia.awaitTrue("past the opening") { (PlaybackSession.getPropertyDouble("time-pos") ?: 0.0) >= 50.0 }
        // The name is searched by title, taken from the file name.
        assertTrue(requests.toString(), requests.any { it.startsWith("/anime?q=Show") })
    }

    @Test
    fun subtitleSearchFindsTheEpisodeAndTheDownloadBecomesTheSelectedTrack() {
        // A zip holding one SRT entry whose name matches the episode, as a subtitle archive would.
        val zip = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { it.putNextEntry(ZipEntry("Show.S01E02.srt")); it.write("1\n00:00:01,000 --> 00:00:02,000\nhi\n".toByteArray()) } }.toByteArray()
        serve("/api/tmdb/search") { """[{"id":77,"title":"Show","mediaType":"tv"}]""".toByteArray() }
        // The download URL points back at this server, so the player fetches the zip from
        // /dl/a.zip.
        serve("/search") { """[{"id":"a","url":"$base/dl/a.zip","display":"Show S01E02 WEB","language":"en","format":"srt"}]""".toByteArray() }
        serve("/dl/a.zip") { zip }
        // The second provider answers with an HTML link whose hreflang gives the language, fr.
        serve("/hub") { """<a href="/dl/hub.srt" hreflang="fr">Show 1x02</a>""".toByteArray() }
        getKoin().get<SubtitlesPreferences>().run { wyzieBaseUrl.set(base); subtitleHubBaseUrl.set("$base/hub") }
        val model = play(PlayerTestMedia.wav(folder.newFile("Show.S01E02.wav"), 60_000)).viewModel

        model.searchSubtitles("Show", 1, 2)
        PlayerTestMedia.awaitTrue("both providers answered") { model.onlineSubtitleSearchResults.value.size == 2 && !model.isSearchingSub.value }
        // Both providers' results appear in the expected order, first the en result from the
        // search API and then the fr one from the hub page, each as language:display name.
        assertEquals(listOf("en:Show S01E02 WEB", "fr:Show 1x02"), model.onlineSubtitleSearchResults.value.map { it.language + ":" + it.displayName })
        // The episode search uses TMDB id 77 from the first lookup along with season 1 and episode
        // 2.
        assertTrue(requests.toString(), requests.any { it.startsWith("/search?id=77&season=1&episode=2") })

        // Runs on the model's scope, since downloading and loading the subtitle are suspending
        // work.
        model.viewModelScope.launch { downloadAndLoadSubtitle(model, model.onlineSubtitleSearchResults.value.first()) }
        // The saved file is named from the result's display name and language, "Show S01E02
        // WEB.en.srt".
        PlayerTestMedia.awaitTrue("the subtitle is a track") { externalSubtitles().any { it.endsWith("Show S01E02 WEB.en.srt") } }
        // Exactly one track has an external file, and it is the downloaded subtitle; that track
        // must be the selected one.
        val track = (0 until PlaybackSession.getPropertyInt("track-list/count")!!).single { PlaybackSession.getPropertyString("track-list/$it/external-filename") != null }
        assertEquals(true, PlaybackSession.getPropertyBoolean("track-list/$track/selected"))
    }

    /** Opens [song] as another app's VIEW intent of an MP3 does, waits until it plays, then shows the audio screen's lyrics. */
    private fun showLyricsOf(song: File): PlayerViewModel {
        // Opened as audio/mpeg so the player shows its audio screen, which has the Lyrics button.
        val activity = PlayerTestMedia.open(song, surface, "audio/mpeg")
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY && activity.viewModel.preciseDuration.value > 0f }
        // The Lyrics button appears only once the audio screen is composed, so the test waits up
        // to 10 s before it clicks.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Lyrics").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Lyrics").performClick()
        return activity.viewModel
    }

    /**
     * Waits up to 30 s for any node showing this text, whether it came from the server, a file or
     * a tag.
     */
    private fun awaitText(text: String) = compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** A song without lyrics of its own gets them from the lyrics server (looked up by its tagged title), translated when the settings say so. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height leaves the lyrics room for several lines
    fun lyricsComeFromTheLyricsServerAndAreTranslatedWhenSoSet() {
        serve("/api/get") { """{"trackName":"Song","duration":60,"syncedLyrics":"[00:00.50]hello\n[00:01.00]world"}""".toByteArray() }
        // The model answers with numbered lines, which must map back onto the two lyric lines:
        // hello → hallo, world → welt.
        serve("/v1/chat/completions") { """{"choices":[{"message":{"role":"assistant","content":"1. hallo\n2. welt"}}]}""".toByteArray() }
        useLocalAi()
        getKoin().get<AudioPreferences>().run { lyricsAutoTranslate.set(true); lyricsTargetLanguage.set("de") }
        // ID3 TIT2 is the title and TPE1 the artist; the lyrics lookup must use these rather than
        // the file name.
        val model = showLyricsOf(PlayerTestMedia.mp3(folder.newFile("ferry.mp3"), 60, mapOf("TIT2" to "Lantern Ferry", "TPE1" to "Bo Ahlgren")))

        PlayerTestMedia.awaitTrue("lyrics translated") { model.lyricsUiState.value.isTranslationActive }
        awaitText("welt")
        // The original line still shows next to its translation.
        compose.onNodeWithText("world").assertExists()
        compose.onNodeWithText("Online").assertExists()
        assertEquals(LyricsSourceType.ONLINE, model.lyricsUiState.value.selectedSource)
        // The lyrics lookup is the first request sent, with spaces encoded as %20 and the duration
        // following.
        assertTrue(requests.toString(), requests.first().startsWith("/api/get?track_name=Lantern%20Ferry&artist_name=Bo%20Ahlgren&duration="))
    }

    /** The .lrc beside a song shows on the audio screen; its active line follows playback and seeks while paused and takes the sync offset; the server's lyrics are the other source. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height leaves the lyrics room for several lines
    fun lyricsOfTheLrcBesideTheSongFollowPlaybackAndTheSyncOffset() {
        serve("/api/get") { """{"trackName":"tune","duration":60,"syncedLyrics":"[00:00.00]from the server"}""".toByteArray() }
        val song = PlayerTestMedia.mp3(folder.newFile("tune.mp3"), 60)
        // Lines start at 0, 1.5 and 29.3 s.
        File(folder.root, "tune.lrc").writeText("[00:00.00]one\n[00:01.50]two\n[00:29.30]three\n")
        val model = showLyricsOf(song)

        awaitText("three")
        compose.onNodeWithText("Local").assertExists()
        // Playback from the start passes 1.5 s, so line index 1 becomes active.
        PlayerTestMedia.awaitTrue("the second line is active once playback reaches it") { model.lyricsUiState.value.activeLineIndex == 1 }
        model.pause()
        // A seek while paused must move the active line too, not only playback.
        model.seekTo(0, true)
        PlayerTestMedia.awaitTrue("paused, a seek back makes the first line active") { model.lyricsUiState.value.activeLineIndex == 0 }
        model.seekTo(29, true)
        // Equality on the float holds only once the exact seek target has been reported.
        PlayerTestMedia.awaitTrue("paused at 29 s") { model.precisePosition.value == 29f }
        // At 29 s the third line, which starts at 29.3 s, has not begun, so index 1 is still
        // active.
        assertEquals(1, model.lyricsUiState.value.activeLineIndex)
        // With a +0.5 s offset, 29 + 0.5 = 29.5 ≥ 29.3, so the third line (index 2) becomes active
        // without any seek.
        compose.onNodeWithText("+0.5s").performClick()
        PlayerTestMedia.awaitTrue("half a second on, the third line is active") { model.lyricsUiState.value.activeLineIndex == 2 }
        assertEquals(2, compose.onAllNodesWithText("+0.5s").fetchSemanticsNodes().size)

        // The source chips switch between the server's lyrics and the .lrc's.
        compose.onNodeWithText("Online").performClick()
        awaitText("from the server")
        compose.onNodeWithText("Local").performClick()
        awaitText("three")
    }

    /** Lyrics in a song's ID3 tag show as its embedded lyrics. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height leaves the lyrics room for several lines
    fun lyricsInTheSongsTagShowAsEmbedded() {
        // The USLT frame carries LRC-timed text, so the embedded lyrics come with their timings.
        val song = PlayerTestMedia.mp3(folder.newFile("tagged.mp3"), 60, mapOf("TIT2" to "Tagged", "USLT" to "[00:00.00]la la\n[00:02.00]sung from the tag\n"))
        val model = showLyricsOf(song)

        awaitText("sung from the tag")
        compose.onNodeWithText("Embedded").assertExists()
        assertEquals(LyricsSourceType.EMBEDDED, model.lyricsUiState.value.selectedSource)
    }

    @Test
    fun generatedSubtitlesAreSavedBesideTheVideoAndShown() {
        // The transcription answer has one segment from 0.5 to 1.5 s.
        serve("/v1/audio/transcriptions") { """{"text":"hi there","segments":[{"start":0.5,"end":1.5,"text":" hi there"}]}""".toByteArray() }
        useLocalAi()
        val video = PlayerTestMedia.wav(folder.newFile("film.wav"), 60_000)
        // The extractor shadow gives the file an AAC audio track, so the model can find an audio
        // input to transcribe.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path), MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1), ByteArray(4096))
        val model = play(video).viewModel

        // Runs on IO with the current media input, a 60 000 ms length, language en and format srt;
        // the Uri decides where the output file goes.
        model.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { model.generateSubtitlesInternal(model.currentRealtimeMediaInput()!!, 60_000, "en", "srt", Uri.fromFile(video)) }
        // The output goes next to the video, named as name.language.AI.srt.
        val saved = File(folder.root, "film.en.AI.srt")
        PlayerTestMedia.awaitTrue("the generated subtitle is a track") { externalSubtitles() == listOf(saved.path) && !model.isGeneratingSubtitles.value }
        // The segment's 0.5–1.5 s becomes an SRT cue with comma-separated milliseconds, and its
        // leading space is trimmed.
        assertEquals("1\n00:00:00,500 --> 00:00:01,500\nhi there\n", saved.readText())
        // Only one request is sent, and its body names the whisper-1 model.
        assertTrue(requests.single().contains("whisper-1"))
        assertTrue(ShadowToast.showedToast("Generated subtitles: film.en.AI.srt"))
    }

    @Test
    fun liveSubtitlesTranscribeChunkByChunkIntoOneTrack() {
        serve("/v1/audio/transcriptions") { """{"text":"hi","segments":[{"start":0.5,"end":1.5,"text":"hi"}]}""".toByteArray() }
        useLocalAi()
        val video = PlayerTestMedia.wav(folder.newFile("live.wav"), 60_000)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path), MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1), ByteArray(4096))
        val model = play(video).viewModel
        model.pause()
        // The session starts at the paused position, so the chunk times below are counted from 10
        // s.
        model.seekTo(10, true)
        PlayerTestMedia.awaitTrue("paused at 10 s") { model.precisePosition.value == 10f }

        model.startRealtimeSubtitles("")
        PlayerTestMedia.awaitTrue("the session ran to the end") { ShadowToast.showedToast("Realtime subtitles complete") }
        val file = model.realtimeSrtFile!!
        PlayerTestMedia.awaitTrue("the live track is selected") { model.realtimeSubtitleTrackId != null && PlaybackSession.getPropertyInt("sid") == model.realtimeSubtitleTrackId }
        assertEquals(listOf(file.path), externalSubtitles())
        // Each chunk's segment is shifted by where the chunk starts: the chunk at 10 s gives
        // 10.5–11.5 s and the chunk at 40 s gives 40.5–41.5 s, and both cues go into one file.
        assertEquals("1\n00:00:10,500 --> 00:00:11,500\nhi\n\n2\n00:00:40,500 --> 00:00:41,500\nhi\n", file.readText())
        // The session is no longer active once it has reached the end of the file.
        assertEquals(false, model.isRealtimeSubsActive.value)
    }

    @Test
    fun aRejectedLiveChunkEndsTheSessionWithoutATrack() {
        // 401 with length -1 means a response with no body, so the first chunk is rejected.
        server.createContext("/v1/audio/transcriptions") { ex -> ex.sendResponseHeaders(401, -1); ex.close() }
        useLocalAi()
        val video = PlayerTestMedia.wav(folder.newFile("live.wav"), 60_000)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path), MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1), ByteArray(4096))
        val model = play(video).viewModel

        model.startRealtimeSubtitles("")
        PlayerTestMedia.awaitTrue("the failure is told") { ShadowToast.showedToast("Realtime subtitles failed") }
        assertEquals(false, model.isRealtimeSubsActive.value)
        assertEquals(emptyList<String>(), externalSubtitles())
        // A failed session must not also report that it completed.
        assertEquals(false, ShadowToast.showedToast("Realtime subtitles complete"))
    }

    /** Cancelling a subtitle translation in the player drops its partial work, so the next run starts over. */
    @Test
    fun cancellingASubtitleTranslationDropsItsCachedChunks() {
        var calls = 0
        // Echoes the last message of each request in capitals; the counter makes the second
        // request of the test fail with 500.
        server.createContext("/v1/chat/completions") { ex ->
            val user = Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()).jsonObject["messages"]!!.jsonArray.last().jsonObject["content"]!!.jsonPrimitive.content
            val reply = """{"choices":[{"message":{"role":"assistant","content":${Json.encodeToString(String.serializer(), user.uppercase())}}}]}""".toByteArray()
            ex.sendResponseHeaders(if (++calls == 2) 500 else 200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        useLocalAi()
        val model = play(PlayerTestMedia.wav(folder.newFile("film.wav"), 60_000)).viewModel
        // The service is built directly, with the same client pointed at the local server, so the
        // test can watch its progress callbacks.
        val ai = com.torrivex.app.repository.ai.AiService(model.appContext, getKoin().get(), Json, mapOf(AiProvider.OPENAI to OpenAiClient(OkHttpClient(), Json, "$base/v1")))
        // Twenty cues; only the text of each cue matters here, and it%10 just keeps the timestamps
        // to single digits.
        val srt = (1..20).joinToString("\n\n") { "$it\n00:00:0${it % 10},000 --> 00:00:0${it % 10},500\nline $it" }
        // The first chunk succeeds and the second request gets 500, so the first run fails after
        // part of its work is done.
        assertTrue(kotlinx.coroutines.runBlocking { ai.translateSubtitle("srt", srt, "German") {} }.isFailure)

        @Suppress("UNCHECKED_CAST") // the player's cancel-translation action (its merged lambda 24, internal to the app)
        (Class.forName("com.torrivex.app.ui.player.PlayerViewModelLambda0").getDeclaredConstructor(PlayerViewModel::class.java, Int::class.java).apply { isAccessible = true }.newInstance(model, 24) as () -> Any?)()
        val progress = mutableListOf<com.torrivex.app.repository.ai.AiService.SubtitleTranslationProgress>()
        kotlinx.coroutines.runBlocking { ai.translateSubtitle("srt", srt, "German") { progress += it } }.getOrThrow()
        // Requests 3 and 4 both succeed, and progress counts 1 and then 2 with isResuming false
        // both times, so the run started over instead of resuming from a cached chunk.
        assertEquals(listOf(1 to false, 2 to false), progress.map { it.completedChunks to it.isResuming })
    }

    /** The subtitle sheet's Translate button on an external track; the local model answers each chunk in capitals. */
    @Test
    fun translateOnAnExternalTrackAddsTheTranslatedTrack() {
        // The local model answers each chunk with its input in capitals, so the translated file
        // can be checked for HELLO.
        serve("/v1/chat/completions") { sent ->
            val user = Json.parseToJsonElement(sent).jsonObject["messages"]!!.jsonArray.last().jsonObject["content"]!!.jsonPrimitive.content
            """{"choices":[{"message":{"role":"assistant","content":${Json.encodeToString(String.serializer(), user.uppercase())}}}]}""".toByteArray()
        }
        useLocalAi()
        // The target language is "de", and the translated file is named with "German".
        getKoin().get<AiPreferences>().run { enabled.set(true); subtitleTranslationEnabled.set(true); autoTranslateLanguages.set("de") }
        // An MKV with no chapters but with an audio track, so the player keeps its video screen,
        // where the subtitle sheet is.
        val activity = play(PlayerTestMedia.mkv(folder.newFile("film.mkv"), 60, emptyList(), audio = true))
        val srt = File(folder.root, "film.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nhello\n") }
        activity.viewModel.addSubtitle(Uri.fromFile(srt))
        PlayerTestMedia.awaitTrue("the subtitle is a track") { srt.path in externalSubtitles() }
        // The Subtitles button is part of the controls, so they must be shown before it is
        // clicked.
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Subtitles").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Translate").performSemanticsAction(SemanticsActions.OnClick)
        // The translated file goes next to the video, named as name.language.AI.srt.
        val translated = File(folder.root, "film.German.AI.srt")
        PlayerTestMedia.awaitTrue("the translation is the selected track") {
            (0 until (PlaybackSession.getPropertyInt("track-list/count") ?: 0)).any {
                PlaybackSession.getPropertyString("track-list/$it/external-filename") == translated.path && PlaybackSession.getPropertyBoolean("track-list/$it/selected") == true
            }
        }
        // The file's text serves as the failure message, so a failed check shows what was written.
        assertTrue(translated.readText(), "HELLO" in translated.readText())
    }

    /** The online subtitle sheet's AI button reads the title out of the typed name with the local model, then searches it. */
    @Test
    fun theSubtitleSheetsAiButtonSearchesTheTitleTheModelExtracts() {
        // The chat content is itself a JSON string holding the extracted name, so it is encoded
        // once more to fit inside the reply.
        val reply = Json.encodeToString(String.serializer(), """{"name":"Real Show S02E05"}""")
        serve("/v1/chat/completions") { """{"choices":[{"message":{"role":"assistant","content":$reply}}]}""".toByteArray() }
        // Every provider answers with nothing, so only the requests are checked, not the results.
        serve("/api/tmdb/search") { "[]".toByteArray() }
        serve("/search") { "[]".toByteArray() }
        serve("/hub") { "".toByteArray() }
        getKoin().get<SubtitlesPreferences>().run { wyzieBaseUrl.set(base); subtitleHubBaseUrl.set("$base/hub") }
        useLocalAi()
        getKoin().get<AiPreferences>().enabled.set(true)
        // The file name differs from the title the model returns, so a request for "Real Show" can
        // only come from the extraction.
        val activity = play(PlayerTestMedia.mkv(folder.newFile("rl.shw.s02e05.x264.mkv"), 60, emptyList(), audio = true))
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Subtitles").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Search online").performSemanticsAction(SemanticsActions.OnClick)
        // The first search, with the name taken from the file, must finish before the AI button is
        // used.
        PlayerTestMedia.awaitTrue("the first search ended") { !activity.viewModel.isSearchingSub.value }
        // The AI button is taken to be the last clickable node inside the search text field.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasSetTextAction())).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // The query is URL-encoded, so it is decoded before looking for the title.
        PlayerTestMedia.awaitTrue("the extracted title is searched") { requests.any { it.startsWith("/hub") && "Real Show" in java.net.URLDecoder.decode(it, "UTF-8") } }
        // The extracted title also replaces the text in the search field.
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction() and hasText("Real Show")).fetchSemanticsNodes().isNotEmpty() }
    }
}
