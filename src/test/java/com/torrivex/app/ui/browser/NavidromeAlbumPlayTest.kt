package com.torrivex.app.ui.browser

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.data.navidrome.NavidromeClient
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import fi.iki.elonen.NanoHTTPD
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
class NavidromeAlbumPlayTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = MpvRxDatabase.build(app)
    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            val body = if (session.uri == "/rest/getAlbum.view") {
                """{"subsonic-response":{"status":"ok","album":{"id":"al1","name":"Blue","song":[{"id":"s1","title":"River"},{"id":"s2","title":"Case"}]}}}"""
            } else """{"subsonic-response":{"status":"ok"}}"""
            return newFixedLengthResponse(Response.Status.OK, "application/json", body)
        }
    }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        db.close()
    }

    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return read()!!
    }

    @Test
    fun playingAListedAlbumFetchesItsSongsAndStartsThePlayerOnThem() {
        runBlocking {
            db.navidromeServerDao().insert(NavidromeServer(name = "N", serverUrl = "http://127.0.0.1:${server.listeningPort}", username = "ann", password = "pw").toStorageEntity())
        }
        val repository = NavidromeRepository(db.navidromeServerDao(), NavidromeClient(OkHttpClient(), Json { ignoreUnknownKeys = true }))
        startKoin { modules(module { single { repository } }) }
        val viewModel = NavidromeViewModel(app)
        await { viewModel.uiState.value.activeServer }
        viewModel.onAlbumPlay(NavidromeAlbum(id = "al1", title = "Blue"), app)
        val intent: Intent = await { shadowOf(app).nextStartedActivity }
        assertEquals("River", intent.getStringExtra("title"))
        assertEquals(listOf("s1", "s2"), intent.getStringArrayListExtra("playlist")!!.map { Regex("[?&]id=([^&]+)").find(it)!!.groupValues[1] })
    }
}
