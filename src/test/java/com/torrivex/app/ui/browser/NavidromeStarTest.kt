package com.torrivex.app.ui.browser

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.data.navidrome.NavidromeClient
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavidromeStarTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = MpvRxDatabase.build(app)
    private val asked = CopyOnWriteArrayList<String>()
    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            asked += "${session.uri}?id=${session.parameters["id"]?.single()}"
            val status = if (session.parameters["id"]?.single() == "gone") "failed" else "ok"
            return newFixedLengthResponse(Response.Status.OK, "application/json", """{"subsonic-response":{"status":"$status"}}""")
        }
    }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }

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
        }
    }

    @Test
    fun starringAndUnstarringASongCallsTheMatchingSubsonicEndpoint() {
        runBlocking {
            db.navidromeServerDao().insert(NavidromeServer(name = "N", serverUrl = "http://127.0.0.1:${server.listeningPort}", username = "ann", password = "pw").toStorageEntity())
        }
        val repository = NavidromeRepository(db.navidromeServerDao(), NavidromeClient(OkHttpClient(), Json { ignoreUnknownKeys = true }))
        startKoin { modules(module { single { repository } }) }
        val viewModel = NavidromeViewModel(app)
        waitFor { viewModel.uiState.value.activeServer != null }
        asked.clear()
        viewModel.toggleFavorite(NavidromeSong(id = "s1", title = "River"))
        waitFor { asked.any { it.startsWith("/rest/star.view") } }
        viewModel.toggleFavorite(NavidromeSong(id = "s1", title = "River", isFavorite = true))
        waitFor { asked.any { it.startsWith("/rest/unstar.view") } }
        assertEquals(listOf("/rest/star.view?id=s1", "/rest/unstar.view?id=s1"), asked.filter { it.contains("star.view") })
        val active = viewModel.uiState.value.activeServer!!
        assertEquals(true, runBlocking { repository.setFavorite(active, "gone", true) }.isFailure)
    }
}
