/*
 * Runs the app from its start under Robolectric on a phone-size screen and drives the Network tab
 * through Compose finders, against a share server from LocalShareServers that serves a temporary
 * root folder. add fills in and submits the add form, addAndBrowse then connects and opens the
 * listing, and addBrowseAndPlay also taps clip.mp4, catches the PlayerActivity intent, opens the
 * player through play and checks the streaming proxy's byte-range answer and its 404 once the
 * player is closed. Each test stores the server it starts in server, and tearDown then releases
 * the player, the proxy singleton, that server and the temporary folder.
 */
package com.torrivex.app.network

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.tapM3uEntry
import com.torrivex.app.R
import com.torrivex.app.domain.network.NetworkProtocol
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import com.torrivex.app.data.network.proxy.NetworkStreamingProxy
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.player.PlayerActivity
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.nio.file.Files
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import androidx.compose.ui.test.onAllNodesWithContentDescription
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaLayoutMode
import org.koin.dsl.module
import javax.crypto.spec.SecretKeySpec
import com.torrivex.app.data.network.credentials.NetworkCredentialCipher
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the start, against a real server of each protocol on 127.0.0.1: the Network tab's add
 * form is filled in, the share connected and browsed, and a file tapped starts the player on it;
 * the program's streaming proxy then serves a byte range of that file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
class NetworkSharesStartTest {
    /**
     * startRule supplies the compose rule the tests drive; its activity is the one whose back
     * dispatcher the bookmark test calls.
     */
    @get:Rule
    val compose = startRule()

    /**
     * JUnit builds a new instance for each test, so each test gets its own temporary folder,
     * deleted in tearDown.
     */
    private val work: File = Files.createTempDirectory("shares").toFile()
    /**
     * The share's root: every server is started on this folder, and add writes clip.mp4 into it.
     */
    private val root = File(work, "root").apply { mkdirs() }
    /**
     * A surface backed by a SurfaceTexture, which play binds to the player and tearDown passes to
     * releasePlayer.
     */
    private val surface = Surface(SurfaceTexture(0))

    /** One second of 8 kHz mono 16-bit PCM WAV under a video's name, with a byte pattern to check ranges against. */
    private val video = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + 16000).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(16000).array() + ByteArray(16000) { (it * 7).toByte() }
    /**
     * Null until a test starts a server; tearDown stops it only when it is set.
     */
    private var server: LocalShareServers.Running? = null

    /**
     * The order matters: the player is released before the proxy stops, and the proxy singleton is
     * cleared so the next test does not find a stopped instance.
     */
    @After
    fun tearDown() {
        PlayerTestMedia.releasePlayer(surface)
        NetworkStreamingProxy.instance?.stop()
        NetworkStreamingProxy.instance = null
        // stop is a function-valued member, so ?.invoke() calls it only when a server was started.
        server?.stop?.invoke()
        work.deleteRecursively()
    }

    /**
     * Resolves a string resource against the application context, so finders match the same text
     * the UI shows.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /**
     * Finds the one editable node whose text includes the label and replaces all of its content,
     * so a field can be refilled, as the Edit sheet's Name is.
     */
    private fun field(label: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    private fun add(protocol: NetworkProtocol, port: Int, path: String, user: String) {
        // The file is written after the server starts, so the listing it serves includes clip.mp4.
        File(root, "clip.mp4").writeBytes(video)
        // Robolectric has no Android keystore: the saved password is sealed with a test key instead.
        loadKoinModules(module { single { NetworkCredentialCipher { SecretKeySpec(ByteArray(16) { 7 }, "AES") } } })
        // Lets the start screens settle first, so the OK check below sees any dialog that is
        // already up.
        compose.waitForIdle()
        // The OK dialog is dismissed only if one is shown; firstOrNull makes its absence harmless.
        compose.onAllNodesWithText(text(android.R.string.ok)).fetchSemanticsNodes().firstOrNull()?.let {
            compose.onNodeWithText(text(android.R.string.ok)).performClick()
        }
        compose.onNodeWithContentDescription(text(R.string.ui_network)).performClick()
        // The add button is the tab's one unlabelled floating button.
        compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher("unlabelled") { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null } and
            SemanticsMatcher("lowest") { node -> node.boundsInRoot.top > 400f }).performClick()
        // The form is open once its title text exists; the fields are filled only after that.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.ui_add_network_connection)).fetchSemanticsNodes().isNotEmpty() }
        field("Name", "Attic")
        compose.onNode(hasText("Protocol")).performClick()
        // More than one node can show the protocol's name once the menu is open; onLast clicks the
        // last of them.
        compose.onAllNodesWithText(protocol.displayName).onLast().performClick()
        field("Host", "127.0.0.1")
        field("Port", port.toString())
        field("Path", path)
        field("Username", user)
        field("Password", LocalShareServers.PASSWORD)
        compose.onNodeWithText(text(R.string.ui_add)).performClick()
        // Adding is done once the new card's Connect button shows.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.ui_connect)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Leaves the folder listing of the share's path on screen, with clip.mp4 listed.
     */
    private fun addAndBrowse(protocol: NetworkProtocol, port: Int, path: String, user: String) {
        add(protocol, port, path, user)
        compose.onNodeWithText(text(R.string.ui_connect)).performClick()
        // Browse only appears once connecting has succeeded, so this wait also covers the login.
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text(R.string.ui_browse)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.ui_browse)).performClick()
        waitText("clip.mp4")
    }

    /**
     * Polls for up to 20 s until any node shows the given text.
     */
    private fun waitText(name: String) = compose.waitUntil(20_000) { compose.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The top edge in root pixels; the tests compare these to check the order in which list items
     * are drawn.
     */
    private fun top(name: String) = compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top

    /** The PlayerActivity intent a tap started. */
    private fun startedPlayer(): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var started: Intent? = null
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // generateSequence reads nextStartedActivity until it returns null, so the queue is
            // drained in order; intents before the first PlayerActivity are consumed and dropped.
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className?.endsWith("PlayerActivity") == true }
            started != null
        }
        // waitUntil throws on timeout, so started is set whenever this line is reached.
        return started!!
    }

    /** Opens the player on [intent] and waits until it has loaded the one-second [video]. */
    private fun play(intent: Intent): ActivityController<PlayerActivity> {
        // setup() runs the activity through create, start and resume before the surface is bound.
        val playerController = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        PlaybackSession.bindSurface(surface, playerController.get().player) {}
        val end = System.currentTimeMillis() + 20_000
        // Each pass advances the main looper by 20 ms and sleeps 10 ms of real time so the
        // player's background work can progress; the loop gives up after 20 s of real time.
        while (PlaybackSession.state.value.phase != PlaybackPhase.READY) {
            check(System.currentTimeMillis() < end) { "the player never loaded ${intent.dataString}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // 16000 data bytes at a byte rate of 16000 per second (8000 Hz × 2 bytes) give 1.0 s.
        assertEquals(1.0, PlaybackSession.getPropertyDouble("duration")!!, 0.01)
        return playerController
    }

    private fun addBrowseAndPlay(protocol: NetworkProtocol, port: Int, path: String, user: String) {
        addAndBrowse(protocol, port, path, user)
        compose.onNodeWithText("clip.mp4").performClick()

        val intent = startedPlayer()
        // For "/" this is "" + "/clip.mp4" = "/clip.mp4"; for "/media" it is "/media/clip.mp4";
        // trimEnd avoids a double slash.
        val filePath = path.trimEnd('/') + "/clip.mp4"
        assertEquals(filePath, intent.getStringExtra("network_file_path"))
        assertEquals("mpvrx-network://${intent.getLongExtra("network_connection_id", -1L)}$filePath", intent.dataString)

        // The player opens the file through the streaming proxy, which answers byte ranges from the share.
        val playerController = play(intent)
        // What the player actually opens: a loopback HTTP URL, not the share's own address.
        val url = PlaybackSession.state.value.currentItem!!.playableUri
        assertTrue(url.startsWith("http://127.0.0.1:"))
        // The range 1000–1999 is 1000 bytes past the 44-byte header, so it checks data bytes 956
        // to 1955 of the pattern; the total in Content-Range is 44 + 16000 = 16044.
        OkHttpClient().newCall(Request.Builder().url(url).header("Range", "bytes=1000-1999").build()).execute().use {
            assertEquals(206, it.code)
            assertEquals("bytes 1000-1999/${video.size}", it.header("Content-Range"))
            assertArrayEquals(video.copyOfRange(1000, 2000), it.body.bytes())
        }
        // Closing the player ends playback, and the proxy forgets the file.
        playerController.get().finish()
        // finish alone does not run the rest of the lifecycle under Robolectric; stepping through
        // pause, stop and destroy is what ends playback.
        playerController.pause().stop().destroy()
        // Polls with a fresh request each time until the proxy answers 404 for the same URL.
        compose.waitUntil(10_000) { OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code == 404 } }
    }

    /** A saved share renamed through its card's Edit sheet keeps its password and connects; its delete button removes it. */
    @Test
    fun aSavedShareIsRenamedThroughItsCardAndThenDeleted() {
        // The same server serves both the original connection and the renamed one, so the connect
        // after the rename tests the kept password.
        server = LocalShareServers.ftp(root, work)
        add(NetworkProtocol.FTP, server!!.port, "/", LocalShareServers.USER)
        compose.onNodeWithContentDescription(text(R.string.ui_edit)).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.ui_edit_connection)).fetchSemanticsNodes().isNotEmpty() }
        field("Name", "Cellar")
        compose.onNodeWithText(text(R.string.ui_save)).performClick()
        // Waiting for "Attic" to disappear confirms the card was replaced, not duplicated beside a
        // new one.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Attic").fetchSemanticsNodes().isEmpty() }
        waitText("Cellar")
        compose.onNodeWithText(text(R.string.ui_connect)).performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text(R.string.ui_browse)).fetchSemanticsNodes().isNotEmpty() }
        // The delete button is the unlabelled one beside the card's Edit button.
        val edit = compose.onNodeWithContentDescription(text(R.string.ui_edit)).fetchSemanticsNode().boundsInRoot
        // The match is a clickable node on the same top edge as Edit and to its right.
        compose.onNode(hasClickAction() and SemanticsMatcher("beside Edit") { it.boundsInRoot.top == edit.top && it.boundsInRoot.left > edit.left }).performClick()
        // The empty-state text is the sign that the only saved share was removed.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.ui_no_network_connections)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Cellar").assertDoesNotExist()
    }

    @Test
    fun anFtpShareIsAddedBrowsedAndPlayed() {
        server = LocalShareServers.ftp(root, work)
        addBrowseAndPlay(NetworkProtocol.FTP, server!!.port, "/", LocalShareServers.USER)
    }

    @Test
    fun aShareFolderIsSortedSearchedAndBookmarked() {
        File(root, "shows").mkdirs()
        // Two files in a subfolder give the sort and search something to reorder and filter.
        File(root, "shows/alpha.mp4").writeBytes(video)
        File(root, "shows/beta.mkv").writeBytes(video)
        server = LocalShareServers.ftp(root, work)
        addAndBrowse(NetworkProtocol.FTP, server!!.port, "/", LocalShareServers.USER)
        compose.onNodeWithText("shows").performClick()
        waitText("beta.mkv")
        // The default order lists alpha.mp4 above beta.mkv.
        assertTrue(top("alpha.mp4") < top("beta.mkv"))
        compose.onNodeWithContentDescription("Sort").performClick()
        compose.onNodeWithText(text(R.string.network_sort_descending)).performClick()
        compose.onNodeWithText(text(android.R.string.ok)).performClick()
        // Descending order reverses them; the wait covers the recomposition after the dialog
        // closes.
        compose.waitUntil(10_000) { top("beta.mkv") < top("alpha.mp4") }
        compose.onNodeWithContentDescription("Search").performClick()
        // Once search is open, its field is the only editable node, so no label is needed to find
        // it.
        compose.onNode(hasSetTextAction()).performTextReplacement("alp")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("beta.mkv").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("alpha.mp4").assertExists()
        compose.onNodeWithContentDescription("Add bookmark").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Remove bookmark").fetchSemanticsNodes().isNotEmpty() }
        // The bookmark is stored with the folder's path from the share root, "/shows".
        assertEquals(listOf("/shows"), GlobalContext.get().get<NetworkBookmarkPreferences>().bookmarks.get().map { it.path })
        // Back on the tab, the bookmark's card in the quick row opens that folder.
        for (step in 1..4) { // the search closes, then each folder screen
            if (compose.onAllNodesWithText(text(R.string.network_bookmarks_title)).fetchSemanticsNodes().isNotEmpty()) break
            compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitForIdle()
        }
        // The section's manage button opens the bookmarks screen, which lists the folder by its path.
        compose.onNode(hasClickAction() and hasAnySibling(hasText(text(R.string.network_bookmarks_title)))).performClick()
        waitText("/shows")
        compose.onNodeWithText(text(R.string.network_bookmarks_title)).assertExists()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // Here "shows" is the bookmark's card in the tab's quick row, since the folder listing was
        // left.
        compose.onNodeWithText("shows").performClick()
        waitText("beta.mkv")
        compose.onNodeWithText("alpha.mp4").assertExists()
    }

    @Test
    fun inTheGridLayoutAShareListsItsFoldersAndFilesUnderSectionHeadersAndAFolderOpens() {
        File(root, "shows").mkdirs()
        File(root, "shows/alpha.mp4").writeBytes(video)
        // Set before the share is browsed, so the listing is first drawn in the grid layout.
        GlobalContext.get().get<BrowserPreferences>().networkLayoutMode.set(MediaLayoutMode.GRID)
        server = LocalShareServers.ftp(root, work)
        addAndBrowse(NetworkProtocol.FTP, server!!.port, "/", LocalShareServers.USER)
        // One folder and one file: each section starts with its header and count, folders first.
        assertTrue(top(text(R.string.pref_folders_title)) < top("shows"))
        assertTrue(top("shows") < top(text(R.string.ui_videos)))
        assertTrue(top(text(R.string.ui_videos)) < top("clip.mp4"))
        // The folder is the first commit's card in its grid form: its folder tile above its name.
        val tile = compose.onNodeWithContentDescription(text(R.string.ui_folder), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        assertTrue(tile.bottom <= compose.onNodeWithText("shows", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top)
        compose.onNodeWithText("shows").performClick()
        waitText("alpha.mp4")
        // The opened folder holds no folders: no folder section.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.pref_folders_title)).fetchSemanticsNodes().isEmpty() }
    }

    /** An M3U file tapped on a share is imported as a playlist of its entries, whose screen opens; a tapped entry plays from its server. */
    @Test
    fun anM3uFileOnAShareOpensAsAPlaylistWhoseEntryPlays() {
        // Anonymous, so the entry's URL below can be fetched by the player with no login.
        server = LocalShareServers.webDav(root, work, anonymous = true)
        // The entry points back at this server's root, where add writes clip.mp4, so it plays once
        // tapped.
        File(root, "Live.m3u").writeText("#EXTM3U\n#EXTINF:-1,News One\nhttp://127.0.0.1:${server!!.port}/clip.mp4\n")
        // A username is still entered, though the server takes anonymous access.
        addAndBrowse(NetworkProtocol.WEBDAV, server!!.port, "/", LocalShareServers.USER)
        compose.onNodeWithText("Live.m3u").performClick()
        waitText("News One")
        // Past the screen change: the share's listing has gone.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Live.m3u").fetchSemanticsNodes().isEmpty() }
        compose.tapM3uEntry("News One")
        val intent = startedPlayer()
        // The entry's URL is used as the intent data as is, not as a mpvrx-network URI.
        assertEquals("http://127.0.0.1:${server!!.port}/clip.mp4", intent.dataString)
        play(intent)
    }

    @Test
    fun anSftpShareIsAddedBrowsedAndPlayed() {
        server = LocalShareServers.sftp(root)
        addBrowseAndPlay(NetworkProtocol.SFTP, server!!.port, "/", LocalShareServers.USER)
    }

    @Test
    fun aWebDavShareIsAddedBrowsedAndPlayed() {
        server = LocalShareServers.webDav(root, work)
        addBrowseAndPlay(NetworkProtocol.WEBDAV, server!!.port, "/", LocalShareServers.USER)
    }

    @Test
    fun anSmbShareIsAddedBrowsedAndPlayed() {
        server = LocalShareServers.smb(root, work)
        // The path "/media" gives the file path "/media/clip.mp4", and the login name is taken
        // from the JVM's user.name property.
        addBrowseAndPlay(NetworkProtocol.SMB, server!!.port, "/media", System.getProperty("user.name")!!)
    }
}
