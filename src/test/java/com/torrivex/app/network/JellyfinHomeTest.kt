/*
 * Builds a JellyfinViewModel over a real MpvRxDatabase and a JellyfinRepository whose client talks
 * to an in-process NanoHTTPD. The repository and preferences are registered in a fresh Koin
 * context. The server logs every call as method, path, query and body into requests, so tests can
 * assert on the traffic the view model caused. Each test seeds a saved server or signs in, then
 * polls the Robolectric main looper until the UI state settles. viewModel() starts Koin and
 * tearDown stops it, so each test calls viewModel() once.
 */
package com.torrivex.app.network

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.jellyfin.JellyfinAuthMode
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentKtExternalSyntheticLambda3
import com.torrivex.app.ui.browser.jellyfin.JellyfinUiState
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JellyfinHomeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = MpvRxDatabase.build(app)
    private val movie = """{"Id":"m1","Name":"Heat","Type":"Movie","MediaType":"Video","ProductionYear":1995,"BackdropImageTags":["b1"],"UserData":{"Played":false}}"""
    /**
     * An episode of series s1, which is served at /Users/u1/Items/s1, so the home rows can show it
     * as its series.
     */
    private val show = """{"Id":"e1","Name":"Pilot","Type":"Episode","MediaType":"Video","SeriesId":"s1","SeriesName":"Lost","ImageTags":{"Primary":"p"}}"""
    /**
     * Copy-on-write list, because NanoHTTPD's worker threads append while the test thread filters
     * and counts.
     */
    private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            val posted = HashMap<String, String>()
            if (session.method == Method.POST) session.parseBody(posted)
            // Entries read as the method, then path?query, then any body, so tests match on the
            // prefix and on query substrings.
            requests += "${session.method} ${session.uri}?${session.queryParameterString} ${posted["postData"].orEmpty()}"
            // Items and Latest return the same two items. The total is 3 only when the query names
            // lib1, so the Films library reports more than it delivered and its second page
            // repeats the first. Every other path answers 200 with an empty item list.
            val body = when (session.uri) {
                "/Users/u1/Views" -> """{"Items":[{"Id":"lib1","Name":"Films","Type":"CollectionFolder","CollectionType":"movies"},
                    {"Id":"lib2","Name":"Music","Type":"CollectionFolder","CollectionType":"music"}]}"""
                "/Users/u1/Items", "/Users/u1/Items/Latest" -> """{"Items":[$movie, $show],"TotalRecordCount":${if (session.queryParameterString.orEmpty().contains("ParentId=lib1")) 3 else 2}}"""
                "/Users/AuthenticateByName" -> """{"AccessToken":"tok9","User":{"Id":"u1","Name":"ann","Configuration":{"SubtitleLanguagePreference":"spa"}}}"""
                "/Users/u1/Items/s1" -> """{"Id":"s1","Name":"Lost","Type":"Series","ImageTags":{"Primary":"p"}}"""
                else -> """{"Items":[]}"""
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json", body)
        }
    }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }

    @After
    fun tearDown() {
        // Koin's global context must be stopped before the next test's startKoin.
        stopKoin()
        server.stop()
        db.close()
    }

    /**
     * The same instance is registered in Koin and read by the sign-in test, so the language the
     * view model stores is visible here.
     */
    private val subtitles = SubtitlesPreferences(AndroidPreferenceStore(app))

    private fun viewModel(): JellyfinViewModel {
        // ignoreUnknownKeys lets the client skip fields of the canned JSON that its models do not
        // declare.
        val repository = JellyfinRepository(db.jellyfinServerDao(), JellyfinClient(OkHttpClient(), Json { ignoreUnknownKeys = true }))
        startKoin { modules(module { single { repository }; single { subtitles }; single { AudioPreferences(AndroidPreferenceStore(app)) } }) }
        return JellyfinViewModel(app)
    }

    /**
     * Polls every 20 ms, idling the main looper each time, until libraries exist, the home load
     * has ended and until() holds, or 10 s pass. The last state is returned either way.
     */
    private fun JellyfinViewModel.settled(until: () -> Boolean = { true }): JellyfinUiState {
        var state: JellyfinUiState = uiState.value
        val deadline = System.currentTimeMillis() + 10_000
        while ((state.libraries.isEmpty() || state.isLoadingHome || !until()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            state = uiState.value
        }
        return state
    }

    @Test
    fun signingInSavesTheServerAndAdoptsItsLanguages() {
        val viewModel = viewModel()
        var done = false
        // The address has no scheme, and the last argument sets done when it is called.
        viewModel.addServer("127.0.0.1:${server.listeningPort}", "", JellyfinAuthMode.CREDENTIALS, "ann", "pw", "", null) { done = true }
        // The saved server's row also starts a dashboard load (the server list's collector), which can end first.
        val state = viewModel.settled { done }
        assertTrue(done)
        assertEquals(2, state.libraries.size)
        assertEquals("Jellyfin (ann)", state.activeServer?.name)
        // One row is saved, holding the token AuthenticateByName returned.
        assertEquals("tok9", runBlocking { db.jellyfinServerDao().getAllServers() }.single().accessToken)
        // The server user's subtitle language preference becomes the app's preferred subtitle
        // languages.
        assertEquals("spa", subtitles.preferredLanguages.get())
    }

    @Test
    fun savedServerLoadsTheHomeDashboard() {
        runBlocking {
            db.jellyfinServerDao().insert(JellyfinServer(0, "Home", "http://127.0.0.1:${server.listeningPort}", "u1", "ann", "tok").toStorageEntity())
        }
        val state = viewModel().settled()
        assertEquals(listOf("Films", "Music"), state.libraries.map { it.name })
        // hasMusicLibrary follows the music CollectionType of the second view.
        assertEquals(true, state.hasMusicLibrary)
        // The music library gets no home row; the episode is shown as its series.
        assertEquals(listOf("Films"), state.librarySections.map { it.title })
        assertEquals(listOf("Heat", "Lost"), state.heroItems.map { it.name })
        assertNull(state.error)
    }

    @Test
    fun startingAnItemReportsItsPositionToTheServer() {
        val viewModel = viewModel()
        val saved = JellyfinServer(1, "Home", "http://127.0.0.1:${server.listeningPort}", "u1", "ann", "tok")
        // The request list is read right after, so the playing report must be sent before playItem
        // returns, with 1200 carried verbatim as PositionTicks.
        runBlocking { viewModel.playItem(saved, com.torrivex.app.domain.jellyfin.JellyfinItem(id = "m1", name = "Heat"), 1200L) }
        val report = requests.single { it.startsWith("POST /Sessions/Playing") }
        assertTrue(report, report.contains("\"ItemId\":\"m1\"") && report.contains("\"PositionTicks\":1200"))
    }

    @Test
    fun markingItemsPlayedOrUnplayedSetsTheirPlayedStateOnTheServer() {
        runBlocking {
            db.jellyfinServerDao().insert(JellyfinServer(0, "Home", "http://127.0.0.1:${server.listeningPort}", "u1", "ann", "tok").toStorageEntity())
        }
        val viewModel = viewModel()
        val item = viewModel.settled().heroItems.first { it.id == "m1" }
        viewModel.markSelectedPlayed(listOf(item), true)
        viewModel.markSelectedPlayed(listOf(item), false)
        val deadline = System.currentTimeMillis() + 10_000
        // The two calls run asynchronously, so the test waits until both PlayedItems requests have
        // arrived.
        while (requests.count { it.contains("/PlayedItems/") } < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A set, so the order of the two requests does not matter; substringBefore drops the query
        // and body.
        assertEquals(setOf("POST /Users/u1/PlayedItems/m1", "DELETE /Users/u1/PlayedItems/m1"),
            requests.filter { it.contains("/PlayedItems/") }.map { it.substringBefore('?') }.toSet())
    }

    @Test
    fun aMusicLibraryOpensOnItsAlbumsNewestFirst() {
        runBlocking {
            db.jellyfinServerDao().insert(JellyfinServer(0, "Home", "http://127.0.0.1:${server.listeningPort}", "u1", "ann", "tok").toStorageEntity())
        }
        val viewModel = viewModel()
        val music = viewModel.settled().libraries.single { it.name == "Music" }
        // Drops the home load's traffic so single() below sees what opening the library sent.
        requests.clear()
        viewModel.openLibrary(music)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The library's albums (the Home chip's played-albums row asks with Filters=IsPlayed).
        val query = requests.single { it.startsWith("GET /Users/u1/Items?") && it.contains("ParentId=lib2") && !it.contains("Filters=IsPlayed") }
        assertTrue(query, query.contains("IncludeItemTypes=MusicAlbum") && query.contains("SortBy=DateCreated") && query.contains("SortOrder=Descending"))
        // lib2's query reports 2 in total and 2 came back, so nothing is left to load.
        assertEquals(false, viewModel.uiState.value.hasMore)
    }

    @Test
    fun aFilmLibraryPagesOnUnderItsFilterAndKeepsEachItemOnce() {
        runBlocking {
            db.jellyfinServerDao().insert(JellyfinServer(0, "Home", "http://127.0.0.1:${server.listeningPort}", "u1", "ann", "tok").toStorageEntity())
        }
        val viewModel = viewModel()
        val films = viewModel.settled().libraries.single { it.name == "Films" }
        // Invoked with true before the library opens; the final assertion expects IsPlayed=false
        // on every Films page request.
        JellyfinContentKtExternalSyntheticLambda3(viewModel, 15).invoke(true)
        requests.clear()
        viewModel.openLibrary(films)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The total of 3 for lib1 is above the 2 items received.
        assertEquals(true, viewModel.uiState.value.hasMore)
        viewModel.loadMore()
        // Reuses the first wait's deadline, so both waits share one 10 s budget.
        while (viewModel.uiState.value.isAppending && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The server's second page repeats the first: each item stays once, and the unplayed filter holds on every page.
        val pages = requests.filter { it.startsWith("GET /Users/u1/Items?") && it.contains("ParentId=lib1") }
        assertEquals(2, pages.size)
        // StartIndex=2 is the number of items already loaded.
        assertTrue(pages.last(), pages.last().contains("StartIndex=2") && pages.all { it.contains("IsPlayed=false") })
        // The repeated items are not appended a second time.
        assertEquals(listOf("m1", "e1"), viewModel.uiState.value.currentItems.map { it.id })
    }

    @Test
    fun deletingTheActiveServerSwitchesToTheNextOne() {
        runBlocking {
            db.jellyfinServerDao().insert(JellyfinServer(0, "Home", "http://127.0.0.1:${server.listeningPort}", "u1", "ann", "tok").toStorageEntity())
            db.jellyfinServerDao().insert(JellyfinServer(0, "Cabin", "http://127.0.0.1:${server.listeningPort}", "u1", "ann", "tok").toStorageEntity())
        }
        val viewModel = viewModel()
        // Whichever of the two servers was made active on load.
        val first = viewModel.settled().activeServer!!
        viewModel.deleteServer(first)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits until the active server's id changes.
        while (viewModel.uiState.value.activeServer?.id == first.id && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val next = viewModel.uiState.value.activeServer
        assertTrue(next != null && next.id != first.id)
        // Only the deleted row is gone.
        assertEquals(1, runBlocking { db.jellyfinServerDao().getAllServers() }.size)
    }
}
