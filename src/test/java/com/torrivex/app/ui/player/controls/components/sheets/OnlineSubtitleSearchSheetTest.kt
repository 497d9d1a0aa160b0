/*
 * Runs the player under the App application with Koin, against a JDK HttpServer on a free loopback
 * port. SubtitlesPreferences' wyzieBaseUrl and subtitleHubBaseUrl point at that server. serve
 * registers a path that records each request's query string in queries and answers with a fixed
 * body, so tests can wait on which searches were made. Each test opens an episode-named mkv, waits
 * for READY and opens the subtitle sheet's online search. tearDown stops the server, releases the
 * player, stops Koin and clears the default uncaught exception handler.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.sun.net.httpserver.HttpServer
import com.torrivex.app.App
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The player's subtitle sheet → Search online, against a local subtitle server (127.0.0.1, port 0) the settings point at. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OnlineSubtitleSearchSheetTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val surface = Surface(SurfaceTexture(0))
    /**
     * Port 0 lets the system pick a free port. The server starts when the test instance is built,
     * and paths registered afterwards still answer.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    private val base = "http://127.0.0.1:${server.address.port}"

    /**
     * The handler adds entries on server threads while the test reads them on its own thread, and
     * CopyOnWriteArrayList allows both.
     */
    private val queries = java.util.concurrent.CopyOnWriteArrayList<String>()

    private fun serve(path: String, body: ByteArray) = server.createContext(path) { ex ->
        ex.requestBody.readBytes()
        // A request with no query records an empty entry, so every request adds exactly one.
        queries += ex.requestURI.query.orEmpty()
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    @After
    fun tearDown() {
        // Koin is stopped so the next test's App can start it again. Any default exception handler
        // set during the run is cleared.
        server.stop(0)
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun searchOnlineFindsTheFilesEpisodeAndATappedResultBecomesATrack() {
        // The archive holds a single entry, Show.S01E02.srt, with one cue. It is served as the
        // download the search result points at.
        val zip = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { it.putNextEntry(ZipEntry("Show.S01E02.srt")); it.write("1\n00:00:01,000 --> 00:00:02,000\nhi\n".toByteArray()) } }.toByteArray()
        // The served paths cover, in turn, the show lookup, the subtitle search, the zip download
        // and the hub, which answers with an empty page.
        serve("/api/tmdb/search", """[{"id":77,"title":"Show","mediaType":"tv"}]""".toByteArray())
        serve("/search", """[{"id":"a","url":"$base/dl/a.zip","display":"Show S01E02 WEB","language":"en","format":"srt"}]""".toByteArray())
        serve("/dl/a.zip", zip)
        serve("/hub", "".toByteArray())
        // Both base URLs are set before the activity is built, so the sheet's requests go to the
        // local server.
        getKoin().get<SubtitlesPreferences>().run { wyzieBaseUrl.set(base); subtitleHubBaseUrl.set("$base/hub") }
        // The file name carries the show and S01E02, which the search is expected to find.
        val file = PlayerTestMedia.mkv(folder.newFile("Show.S01E02.mkv"), 60, emptyList(), audio = true)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java)).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Subtitles").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Search online").performSemanticsAction(SemanticsActions.OnClick)
        // Waits for both the served result and the end of isSearchingSub, so the next search does
        // not overlap this one.
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Show S01E02 WEB")).fetchSemanticsNodes().isNotEmpty() && !activity.viewModel.isSearchingSub.value }
        // A typed title is searched from the keyboard's search action; a search's first answer (the
        // hub's empty page) replaces the list, so each search is awaited to its end.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Other Show")
        compose.onAllNodes(hasSetTextAction())[0].performImeAction()
        // The search resumes on the main looper, which compose.waitUntil leaves alone unless its condition reads the nodes.
        PlayerTestMedia.awaitTrue("the typed title is searched") { "q=Other Show" in queries && !activity.viewModel.isSearchingSub.value }
        // Tapping the result is expected to download the zip and add a track whose file name comes
        // from the result's display text and language: Show S01E02 WEB.en.srt.
        compose.onNodeWithText("Show S01E02 WEB").performSemanticsAction(SemanticsActions.OnClick)
        PlayerTestMedia.awaitTrue("the subtitle is the selected track") {
            (0 until (PlaybackSession.getPropertyInt("track-list/count") ?: 0)).any {
                PlaybackSession.getPropertyString("track-list/$it/external-filename")?.endsWith("Show S01E02 WEB.en.srt") == true && PlaybackSession.getPropertyBoolean("track-list/$it/selected") == true
            }
        }
    }
    /** An episode file's show is looked up with its seasons; another season's episode picked in the sheet is searched by the show's id. */
    @Test
    fun aShowsSeasonAndEpisodePickedInTheSheetAreSearched() {
        serve("/api/tmdb/search", """[{"id":77,"title":"Show","mediaType":"tv"}]""".toByteArray())
        // Answers by path: show 77 with two seasons, season 1's two episodes, and for any other
        // path one episode named Back.
        server.createContext("/api/tmdb/tv") { ex ->
            val body = when (ex.requestURI.path) {
                "/api/tmdb/tv/77" -> """{"id":77,"name":"Show","seasons":[{"season_number":1,"name":"Season 1"},{"season_number":2,"name":"Season 2"}]}"""
                "/api/tmdb/tv/77/1" -> """{"episodes":[{"episode_number":1},{"episode_number":2}]}"""
                else -> """{"episodes":[{"episode_number":1,"name":"Back"}]}"""
            }.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        // The search returns no results, since only its query is checked.
        serve("/search", "[]".toByteArray())
        serve("/hub", "".toByteArray())
        getKoin().get<SubtitlesPreferences>().run { wyzieBaseUrl.set(base); subtitleHubBaseUrl.set("$base/hub") }
        val file = PlayerTestMedia.mkv(folder.newFile("Show.S01E02.mkv"), 60, emptyList(), audio = true)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java)).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Subtitles").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Search online").performSemanticsAction(SemanticsActions.OnClick)
        // S01E02 is the episode taken from the file name. It is tapped next to open the choice of
        // season and episode.
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("S01E02")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("S01E02").performSemanticsAction(SemanticsActions.OnClick)
        // Picking Season 2 fetches that season's episodes, which the handler's fallback branch
        // answers with the single episode Back.
        compose.onNodeWithText("Season 2").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Back")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Back").performSemanticsAction(SemanticsActions.OnClick)
        // The query must start id=77&season=2&episode=1, the show's id with the picked season and
        // episode rather than the file's S01E02.
        PlayerTestMedia.awaitTrue("the picked episode is searched") { queries.any { it.startsWith("id=77&season=2&episode=1") } }
    }
}
