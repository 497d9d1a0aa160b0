/*
 * Renders JellyfinContent over servers saved in the database and a local NanoHTTPD server that
 * answers by path and ParentId. It serves two users' views, a one-movie library and a 100-item
 * library in pages sized by StartIndex and Limit. showContent saves a Home server plus any extra
 * ones, starts Koin with the bindings and sets the screen; waitForText polls for a clickable node
 * with the given text. The tests open a library, page through the large one, and switch servers
 * with the chips.
 */
package com.torrivex.app.ui.browser

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.ui.browser.jellyfin.JellyfinContent
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.DownloadLocations
import com.torrivex.app.preferences.DownloadPreferences
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JellyfinContentTest {
    @get:Rule val compose = createHostedComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = MpvRxDatabase.build(app)
    /**
     * No authentication path is served, because the saved servers already carry tokens.
     */
    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            val body = when {
                session.uri == "/Users/u1/Views" -> """{"Items":[{"Id":"lib1","Name":"Films","Type":"CollectionFolder","CollectionType":"movies"},
                    {"Id":"big","Name":"Archive","Type":"CollectionFolder","CollectionType":"homevideos"}]}"""
                session.uri == "/Users/u2/Views" -> """{"Items":[{"Id":"lib9","Name":"Concerts","Type":"CollectionFolder","CollectionType":"musicvideos"}]}"""
                // Serves Clip start to end-1, where end is start plus Limit (100 when absent),
                // capped at 100; the total is always 100. For example, StartIndex 60 with Limit 60
                // gives Clips 60 to 99.
                session.parameters["ParentId"]?.firstOrNull() == "big" -> {
                    val start = session.parameters["StartIndex"]?.firstOrNull()?.toInt() ?: 0
                    val end = minOf(start + (session.parameters["Limit"]?.firstOrNull()?.toInt() ?: 100), 100)
                    """{"Items":[${(start until end).joinToString { """{"Id":"v$it","Name":"Clip $it","Type":"Video","MediaType":"Video"}""" }}],"TotalRecordCount":100}"""
                }
                session.parameters["ParentId"]?.firstOrNull() == "lib1" ->
                    """{"Items":[{"Id":"m1","Name":"Heat","Type":"Movie","MediaType":"Video","ProductionYear":1995}],"TotalRecordCount":1}"""
                else -> """{"Items":[]}"""
            }
            // Every path answers 200 with JSON; unknown ones get an empty item list.
            return newFixedLengthResponse(Response.Status.OK, "application/json", body)
        }
    }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        db.close()
    }

    @Test
    fun savedServerListsItsLibrariesAndOpensOne() {
        showContent()
        waitForText("Films").performClick()
        waitForText("Heat")
    }

    @Test
    fun scrollingToTheEndOfALibraryLoadsItsNextPage() {
        val viewModel = showContent()
        waitForText("Archive").performClick()
        waitForText("Clip 0")
        // Scrolling down to row 59 is what should make the screen request the following page.
        compose.onNode(hasScrollAction()).performScrollToIndex(59)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits until the view model holds all 100 items, not only until something changes on
        // screen.
        while (viewModel.uiState.value.currentItems.size < 100 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            compose.waitForIdle()
        }
        // The last row can only be reached once every page has been loaded.
        compose.onNode(hasScrollAction()).performScrollToIndex(99)
        waitForText("Clip 99")
    }

    @Test
    fun theServerChipsSwitchTheActiveServer() {
        // The extra server uses user u2, whose views list Concerts instead of Films.
        val viewModel = showContent(JellyfinServer(0, "Club", "http://127.0.0.1:${server.listeningPort}", "u2", "bob", "tok2"))
        waitForText("Club")
        // Which server is active first is not fixed by the test, so the chip to tap and the
        // library to expect follow from it: Home active means tap Club and expect Concerts, and
        // the other way round.
        val (other, library) = if (viewModel.uiState.value.activeServer?.name == "Home") "Club" to "Concerts" else "Home" to "Films"
        // The first server's dashboard loads before the switch, so its late result can't replace the other's.
        waitForText(if (other == "Club") "Films" else "Concerts")
        compose.onNodeWithText(other).performClick()
        waitForText(library)
        // The tapped chip's server must now be the active one in the view model's state.
        org.junit.Assert.assertEquals(other, viewModel.uiState.value.activeServer?.name)
    }

    /** Saves the Home server and [others], starts Koin over them and shows the Jellyfin screen. */
    private fun showContent(vararg others: JellyfinServer): JellyfinViewModel {
        runBlocking {
            // Home is always inserted first, then [others] in order; id 0 lets the database assign
            // ids.
            for (saved in listOf(JellyfinServer(0, "Home", "http://127.0.0.1:${server.listeningPort}", "u1", "ann", "tok")) + others) db.jellyfinServerDao().insert(saved.toStorageEntity())
        }
        val repository = JellyfinRepository(db.jellyfinServerDao(), JellyfinClient(OkHttpClient(), Json { ignoreUnknownKeys = true }))
        val preferences = AndroidPreferenceStore(app)
        startKoin { modules(module { single { repository }; single { SubtitlesPreferences(preferences) }; single { AudioPreferences(preferences) }; single { AppDownloadManager(app, db.downloadItemDao(), DownloadLocations(app, DownloadPreferences(preferences))) } }) }
        // The view model is built only after Koin has started, and it is returned so tests can
        // read its state.
        return JellyfinViewModel(app).also { viewModel -> compose.setContent { JellyfinContent(viewModel) } }
    }

    /**
     * Only nodes that have a click action count, so a matching title that cannot be tapped is
     * ignored; the returned interaction can be clicked directly.
     */
    private fun waitForText(text: String) = compose.onNode(hasText(text) and hasClickAction()).also {
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { it.assertExists() }.isFailure && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            compose.waitForIdle()
        }
        it.assertExists()
    }
}
