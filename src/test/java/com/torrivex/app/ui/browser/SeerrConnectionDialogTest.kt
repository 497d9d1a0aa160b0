/*
 * Drives the Seerr connection dialog end to end against a local NanoHTTPD server that accepts only
 * a Jellyfin sign-in for user ann. Each test starts Koin with a real SeerrRepository and
 * SeerrPreferences, then builds SeerrViewModel. The dialog is fed from the view model's uiState,
 * and its connect callback calls viewModel.connect. After typing the URL, username and password
 * and clicking Connect, the test polls until the signed-in text appears. tearDown stops both Koin
 * and the server.
 */
package com.torrivex.app.ui.browser

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.SeerrPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.SeerrRepository
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrConnectionDialog
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import fi.iki.elonen.NanoHTTPD
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeerrConnectionDialogTest {
    @get:Rule val compose = createHostedComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the OS pick a free port, and listeningPort reports the one it chose.
     */
    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            val posted = HashMap<String, String>()
            // For a raw POST body, parseBody stores the body text under the postData key, which
            // the check below reads.
            if (session.method == Method.POST) session.parseBody(posted)
            // Success needs both the Jellyfin auth path and a JSON body naming ann. Anything else
            // gets 401, so a wrong route or user makes the sign-in fail.
            val ok = session.uri == "/api/v1/auth/jellyfin" && posted["postData"].orEmpty().contains("\"username\":\"ann\"")
            return if (ok) newFixedLengthResponse(Response.Status.OK, "application/json", """{"id":3,"username":"ann"}""")
            else newFixedLengthResponse(Response.Status.UNAUTHORIZED, "application/json", "{}")
        }
    }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun jellyfinAccountSignsInAndTheDialogShowsTheUser() {
        val repository = SeerrRepository(OkHttpClient(), Json { ignoreUnknownKeys = true })
        // The repository and preferences are registered in Koin before the view model is created.
        startKoin { modules(module { single { repository }; single { SeerrPreferences(AndroidPreferenceStore(app)) } }) }
        val viewModel = SeerrViewModel(app)
        compose.setContent {
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            SeerrConnectionDialog(true, state.isConnected, state.currentUser, state.serverUrl, state.apiKey, null, state.isConnecting,
                state.connectionError, {}, { url, key, ignoreSsl, frozen -> viewModel.connect(url, key, ignoreSsl, frozen) }, { _, _ -> viewModel.disconnect() }, { viewModel.reset() })
        }
        compose.onNode(hasSetTextAction() and hasText("Server URL")).performTextInput("http://127.0.0.1:${server.listeningPort}")
        compose.onNode(hasSetTextAction() and hasText("Username")).performTextInput("ann")
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("pw")
        compose.onNodeWithText("Connect").performClick()
        val shown = compose.onNodeWithText("Signed in as ann")
        // Polls for up to 10 seconds. Each pass drains the paused main looper, sleeps briefly so
        // the HTTP call on another thread can progress, and then lets Compose settle.
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { shown.assertExists() }.isFailure && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            compose.waitForIdle()
        }
        // Asserting again after the loop makes a timeout fail with the finder's error instead of
        // ending quietly.
        shown.assertExists()
    }
}
