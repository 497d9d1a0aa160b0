/*
 * Checks the Seerr connection flow of SeerrViewModel against a NanoHTTPD server on loopback. The
 * server accepts only the API key "key1" at /api/v1/auth/me and answers 403 to everything else.
 * The view model gets its repository and preferences from the Koin graph started in the init
 * block. Each test then polls settled() until the connection attempt ends. Preferences persist
 * through AndroidPreferenceStore, so a second view model built in the same test sees what the
 * first one saved. tearDown stops Koin and the server so the next test instance can start both
 * again.
 */
package com.torrivex.app.network

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.preferences.SeerrPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.SeerrRepository
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrAuthType
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import fi.iki.elonen.NanoHTTPD
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeerrConnectionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the OS choose a free port, which is read back through listeningPort. The server
     * starts while the field initialises, before any test runs, and the true flag makes its
     * threads daemons.
     */
    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response =
            if (session.uri == "/api/v1/auth/me" && session.headers["x-api-key"] == "key1") {
                newFixedLengthResponse(Response.Status.OK, "application/json", """{"id":1,"displayName":"Ann","permissions":2}""")
            } else {
                newFixedLengthResponse(Response.Status.FORBIDDEN, "application/json", """{"message":"Forbidden"}""")
            }
    }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
    private val prefs = SeerrPreferences(AndroidPreferenceStore(app))
    /**
     * This is a getter, so the port is read on each use. It has no trailing slash, and the first
     * test relies on that when it compares the saved address after connecting with "$url/".
     */
    private val url get() = "http://127.0.0.1:${server.listeningPort}"

    init {
        val repository = SeerrRepository(OkHttpClient(), Json { ignoreUnknownKeys = true })
        // Koin's context is global, so this start must be paired with stopKoin in tearDown. JUnit
        // builds a new instance for each test, so each test starts its own graph.
        startKoin { modules(module { single { repository }; single { prefs } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Idles the main looper and sleeps in 20 ms steps until isConnecting is false or 10 s pass. It
     * then returns the latest state whether or not the attempt finished. The do-while runs the
     * posted work at least once before the first check.
     */
    private fun SeerrViewModel.settled(): SeerrUiState {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (uiState.value.isConnecting && System.currentTimeMillis() < deadline)
        return uiState.value
    }

    @Test
    fun apiKeyConnectsIsSavedAndReconnectsOnNextStart() {
        val viewModel = SeerrViewModel(app)
        // The trailing slash is dropped before saving, since the assertion below expects url
        // without it.
        viewModel.connect("$url/", "key1", "", SeerrAuthType.API_KEY)
        val state = viewModel.settled()
        assertTrue(state.isConnected)
        assertEquals("Ann", state.currentUser?.displayName)
        assertEquals(url, prefs.serverUrl.get())

        // This fresh view model has no connect call, so it must reconnect from the saved address
        // and key alone.
        val restarted = SeerrViewModel(app).settled()
        assertTrue(restarted.isConnected)
        assertEquals(url, restarted.serverUrl)
    }

    @Test
    fun rejectedKeyShowsTheErrorAndSavesNothing() {
        val state = SeerrViewModel(app).apply { connect(url, "wrong", "", SeerrAuthType.API_KEY) }.settled()
        assertFalse(state.isConnected)
        assertTrue(state.connectionError!!.contains("403"))
        // The stored key is still empty after the rejection.
        assertEquals("", prefs.apiKey.get())
    }

    @Test
    fun disconnectKeepsTheServerButResetForgetsIt() {
        val viewModel = SeerrViewModel(app)
        viewModel.connect(url, "key1", "", SeerrAuthType.API_KEY)
        viewModel.settled()
        // disconnect drops the connection but keeps serverUrl in the state. reset below clears
        // both the state and the stored address.
        viewModel.disconnect()
        assertFalse(viewModel.uiState.value.isConnected)
        assertEquals(url, viewModel.uiState.value.serverUrl)
        viewModel.reset()
        assertEquals("", viewModel.uiState.value.serverUrl)
        assertEquals("", prefs.serverUrl.get())
    }

    @Test
    fun addressWithoutSchemeFailsInsteadOfThrowing() = kotlinx.coroutines.runBlocking {
        val repository = SeerrRepository(OkHttpClient(), Json)
        val address = "127.0.0.1:${server.listeningPort}"
        assertTrue(repository.login(address, "ann", "secret", isJellyfin = false).isFailure)
        assertTrue(repository.connectWithApiKey(address, "key1").isFailure)
    }
}
