// Waits in src/test/pending until ui/browser/navidrome/NavidromeContent.kt (AddNavidromeServerDialog) compiles and
// MediaServersPreferencesScreen.kt comes off excluded-sources.txt; it passed against the real AddNavidromeServerDialog body.
package com.torrivex.app.ui.preferences

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.data.navidrome.NavidromeClient
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.SeerrPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.repository.SeerrRepository
import com.torrivex.app.ui.utils.LocalBackStack
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaServersPreferencesScreenTest {
    @get:Rule val compose = createHostedComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = MpvRxDatabase.build(app)
    private val store = AndroidPreferenceStore(app)
    private val mediaServerPreferences = MediaServerPreferences(store)
    private val users = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            if (session.method == Method.POST) session.parseBody(HashMap())
            session.parameters["u"]?.firstOrNull()?.let { users += it }
            val body = if (session.uri == "/Users/AuthenticateByName") """{"AccessToken":"tok9","User":{"Id":"u1","Name":"ann"}}""" else """{"Items":[]}"""
            return newFixedLengthResponse(Response.Status.OK, "application/json", body)
        }
    }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }

    @Before
    fun setUp() {
        val http = OkHttpClient()
        val json = Json { ignoreUnknownKeys = true }
        val jellyfin = JellyfinRepository(db.jellyfinServerDao(), JellyfinClient(http, json))
        val navidrome = NavidromeRepository(db.navidromeServerDao(), NavidromeClient(http, json))
        startKoin {
            modules(module {
                single { mediaServerPreferences }; single { jellyfin }; single { navidrome }
                single { SeerrRepository(http, json) }; single { SeerrPreferences(store) }
                single { SubtitlesPreferences(store) }; single { AudioPreferences(store) }
                single { BrowserPreferences(store, app) }
            })
        }
        compose.setContent {
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(MediaServersPreferencesScreen)) { MediaServersPreferencesScreen.Content() }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        db.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            compose.waitForIdle()
        }
    }

    @Test
    fun addingAJellyfinServerListsItInTheSettings() {
        compose.onNodeWithText("Add Jellyfin server").performClick()
        compose.onNode(hasSetTextAction() and hasText("Server URL")).performTextInput("127.0.0.1:${server.listeningPort}")
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Den")
        compose.onNode(hasSetTextAction() and hasText("Username")).performTextInput("ann")
        compose.onNodeWithText("Connect").performClick()
        waitFor { runCatching { compose.onNodeWithText("Add another server").assertExists() }.isSuccess }
        compose.onNodeWithText("Add another server").assertExists()
        waitFor { compose.onAllNodesWithText("Den").fetchSemanticsNodes().size == 1 }
        assertEquals(1, compose.onAllNodesWithText("Den").fetchSemanticsNodes().size)
        assertEquals("tok9", runBlocking { db.jellyfinServerDao().getAllServers() }.single().accessToken)
    }

    @Test
    fun httpIsAllowedOnlyThroughTheWarningsOk() {
        compose.onNodeWithText("Allow HTTP").performClick()
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        assertEquals(false, mediaServerPreferences.allowJellyfinHttp.get())
        compose.onNodeWithText("Allow HTTP").performClick()
        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()
        assertEquals(true, mediaServerPreferences.allowJellyfinHttp.get())
    }

    @Test
    fun setActiveInANavidromeServersMenuMakesItTheActiveOneAndLoadsItsLibrary() {
        val url = "http://127.0.0.1:${server.listeningPort}"
        runBlocking {
            db.navidromeServerDao().insert(NavidromeServer(name = "Alpha", serverUrl = url, username = "ann").toStorageEntity())
            db.navidromeServerDao().insert(NavidromeServer(name = "Beta", serverUrl = url, username = "bob").toStorageEntity())
        }
        waitFor { users.isNotEmpty() }
        val other = if (users.first() == "ann") "Beta" to "bob" else "Alpha" to "ann"
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(other.first))
        // A row tap opens the edit dialog (MediaInfoActivityLambda59 29); the row's menu sets it active.
        compose.onNode(hasContentDescription(app.getString(com.torrivex.app.R.string.pref_server_more_options)) and hasAnyAncestor(hasText(other.first))).performClick()
        compose.onNodeWithText(app.getString(com.torrivex.app.R.string.pref_server_set_active)).performClick()
        waitFor { other.second in users }
        assertEquals(true, other.second in users)
    }
}
