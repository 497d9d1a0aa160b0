package com.torrivex.app.network

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol
import com.torrivex.app.repository.NetworkRepository
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: the Network tab opens (its download coordinator resolves) and lists a saved share ready to connect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NetworkTabStartTest {
    @get:Rule
    val compose = startRule()

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /** Past the first start's renderer notice, onto the Network tab. */
    private fun openNetworkTab() {
        compose.waitForIdle()
        compose.onAllNodesWithText(text(android.R.string.ok)).fetchSemanticsNodes().firstOrNull()?.let {
            compose.onNodeWithText(text(android.R.string.ok)).performClick()
        }
        compose.onNodeWithContentDescription(text(R.string.ui_network)).performClick()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun withNoSavedShareTheNetworkTabSaysThereAreNone() {
        openNetworkTab()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.ui_no_network_connections)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theNetworkTabListsASavedShare() {
        runBlocking {
            GlobalContext.get().get<NetworkRepository>().addConnection(NetworkConnection(
                name = "Attic", protocol = NetworkProtocol.WEBDAV, host = "127.0.0.1", port = 8080, path = "/share", isAnonymous = true,
            ))
        }
        openNetworkTab()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Attic").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("WebDAV • 127.0.0.1:8080/share").assertExists()
        compose.onNodeWithText(text(R.string.ui_connect)).assertExists()
    }

    /** On the default 470dp-high screen the card's Connect button lies under the floating tab bar, so a tap there lands on the bar: a phone-size screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun connectingASavedShareStaysOnTheTabAndBrowsesIt() {
        val work = java.nio.file.Files.createTempDirectory("dav").toFile()
        val server = java.io.File(work, "share").apply { java.io.File(this, "Sub Dir").mkdirs(); java.io.File(this, "clip.mp4").writeBytes(ByteArray(16)) }
            .let { LocalShareServers.webDav(work, work, anonymous = true) }
        try {
            runBlocking {
                GlobalContext.get().get<NetworkRepository>().addConnection(NetworkConnection(
                    name = "Attic", protocol = NetworkProtocol.WEBDAV, host = "127.0.0.1", port = server.port,
                    path = "/share", isAnonymous = true,
                ))
            }
            openNetworkTab()
            compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.ui_connect)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(text(R.string.ui_connect)).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.ui_browse)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Attic").assertExists()
            compose.onNodeWithText(text(R.string.ui_disconnect)).assertExists()
            compose.onNodeWithText(text(R.string.ui_browse)).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("clip.mp4").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Sub Dir").assertExists()
        } finally {
            server.stop()
            work.deleteRecursively()
        }
    }
    /** While a share is being connected its card shows the connecting row (here the server accepts and never answers). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aShareBeingConnectedShowsTheConnectingRow() {
        java.net.ServerSocket(0, 4, java.net.InetAddress.getLoopbackAddress()).use { silent ->
            runBlocking {
                GlobalContext.get().get<NetworkRepository>().addConnection(NetworkConnection(
                    name = "Attic", protocol = NetworkProtocol.WEBDAV, host = "127.0.0.1", port = silent.localPort,
                    path = "/share", isAnonymous = true,
                ))
            }
            openNetworkTab()
            compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.ui_connect)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(text(R.string.ui_connect)).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.ui_connecting)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** A two-file torrent as the picker stores it (no native library needed), opened in its sheet from the Media page; answers its magnet. */
    private fun openSavedTorrentsSheet(): String {
        val hash = "ab".repeat(20)
        val magnet = "magnet:?xt=urn:btih:$hash"
        runBlocking {
            GlobalContext.get().get<NetworkStreamEntryRepository>().replaceTorrentFiles(magnet, hash, listOf(
                NetworkStreamEntryRepository.TorrentFile(0, "Wire/Wire.S01E01.mkv", "Wire.S01E01.mkv", 10),
                NetworkStreamEntryRepository.TorrentFile(1, "Wire/Wire.S01E02.mkv", "Wire.S01E02.mkv", 10),
            ))
        }
        openNetworkTab()
        compose.onAllNodes(hasText("Media") and hasClickAction())[0].performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Wire.S01E01.mkv").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Wire.S01E01.mkv")[0].performSemanticsAction(SemanticsActions.OnClick)
        return magnet
    }

    /** From the start, no native library needed: a saved torrent deleted from its sheet leaves the library and the Media page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aSavedTorrentDeletedFromItsSheetLeavesTheLibrary() {
        openSavedTorrentsSheet()
        val delete = hasContentDescription("Delete Torrent") and hasClickAction()
        compose.waitUntil(10_000) { compose.onAllNodes(delete).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(delete)[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Wire.S01E01.mkv").fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<Any>(), runBlocking { GlobalContext.get().get<NetworkStreamEntryRepository>().allEntries().first() })
    }

    /** From the start: a torrent whose files the picker stored is a card on the Media page; a file picked in its sheet opens the player on the torrent at that file's index. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aFilePickedInASavedTorrentsSheetPlaysTheTorrentAtItsIndex() {
        val magnet = openSavedTorrentsSheet()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("S01E02").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("S01E02")[0].performSemanticsAction(SemanticsActions.OnClick)
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Triple(magnet, 1, "network_torrent"), Triple(intent.dataString, intent.getIntExtra("torrent_file_index", -1), intent.getStringExtra("launch_source")))
    }

    /** From the start, with no native torrent library (none loads on this aarch64 machine, none is in the build for x86): a magnet played from the link field opens the picker, which says torrent streaming could not start, with a retry, and the app keeps running. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aMagnetPlayedWithoutTheNativeTorrentLibrarySaysSoInThePicker() {
        openNetworkTab()
        val field = hasSetTextAction() and hasText(text(R.string.ui_play_stream))
        compose.waitUntil(10_000) { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(field)[0].performTextReplacement("magnet:?xt=urn:btih:" + "cd".repeat(20))
        compose.onAllNodes(hasContentDescription(text(R.string.ui_play_stream)) and hasClickAction())[0].performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Couldn't start torrent streaming.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.network_retry)).assertExists()
    }

    /** From the start: a recent link's download button on the Network tab downloads the direct link into the download folder. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aRecentLinksDownloadButtonDownloadsItIntoTheDownloadFolder() {
        val payload = ByteArray(50_000) { (it * 3).toByte() }
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/movie.mp4") { ex -> ex.sendResponseHeaders(200, payload.size.toLong()); ex.responseBody.use { it.write(payload) } }
        server.start()
        try {
            val folder = java.io.File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "dl").apply { mkdirs() }
            GlobalContext.get().get<com.torrivex.app.preferences.DownloadPreferences>().downloadLocationPath.set(folder.path)
            runBlocking { GlobalContext.get().get<NetworkStreamEntryRepository>().saveNormalEntry("http://127.0.0.1:${server.address.port}/movie.mp4") }
            openNetworkTab()
            val download = hasClickAction() and hasParent(hasClickAction() and hasText("movie.mp4"))
            compose.waitUntil(10_000) { compose.onAllNodes(download).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(download)[0].performClick()
            val manager = GlobalContext.get().get<com.torrivex.app.domain.download.AppDownloadManager>()
            compose.waitUntil(10_000) { manager.downloads.value.any { it.status == com.torrivex.app.domain.download.AppDownloadStatus.SUCCESS } }
            org.junit.Assert.assertArrayEquals(payload, java.io.File(folder, "movie.mp4").readBytes())
        } finally {
            server.stop(0)
        }
    }
}
