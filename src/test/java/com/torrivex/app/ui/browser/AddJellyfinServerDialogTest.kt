/*
 * Drives adding and editing a server entry against a local NanoHTTPD server on a free port.
 * Authentication succeeds only when the request carries an authorization header mentioning
 * MediaBrowser; the user's views then list one movie library. Each test builds JellyfinRepository
 * over the real database and starts Koin with it and the subtitle, audio and download bindings,
 * then builds JellyfinViewModel. Results are awaited by polling with a ten-second deadline,
 * running the main looper's queued work each pass. Teardown stops Koin, then the server, then the
 * database.
 */
package com.torrivex.app.ui.browser

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.AddJellyfinServerDialog
import com.torrivex.app.ui.browser.jellyfin.JellyfinContent
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
class AddJellyfinServerDialogTest {
    @get:Rule val compose = createHostedComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = MpvRxDatabase.build(app)
    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            // A POST's body is parsed into a throwaway map before answering, so its bytes are read
            // off the connection.
            if (session.method == Method.POST) session.parseBody(HashMap())
            return when (session.uri) {
                "/Users/AuthenticateByName" -> if (session.headers["x-emby-authorization"].orEmpty().contains("MediaBrowser")) {
                    // Token tok9 and user id u1; the id is what the views path below is keyed on.
                    newFixedLengthResponse(Response.Status.OK, "application/json", """{"AccessToken":"tok9","User":{"Id":"u1","Name":"ann"}}""")
                } else newFixedLengthResponse(Response.Status.UNAUTHORIZED, "text/plain", "")
                "/Users/u1/Views" -> newFixedLengthResponse(Response.Status.OK, "application/json",
                    """{"Items":[{"Id":"lib1","Name":"Films","Type":"CollectionFolder","CollectionType":"movies"}]}""")
                else -> newFixedLengthResponse(Response.Status.OK, "application/json", """{"Items":[]}""")
            }
        }
    }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        db.close()
    }

    @Test
    fun theEmptyJellyfinPageAddsAServerAndShowsItsLibraries() {
        val repository = JellyfinRepository(db.jellyfinServerDao(), JellyfinClient(OkHttpClient(), Json { ignoreUnknownKeys = true }))
        val preferences = AndroidPreferenceStore(app)
        startKoin { modules(module { single { repository }; single { SubtitlesPreferences(preferences) }; single { AudioPreferences(preferences) }; single { AppDownloadManager(app, db.downloadItemDao(), DownloadLocations(app, DownloadPreferences(preferences))) } }) }
        val viewModel = JellyfinViewModel(app)
        compose.setContent { JellyfinContent(viewModel) }
        compose.onNodeWithText("Add Jellyfin server").performClick()
        // The URL is typed without a scheme and padded with spaces, so Films can only appear if
        // the flow trims it and gives it a scheme before the request is made.
        compose.onNode(hasSetTextAction() and hasText("Server URL")).performTextInput("  127.0.0.1:${server.listeningPort}  ")
        compose.onNode(hasSetTextAction() and hasText("Username")).performTextInput("ann ")
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("pw")
        compose.onNodeWithText("Connect").performClick()
        val films = compose.onNodeWithText("Films")
        // Polls for up to 10 s: each pass runs queued main-looper work, sleeps 20 ms for the
        // network thread, then lets Compose settle.
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { films.assertExists() }.isFailure && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            compose.waitForIdle()
        }
        // Run once more after the loop so a timeout fails with the node's assertion message.
        films.assertExists()
        val saved = runBlocking { db.jellyfinServerDao().getAllServers() }.single()
        // No name was typed, so the saved row gets the default name, with the token the server
        // returned.
        assertEquals("Jellyfin" to "tok9", saved.name to saved.accessToken)
    }

    @Test
    fun editingASavedServerReplacesItsRowWithTheNewToken() {
        val url = "http://127.0.0.1:${server.listeningPort}"
        // Pre-saves a server with token "old"; id 0 lets the database assign the id that insert
        // returns.
        val id = runBlocking { db.jellyfinServerDao().insert(com.torrivex.app.domain.jellyfin.JellyfinServer(0, "Den", url, "u1", "ann", "old").toStorageEntity()) }
        val repository = JellyfinRepository(db.jellyfinServerDao(), JellyfinClient(OkHttpClient(), Json { ignoreUnknownKeys = true }))
        val preferences = AndroidPreferenceStore(app)
        startKoin { modules(module { single { repository }; single { SubtitlesPreferences(preferences) }; single { AudioPreferences(preferences) }; single { AppDownloadManager(app, db.downloadItemDao(), DownloadLocations(app, DownloadPreferences(preferences))) } }) }
        val viewModel = JellyfinViewModel(app)
        var done = false
        // Passing the saved id as the last argument makes this an edit of that row; the callback
        // only flips done.
        viewModel.addServer(url, "Den", com.torrivex.app.domain.jellyfin.JellyfinAuthMode.CREDENTIALS, "ann", "pw", "", id) { done = true }
        val deadline = System.currentTimeMillis() + 10_000
        // No Compose content is set in this test, so only the main looper is idled while waiting
        // for the callback.
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val saved = runBlocking { db.jellyfinServerDao().getAllServers() }.single()
        // single() also proves no second row was added: the same id and name, with the old token
        // replaced by tok9.
        assertEquals(Triple(id, "Den", "tok9"), Triple(saved.id, saved.name, saved.accessToken))
    }

    @Test
    fun theDialogSendsTheServerItNowEdits() {
        // Held in Compose state so the dialog recomposes when the edited server is swapped below.
        val editing = mutableStateOf(JellyfinServer(1, "Den", "http://den:8096", "u1", "ann", "t1"))
        var sent = ""
        val onAdd = { url: String, _: String, _: com.torrivex.app.domain.jellyfin.JellyfinAuthMode, _: String, _: String, _: String -> sent = url }
        compose.setContent { AddJellyfinServerDialog(true, false, null, editing.value, {}, onAdd) }
        compose.onNodeWithText("http://den:8096").assertExists()
        // Swaps in another server after the first one's URL was shown.
        editing.value = JellyfinServer(2, "Loft", "http://loft:8096", "u2", "bo", "t2")
        compose.onNodeWithText("Connect").performClick()
        // Connect sends the second server's URL, so the dialog's fields follow the server it edits
        // now, not the one it opened with.
        assertEquals("http://loft:8096", sent)
    }
}
