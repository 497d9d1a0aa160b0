/*
 * Starts the whole app through startRule and works the Playlists and Music tabs as a user would.
 * On Playlists it creates, renames, deletes and opens playlists, and imports M3U from a picked
 * file, from a URL served by a local NanoHTTPD, and from an Xtream-style account. On Music it
 * lists, searches, plays, queues and adds songs to playlists. insertSongs seeds a
 * MusicStoreProvider registered as "media". openTab dismisses an OK button and then opens a tab.
 * Tests that change PlaybackSession's queue reset it in finally, because the queue outlives each
 * test.
 */
package com.torrivex.app.ui.browser

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Audio.Media
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaLayoutMode
import org.koin.core.context.GlobalContext
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import com.torrivex.app.App
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackQueueState
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.startRule
import com.torrivex.app.tapM3uEntry
import com.torrivex.app.ui.browser.music.MusicStoreProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.torrivex.app.data.network.credentials.NetworkCredentialCipher
import fi.iki.elonen.NanoHTTPD
import javax.crypto.KeyGenerator
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.shadows.ShadowToast
import android.graphics.SurfaceTexture
import android.view.Surface
import com.torrivex.app.data.network.proxy.XtreamStreamingProxy
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlayerTestMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue

/** The playlists and music tabs as a user reaches them from the program's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MusicPlaylistsStartTest {
    @get:Rule
    val compose = startRule()

    /**
     * Polls for up to 5 s until some node shows the text.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Clicks an OK button before switching tabs. That click fails when no OK node exists, so each
     * test calls openTab once, as its first UI step.
     */
    private fun openTab(name: String) {
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithContentDescription(name).performClick()
        compose.waitForIdle()
    }

    /**
     * Uses the Empty playlist path of the create sheet, then waits until the new name is on
     * screen.
     */
    private fun create(name: String) {
        compose.onNodeWithContentDescription("Create playlist").performClick()
        compose.onNodeWithText("Empty playlist").performClick()
        compose.onNode(hasSetTextAction() and hasText("Playlist name")).performTextInput(name)
        compose.onNodeWithText("Create").performClick()
        awaitText(name)
    }

    @Test
    fun playlistsTabCreatesDeletesAndOpensPlaylists() {
        openTab("Playlists")
        awaitText("No playlists yet")
        create("Beach")
        // A long click selects the playlist and shows the selection actions, one of which has
        // "Delete" as its content description.
        compose.onNodeWithText("Beach").performTouchInput { longClick() }
        compose.onNodeWithContentDescription("Delete").performClick()
        // The confirm button carries "Delete" as text and has a click action, which sets it apart
        // from the toolbar icon that only has a content description.
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        awaitText("No playlists yet")
        create("Road trip")
        compose.onNodeWithText("Road trip").performClick()
        awaitText("This playlist has no items yet.")
    }

    @Test
    fun playlistsTabRenamesTheSelectedPlaylistAndOpensACardOfTheGrid() {
        openTab("Playlists")
        create("Beach")
        compose.onNodeWithText("Beach").performTouchInput { longClick() }
        compose.onNodeWithContentDescription("Rename playlist").performClick()
        // The rename field is the one text field inside a dialog; replacement overwrites the
        // current name instead of appending to it.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("Sea")
        compose.onNodeWithText("Rename").performClick()
        awaitText("Sea")
        // The layout mode is set through the preferences object from Koin's global context, not
        // through the UI.
        GlobalContext.get().get<BrowserPreferences>().mediaLayoutMode.set(MediaLayoutMode.GRID)
        // Clears the selection left by the rename, after which a tap on the card is expected to
        // open the playlist.
        compose.onNodeWithContentDescription("Deselect all").performClick()
        awaitText("0 songs") // the grid's card
        compose.onNodeWithText("Sea").performClick()
        awaitText("This playlist has no items yet.")
    }

    @Test
    fun playlistsTabImportsAPickedM3uFile() {
        // The file holds one entry; the test expects the new playlist to be named "Live TV", after
        // the file name without its extension.
        val file = File(compose.activity.cacheDir, "Live TV.m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,News\nhttp://tv.example/news.ts\n") }
        openTab("Playlists")
        compose.onNodeWithContentDescription("Choose local M3U file").performClick()
        val activity = shadowOf(compose.activity)
        // Answers the picker launch started by the button with RESULT_OK and the file's Uri, as if
        // the user had picked it.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        awaitText("Live TV")
    }

    /** An http(s) M3U URL given in the add sheet becomes a playlist named after its file, holding the entries. */
    @Test
    fun playlistsTabImportsAnM3uPlaylistFromAUrl() {
        // Bound to loopback on port 0, so the system picks a free port, read back through
        // listeningPort. Only /tv/channels.m3u is served; every other path gets 404 with an empty
        // body. The entry URLs point back at this server but are never requested here.
        val server = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response = if (session.uri == "/tv/channels.m3u")
                newFixedLengthResponse(Response.Status.OK, "audio/x-mpegurl", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",Morning News\nhttp://127.0.0.1:$listeningPort/news.ts\n#EXTINF:-1,Weather\nhttp://127.0.0.1:$listeningPort/weather.ts\n")
            else newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
        }.apply { start() }
        try {
            openTab("Playlists")
            compose.onNodeWithContentDescription("Create playlist").performClick()
            compose.onNodeWithText("Add playlist from URL").performClick()
            // The first attempt asks for a path the server answers with 404.
            compose.onNode(hasSetTextAction() and hasText("Playlist URL")).performTextInput("http://127.0.0.1:${server.listeningPort}/tv/missing.m3u")
            compose.onNodeWithText("Add from URL").performClick()
            // The main looper is idled inside the wait so the posted toast gets shown; its text is
            // expected to mention 404.
            compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast().orEmpty().contains("404") }
            compose.onNode(hasSetTextAction() and hasText("Playlist URL")).performTextReplacement("http://127.0.0.1:${server.listeningPort}/tv/channels.m3u")
            compose.onNodeWithText("Add from URL").performClick()
            // The imported playlist is named after the file part of the URL, channels.m3u becoming
            // "channels".
            awaitText("channels")
            compose.onNodeWithText("channels").performClick()
            awaitText("Morning News")
            awaitText("Weather")
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop()
        }
    }

    /** Closing the playlists search leaves the tab pager on Playlists, also when a playlist is then selected. */
    @Test
    fun closingThePlaylistsSearchKeepsThePagerOnPlaylists() {
        openTab("Playlists")
        create("Beach")
        // The search icon and the field share the label "Search playlists". The first click opens
        // the search and the second, after typing, closes it.
        compose.onNodeWithContentDescription("Search playlists").performClick()
        compose.onNode(hasSetTextAction() and hasText("Search playlists")).performTextInput("Bea")
        compose.onNodeWithContentDescription("Search playlists").performClick()
        compose.onNodeWithText("Beach").performTouchInput { longClick() }
        compose.waitForIdle()
        // The selection action can only show if the pager is still on Playlists after the search
        // closed and the playlist was long-pressed.
        compose.onNodeWithContentDescription("Rename playlist").assertIsDisplayed()
    }

    /** Closing the music search leaves the tab pager on Music. */
    @Test
    fun closingTheMusicSearchKeepsThePagerOnMusic() {
        // Songs go into the provider before the tab opens, so its first query already sees them.
        insertSongs("Red Sky" to "Skies")
        openTab("Music")
        awaitText("Red Sky")
        compose.onNodeWithContentDescription("Search audio").performClick()
        compose.onNode(hasSetTextAction() and hasText("Search audio")).performTextInput("Red")
        compose.onNodeWithContentDescription("Search audio").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Red Sky").assertIsDisplayed()
    }

    @Test
    fun musicTabListsTheLibraryAndPlaysATappedOrSelectedSong() {
        insertSongs("Red Sky" to "Skies", "Blue River" to "Waters")
        openTab("Music")
        awaitText("Red Sky")
        compose.onNodeWithText("Red Sky").performClick()
        // The shadow application records started activities; the player intent carries the song's
        // title as the "title" extra.
        val started = shadowOf(compose.activity.application)
        assertEquals("Red Sky", started.nextStartedActivity.getStringExtra("title"))
        // A long click selects Blue River, and the selection bar's Play starts it.
        compose.onNodeWithText("Blue River").performTouchInput { longClick() }
        compose.onNodeWithContentDescription("Play").performClick()
        assertEquals("Blue River", started.nextStartedActivity.getStringExtra("title"))
    }

    @Test
    fun aSongTappedInTheMusicTabPlaysWithTheLibraryAsThePlayersQueue() {
        // Red Sky gets id 1 and Blue River id 2, both in the album Skies.
        insertSongs("Red Sky" to "Skies", "Blue River" to "Skies")
        try {
            openTab("Music")
            awaitText("Red Sky")
            compose.onNodeWithText("Red Sky").performClick()
            // Building PlayerActivity from the started intent is what makes the player take up the
            // queue checked next.
            Robolectric.buildActivity(com.torrivex.app.ui.player.PlayerActivity::class.java, shadowOf(compose.activity.application).nextStartedActivity).setup()
            // The expected order puts Blue River first, so the tapped Red Sky is current at index
            // 1.
            assertEquals(listOf("Blue River", "Red Sky"), PlaybackSession.queue.value.items.map { it.title })
            assertEquals(1, PlaybackSession.queue.value.currentIndex)
            assertEquals(true, PlaybackSession.queue.value.isExplicitQueue) // taken up by the player
        } finally {
            // Resets the shared queue so later tests start with an empty PlaybackQueueState.
            PlaybackSession._queue.value = PlaybackQueueState()
        }
    }

    @Test
    fun inGridViewTheMusicTabsAlbumAndArtistCardsOpenTheirSongs() {
        insertSongs("Red Sky" to "Skies", "Blue River" to "Waters")
        // The grid view mode is set before the tab opens, so the tab first composes in grid view.
        GlobalContext.get().get<BrowserPreferences>().musicViewMode.set(com.torrivex.app.ui.browser.music.MusicViewMode.GRID)
        openTab("Music")
        awaitText("Red Sky")
        compose.onNodeWithText("Albums").performClick()
        compose.onNodeWithText("Skies").performClick()
        awaitText("Red Sky")
        compose.onNodeWithText("Red Sky").performClick()
        assertEquals("Red Sky", shadowOf(compose.activity.application).nextStartedActivity.getStringExtra("title"))
        androidx.test.espresso.Espresso.pressBack() // closes the album sheet
        compose.onNodeWithText("Artists").performClick()
        // Ann is the artist of both inserted songs, which sit in two albums, Skies and Waters.
        compose.onNodeWithText("Ann").performClick()
        awaitText("2 · 2")
    }

    @Test
    fun musicTabQueuesSelectedSongsNextAndAtTheEnd() {
        insertSongs("Red Sky" to "Skies", "Blue River" to "Skies")
        // Starts from the queue [a, b] with a current at index 0.
        PlaybackSession._queue.value = PlaybackQueueState(listOf(PlaybackItem.fromUri("file:///a.mp3"), PlaybackItem.fromUri("file:///b.mp3")), 0)
        try {
            openTab("Music")
            awaitText("Red Sky")
            compose.onNodeWithText("Red Sky").performTouchInput { longClick() }
            compose.onNodeWithContentDescription("Play next").performClick()
            // Play next puts the song right after the current item, [a, 1, b], and Add to queue
            // appends, [a, 1, b, 2]. Each wait polls until the queue has grown.
            compose.waitUntil(5_000) { PlaybackSession.queue.value.items.size == 3 }
            compose.onNodeWithText("Blue River").performTouchInput { longClick() }
            compose.onNodeWithContentDescription("Add to queue").performClick()
            compose.waitUntil(5_000) { PlaybackSession.queue.value.items.size == 4 }
            // Songs are addressed by their _ID under this base URI; insertSongs gives Red Sky 1
            // and Blue River 2.
            val songs = "content://media/external/audio/media"
            assertEquals(listOf("file:///a.mp3", "$songs/1", "file:///b.mp3", "$songs/2"), PlaybackSession.queue.value.items.map { it.originalUri })
        } finally {
            PlaybackSession._queue.value = PlaybackQueueState()
        }
    }

    @Test
    fun musicTabAddsSelectedSongsToANewPlaylist() {
        insertSongs("Red Sky" to "Skies")
        openTab("Music")
        awaitText("Red Sky")
        compose.onNodeWithText("Red Sky").performTouchInput { longClick() }
        compose.onNodeWithContentDescription("Add to playlist").performClick()
        compose.onNodeWithText("Create playlist").performClick()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Mix")
        compose.onNodeWithText("Create").performClick()
        // Idles the main looper on each poll so the toast naming the new playlist can appear.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "Song added to \"Mix\"" }
        // Red Sky is still selected, so the sheet opens again and should now list Mix with a "1"
        // inside the dialog.
        compose.onNodeWithContentDescription("Add to playlist").performClick()
        awaitText("Mix")
        compose.onNode(hasText("1") and hasAnyAncestor(isDialog())).assertExists()
    }

    /** An Xtream account imported from the Playlists tab keeps its password out of the stored stream URLs (live channels and films), and a tapped live channel plays through the Xtream proxy from the account's server. */
    @Test
    fun playlistsTabImportsAnXtreamAccountAndPlaysAnEntry() {
        // Puts into Koin a NetworkCredentialCipher built from a fresh random 128-bit AES key, used
        // for this test's account.
        loadKoinModules(module { single { NetworkCredentialCipher { KeyGenerator.getInstance("AES").apply { init(128) }.generateKey() } } })
        // The WAV's bytes are kept in memory so the server can answer byte-range requests from
        // them; the later duration check expects 1.0.
        val wav = PlayerTestMedia.wav(File(compose.activity.cacheDir, "film.wav"), 1000).readBytes()
        var signIns = 0 // the first sign-in is refused
        val served = java.util.concurrent.atomic.AtomicInteger()
        // player_api.php refuses the first sign-in (auth 0) and accepts later ones. get.php
        // returns a live and a movie entry whose URLs hold the username and password. The live
        // path serves the WAV and honours Range; every other path gets 404.
        val server = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response = when (session.uri) {
                "/player_api.php" -> newFixedLengthResponse("""{"user_info":{"auth":${if (signIns++ == 0) 0 else 1}}}""")
                "/get.php" -> newFixedLengthResponse("#EXTM3U\n#EXTINF:-1,News\nhttp://127.0.0.1:$listeningPort/live/ann/s3cret/3.wav\n#EXTINF:-1,Film\nhttp://127.0.0.1:$listeningPort/movie/ann/s3cret/7.wav\n")
                "/live/ann/s3cret/3.wav" -> {
                    // Counts requests for the live stream; the test requires at least one by the
                    // end.
                    served.incrementAndGet()
                    // Reads the start of "bytes=N-". For example, "bytes=100-" gives 100 and a 206
                    // reply with Content-Range "bytes 100-(size-1)/size" and size-100 bytes of
                    // body. A missing or unparsable start gives a 200 reply with the whole file.
                    val from = session.headers["range"]?.substringAfter("=")?.substringBefore("-")?.toIntOrNull()
                    val start = from ?: 0
                    newFixedLengthResponse(if (from == null) Response.Status.OK else Response.Status.PARTIAL_CONTENT, "audio/wav", wav.inputStream(start, wav.size - start), (wav.size - start).toLong())
                        .apply { if (from != null) addHeader("Content-Range", "bytes $from-${wav.size - 1}/${wav.size}") }
                }
                else -> newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
            }
        }.apply { start() }
        val surface = Surface(SurfaceTexture(0))
        try {
            openTab("Playlists")
            compose.onNodeWithContentDescription("Add Xtream playlist").performClick()
            // The dialog's three text fields are filled by position: server URL, username, then
            // password.
            val fields = compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))
            fields[0].performTextInput("http://127.0.0.1:${server.listeningPort}")
            fields[1].performTextInput("ann")
            fields[2].performTextInput("s3cret")
            compose.onNodeWithText("Connect").performClick()
            // The first Connect meets the refused sign-in and shows the failure text.
            awaitText("Import failed: Xtream sign-in failed")
            // The error line makes the dialog's column taller than the test screen: scroll to the button.
            compose.onNodeWithText("Connect").performScrollTo().performClick()
            awaitText("ann@127.0.0.1")
            val dao = GlobalContext.get().get<PlaylistRepository>().playlistDao
            // Reads the stored items straight from the DAO, finding the playlist by server URL and
            // username; runBlocking is needed because the DAO calls suspend.
            val items = runBlocking { dao.getPlaylistItems(dao.findXtreamPlaylist("http://127.0.0.1:${server.listeningPort}", "ann")!!.id) }.map { it.filePath }
            items.forEach { assertTrue(it, it.startsWith("mpvrx-xtream://") && "s3cret" !in it) }
            val stored = items.first { "/live/" in it }

            compose.onNodeWithText("ann@127.0.0.1").performClick()
            awaitText("News")
            compose.tapM3uEntry("News")
            val intent = shadowOf(compose.activity.application).nextStartedActivity
            // The player intent carries the stored, password-free URI, not the server's URL.
            assertEquals(stored, intent.dataString)
            val player = Robolectric.buildActivity(com.torrivex.app.ui.player.PlayerActivity::class.java, intent).setup().get()
            PlaybackSession.bindSurface(surface, player.player) {}
            // Polls for up to 20 s, idling the main looper each time, until the session reports
            // READY.
            compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); PlaybackSession.state.value.phase == PlaybackPhase.READY }
            // The core opened the proxy's loopback URL (no password in it); the bytes came from the account's server.
            val path = PlaybackSession.getPropertyString("path")!!
            assertTrue(path, path.startsWith("http://127.0.0.1:") && "s3cret" !in path)
            // A duration of 1.0 matches the 1000 passed to PlayerTestMedia.wav, with 0.01
            // tolerance.
            assertEquals(1.0, PlaybackSession.getPropertyDouble("duration")!!, 0.01)
            assertTrue(served.get() > 0)
        } finally {
            PlayerTestMedia.releasePlayer(surface)
            // The proxy is stopped and its shared instance cleared, so a later test does not find
            // this one's proxy.
            XtreamStreamingProxy.instance?.stop()
            XtreamStreamingProxy.instance = null
            server.stop()
        }
    }

    /** Songs by Ann in the media store, ids from 1; an album's id is 7 plus its place among the albums named. */
    private fun insertSongs(vararg songs: Pair<String, String>) {
        // For example, ("Red Sky", "Skies") and ("Blue River", "Waters") give ids 1 and 2 and
        // album ids 7 and 8, while two songs in "Skies" would both get 7.
        val provider = Robolectric.setupContentProvider(MusicStoreProvider::class.java, "media")
        val albums = songs.map { it.second }.distinct()
        songs.forEachIndexed { i, (title, album) ->
            provider.db.insert("audio", null, ContentValues().apply {
                put(Media._ID, i + 1); put(Media.TITLE, title); put(Media.ARTIST, "Ann"); put(Media.ALBUM, album)
                put(Media.ALBUM_ID, 7L + albums.indexOf(album)); put(Media.DATA, "/music/$title.mp3"); put(Media.DURATION, 200_000)
                put(Media.MIME_TYPE, "audio/mpeg"); put(Media.IS_MUSIC, 1)
            })
        }
    }
}
