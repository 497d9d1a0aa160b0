/*
 * Runs on App's Koin graph with a FakeSeerrServer that expects API key key1. The test points the
 * Seerr repository at the fake and stores one torrent with a single file and no poster. It then
 * builds NetworkStreamingViewModel and idles the main looper until the stored entry gains a poster
 * URL, or 10 s pass.
 */
package com.torrivex.app.network

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.repository.SeerrRepository
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Media tab's torrent groups get their poster from the signed-in Seerr server, looked up by the torrent's name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MediaArtworkTest {
    /**
     * Each test starts a fresh fake.
     */
    private val server = FakeSeerrServer("key1")

    /**
     * Runs after each test.
     */
    @After
    fun tearDown() {
        // Stops the fake server.
        server.stop()
        // Stops Koin so that the next test's App can start its own graph.
        stopKoin()
        // Clears any default uncaught-exception handler left over from the run.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aTorrentGroupWithoutArtworkGetsThePosterOfItsTitle() = runBlocking {
        val koin = GlobalContext.get()
        // Signs the repository in to the fake with the key it expects.
        koin.get<SeerrRepository>().apply { serverUrl = server.url; apiKey = "key1" }
        val entries = koin.get<NetworkStreamEntryRepository>()
        // One torrent with info hash ab, holding one file at index 0 named Night.Train.mkv with
        // size 10.
        entries.replaceTorrentFiles("magnet:?xt=urn:btih:ab", "ab", listOf(NetworkStreamEntryRepository.TorrentFile(0, "Night.Train.mkv", "Night.Train.mkv", 10)))
        // Building the view model is what starts the lookup. The test keeps no reference to it.
        NetworkStreamingViewModel(ApplicationProvider.getApplicationContext<Application>())
        val end = System.currentTimeMillis() + 10_000
        // If the deadline passes without a poster, the assertion below fails on null.
        while (entries.allEntries().first().single().posterUrl == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        // The expected poster URL is the image base with size w500 and the fake's poster path p11.
        assertEquals("https://image.tmdb.org/t/p/w500/p11.jpg", entries.allEntries().first().single().posterUrl)
    }
}
