/*
 * Imports playlists through PlaylistViewModel using the App's own Koin graph under Robolectric,
 * then reads the results back through the PlaylistRepository that graph provides. One test writes
 * an M3U file to the cache directory and checks the playlist name, its entries, the group title
 * and each entry's user agent. Another runs M3UParser directly on untitled and oversized input.
 * The third serves an Xtream account from a local NanoHTTPD server and imports it twice. The
 * file-level suppression lets this file use declarations that Kotlin's visibility checks would
 * otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.playlist

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.data.network.credentials.NetworkCredentialCipher
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.utils.media.M3UParser
import fi.iki.elonen.NanoHTTPD
import java.io.File
import javax.crypto.KeyGenerator
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An M3U file or an Xtream account becomes a playlist, with the App's own Koin modules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlaylistImportTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every use looks up PlaylistRepository in whichever Koin context is current at
     * that moment, rather than keeping one instance from when the test object was built.
     */
    private val repository get() = GlobalContext.get().get<PlaylistRepository>()

    @After
    fun tearDown() {
        // Drops the global Koin context the App started, so each test's App begins with its own.
        stopKoin()
        // Removes any process-wide uncaught exception handler set during the test, so it does not
        // carry into later tests in the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun m3uFileBecomesAPlaylistOfItsEntries() = runBlocking {
        val file = File(app.cacheDir, "Live TV.m3u").apply {
            // The first entry has attributes, a comma inside the quoted group-title and an
            // #EXTVLCOPT user-agent line. After a blank line, the second entry is a local path
            // with no options, which is why its userAgent is expected to be null.
            writeText("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" group-title=\"News, World\",News One\n#EXTVLCOPT:http-user-agent=Box/1\n" +
                "http://tv.example/one.ts\n\n#EXTINF:-1,Movie\n/storage/movie.mp4\n")
        }
        // The playlist is named after the file without its extension ("Live TV.m3u" gives "Live
        // TV"), as asserted next. The Long id is narrowed to Int for repository lookups.
        val id = PlaylistViewModel(app, repository).createM3UPlaylistFromFile(Uri.fromFile(file)).getOrThrow().toInt()
        val playlist = repository.getPlaylistById(id)!!
        assertEquals("Live TV", playlist.name)
        assertTrue(playlist.isM3uPlaylist)
        val items = repository.getPlaylistItems(id)
        assertEquals(listOf("News One", "Movie"), items.map { it.fileName })
        // The quoted group-title keeps its inner comma, while the entry title still resolves to
        // "News One".
        assertEquals("News, World", items[0].groupTitle)
        assertEquals("Box/1", items[0].userAgent)
        assertNull(items[1].userAgent)
    }

    @Test
    fun parserNamesUntitledEntriesByFileAndStopsAtTheEntryLimit() {
        val text = buildString {
            // This #EXTINF line has no comma, so it carries no title, and the entry is named from
            // the URL's last segment, "0.ts".
            append("#EXTINF:-1 no title here\n")
            // Three URLs more than the limit, so the result must be cut to exactly MAX_ENTRIES.
            repeat(M3UParser.MAX_ENTRIES + 3) { append("http://tv.example/$it.ts\n") }
        }
        val entries = M3UParser.parse(text)
        assertEquals(M3UParser.MAX_ENTRIES, entries.size)
        assertEquals("0.ts", entries.first().title)
    }

    @Test
    fun xtreamAccountImportsOnceAndAReimportReplacesItsItems() = runBlocking {
        // Registers a NetworkCredentialCipher built on a freshly generated 128-bit AES key, so the
        // stored Xtream password is encrypted with a key made here.
        loadKoinModules(module { single { NetworkCredentialCipher { KeyGenerator.getInstance("AES").apply { init(128) }.generateKey() } } })
        // A var because the server reads it on every request, so the second import receives the
        // longer two-entry list.
        var m3u = "#EXTM3U\n#EXTINF:-1,One\nhttp://tv.example/1.ts\n"
        // Port 0 takes any free port. /player_api.php answers with an authenticated user_info
        // object, and every other path returns the current m3u text.
        val server = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response =
                newFixedLengthResponse(if (session.uri == "/player_api.php") """{"user_info":{"auth":1}}""" else m3u)
        }.apply { start() }
        // A callable bound to createXtreamPlaylist on a fresh view model. Its invoke takes the
        // server URL, user name, password and a continuation.
        val add = PlaylistScreenContentReference(4, PlaylistViewModel(app, repository), PlaylistViewModel::class.java, "createXtreamPlaylist", "", 0, 0)
        // suspendCoroutineUninterceptedOrReturn hands the current continuation to invoke. The call
        // either returns its value at once or suspends until createXtreamPlaylist resumes it.
        // Either way the value is cast to Result<Long> and unwrapped, so an import failure throws
        // here.
        suspend fun import(): Long = suspendCoroutineUninterceptedOrReturn<Any?> {
            add.invoke("http://127.0.0.1:${server.listeningPort}/", "ann", "pw", it)
        }.let { @Suppress("UNCHECKED_CAST") (it as Result<Long>).getOrThrow() }
        try {
            val id = import()
            m3u += "#EXTINF:-1,Two\nhttp://tv.example/2.ts\n"
            // Importing the same account again must return the same id, not create a second
            // playlist.
            assertEquals(id, import())
            val playlist = repository.getPlaylistById(id.toInt())!!
            assertTrue(playlist.isXtreamPlaylist)
            // The stored password field must not hold the plain password.
            assertNotEquals("pw", playlist.xtreamEncryptedPassword)
            // After the reimport the items are exactly One and Two, so One was not added twice:
            // the reimport replaced the items rather than appending.
            assertEquals(listOf("One", "Two"), repository.getPlaylistItems(id.toInt()).map { it.fileName })
        } finally {
            // Stopped in finally so a failed assertion does not leave the server listening.
            server.stop()
        }
    }
}
