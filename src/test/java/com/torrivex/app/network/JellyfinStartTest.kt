/*
 * Drives the app from its start screen under Robolectric against a FakeApiServer that holds one
 * film, one series with a season of two episodes, and a music artist with one album and one track,
 * then checks what reaches the fake server, the database, the download manager and the started
 * intents. Each test begins with openTab, which dismisses the start dialog, sets preferences
 * through Koin, can store a saved server pointing at the fake, and then clicks a tab. Later steps
 * go through tap, which waits for a clickable node with an exact text and clicks it. The tests
 * share state through the Koin graph and through the fake's recorded sessions and its favourite
 * and played sets. Several waits also idle the main looper, so that coroutines resuming there can
 * run.
 */
package com.torrivex.app.network

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.AppDownloadStatus
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.DownloadPreferences
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.MusicSourceProvider
import com.torrivex.app.ui.browser.jellyfin.JellyfinMusicTab
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the program's start: the empty Jellyfin tab signs in to a server and saves it; the Jellyfin tab lists a saved server's libraries; a film tapped there opens its detail
 * sheet, which plays it, marks it favourite and watched, and once it is downloaded opens the downloads screen; a series' sheet downloads a season; the Music tab's Jellyfin page lists artists and albums, an artist's album cards opening the album.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class JellyfinStartTest {
    /**
     * Every node lookup and wait goes through this rule, and its activity is the one whose started
     * intents the play test reads.
     */
    @get:Rule
    val compose = startRule()
    /**
     * Used only to resolve string resources such as tab descriptions and download labels into the
     * text the nodes carry.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The film's only media source, src1, has an external srt subtitle at index 3 and an embedded
     * ass subtitle at index 2. The play test expects only the external one to become a subtitle
     * URL.
     */
    private val movie = """{"Id":"m1","Name":"Heat","Type":"Movie","MediaType":"Video","ParentId":"lib1","MediaSources":[{"Id":"src1","MediaStreams":[
        {"Type":"Subtitle","Index":3,"Codec":"srt","IsExternal":true},{"Type":"Subtitle","Index":2,"Codec":"ass","IsExternal":false}]}]}"""
    /**
     * Each route answers one exact path. The held items are keyed by Id: `it["Id"].toString()`
     * yields the quoted JSON string, so `"m1"` is trimmed to m1. Item and query requests are
     * answered from these items by type, parent and artist. The stream paths return one-byte
     * bodies for the downloads to fetch.
     */
    private val server = FakeApiServer(
        mapOf(
            "/Users/u1/Views" to """{"Items":[{"Id":"lib3","Name":"Shows","Type":"CollectionFolder","CollectionType":"tvshows"},
                {"Id":"lib1","Name":"Films","Type":"CollectionFolder","CollectionType":"movies"},
                {"Id":"lib2","Name":"Tunes","Type":"CollectionFolder","CollectionType":"music"}]}""",
            "/Shows/s1/Seasons" to """{"Items":[{"Id":"se1","Name":"Season 1","Type":"Season","IsFolder":true}]}""",
            "/Shows/s1/Episodes" to """{"Items":[{"Id":"e1","Name":"Pilot","Type":"Episode","MediaType":"Video"},{"Id":"e2","Name":"Turn","Type":"Episode","MediaType":"Video"}]}""",
            "/Users/AuthenticateByName" to """{"AccessToken":"tok9","User":{"Id":"u1","Name":"ann"}}""",
            "/Videos/e1/stream" to "x", "/Videos/e2/stream" to "y", "/Videos/m1/stream" to "z",
        ),
        listOf(movie, """{"Id":"a1","Name":"Ann","Type":"MusicArtist","IsFolder":true,"ParentId":"lib2"}""",
            """{"Id":"al1","Name":"Waters","Type":"MusicAlbum","IsFolder":true,"ParentId":"lib2","ArtistId":"a1"}""",
            """{"Id":"t1","Name":"Rain","Type":"Audio","MediaType":"Audio","ParentId":"al1"}""",
            """{"Id":"s1","Name":"Wire","Type":"Series","IsFolder":true,"ParentId":"lib3"}""")
            .map { Json.parseToJsonElement(it).jsonObject }.associateBy { it["Id"].toString().trim('"') },
    )

    /**
     * Runs after each test, so each test constructs a fresh fake.
     */
    @After
    fun tearDown() {
        // Stops the NanoHTTPD listener so that its port and threads do not carry into the next
        // test.
        server.stop()
    }

    /**
     * Matches the text exactly. Because onNode needs a single match, tap fails when two clickable
     * nodes carry the same text.
     */
    private fun tap(text: String) {
        // Requiring a click action skips plain labels that happen to show the same text.
        val target = hasText(text) and hasClickAction()
        // Waits up to 10 s for at least one match before clicking.
        compose.waitUntil(10_000) { compose.onAllNodes(target).fetchSemanticsNodes().isNotEmpty() }
        // The click action itself: a row low in the list may sit under the tab bar.
        compose.onNode(target).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Scrolls the home's row of library tiles (Films first) to the tile of the library [id]. */
    private fun scrollToLibrary(id: String) {
        // hasAnyChild looks only at direct children, so this finds the scrollable container whose
        // own child is the clickable Films tile.
        val row = hasScrollToNodeAction() and hasAnyChild(hasText("Films") and hasClickAction())
        // Waits up to 10 s for that row to appear.
        compose.waitUntil(10_000) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        // Scrolls by lazy-list key, so [id] must be the key the row gives that tile, for example
        // lib3 for Shows.
        compose.onNode(row).performScrollToKey(id)
    }

    /**
     * [tab] is the string resource of the tab's content description. With saved = false the
     * database stays empty, so the tab opens on its sign-in state. allowHttp = false leaves the
     * fake's http URL refused.
     */
    private fun openTab(tab: Int, saved: Boolean = true, allowHttp: Boolean = true) {
        // Dismisses the dialog shown at start by its OK button. This fails if no OK node exists at
        // that point.
        compose.onNodeWithText(context.getString(android.R.string.ok)).performClick()
        // The app's Koin graph, through which the preferences and the database are reached.
        val koin = GlobalContext.get()
        koin.get<MediaServerPreferences>().allowJellyfinHttp.set(allowHttp)
        // Stores server id 0 for user u1 with token tok, which is why the expected stream and
        // subtitle URLs carry api_key=tok.
        if (saved) runBlocking { koin.get<MpvRxDatabase>().jellyfinServerDao().insert(JellyfinServer(0, "Home", server.url, "u1", "ann", "tok").toStorageEntity()) }
        koin.get<AppearancePreferences>().showJellyfinTab.set(true)
        // Makes the Music tab use its Jellyfin page, which the music tests open through the Tunes
        // library.
        koin.get<MediaServerPreferences>().musicSourceProvider.set(MusicSourceProvider.JELLYFIN)
        // assertExists throws while the tab is missing, so runCatching turns it into a poll that
        // lasts up to 5 s.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithContentDescription(context.getString(tab)).assertExists() }.isSuccess }
        compose.onNodeWithContentDescription(context.getString(tab)).performClick()
    }

    /**
     * Starts with no saved server and http allowed.
     */
    @Test
    fun signingInOnTheEmptyTabSavesTheServerAndListsItsLibraries() {
        openTab(R.string.main_tab_jellyfin, saved = false)
        tap("Add Jellyfin server")
        // The text fields are told apart by their label text together with a set-text action.
        compose.onNode(hasSetTextAction() and hasText("Server URL")).performTextInput(server.url)
        compose.onNode(hasSetTextAction() and hasText("Username")).performTextInput("ann")
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("pw")
        tap("Connect")
        // The fake's login reply carries token tok9 and user u1. The Films tile appears only after
        // the views for u1 have loaded.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("Films") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // single() fails unless sign-in stored exactly one server.
        val saved = runBlocking { GlobalContext.get().get<MpvRxDatabase>().jellyfinServerDao().getAllServers() }.single()
        // The stored token is tok9 from the login reply, not the tok that openTab would have
        // saved.
        assertEquals(Triple(server.url, "ann", "tok9"), Triple(saved.serverUrl, saved.username, saved.accessToken))
    }

    /** Plain HTTP stays refused until the media-server settings allow it (JellyfinCleartextInterceptor). */
    @Test
    fun signingInOverPlainHttpIsRefusedUntilAllowed() {
        // Same sign-in steps as the previous test, but with plain HTTP left disallowed.
        openTab(R.string.main_tab_jellyfin, saved = false, allowHttp = false)
        tap("Add Jellyfin server")
        compose.onNode(hasSetTextAction() and hasText("Server URL")).performTextInput(server.url)
        compose.onNode(hasSetTextAction() and hasText("Username")).performTextInput("ann")
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("pw")
        tap("Connect")
        // Waits for an error text containing Plaintext, idling the main looper so the failed
        // sign-in can update the screen.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("Plaintext", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // No session reached the fake at all, so the refusal happens before any request is sent.
        assertEquals(emptyList<Any>(), server.seen.toList())
        // A refused sign-in stores no server.
        assertEquals(0, runBlocking { GlobalContext.get().get<MpvRxDatabase>().jellyfinServerDao().getAllServers() }.size)
    }

    @Test
    fun aFilmsDetailSheetPlaysItsStreamWithItsExternalSubtitles() {
        // Opens the tab with the saved server in place.
        openTab(R.string.main_tab_jellyfin)
        tap("Films")
        tap("Heat")
        // Play starts an activity rather than changing the screen, so the wait below watches
        // started activities.
        tap("Play")
        // Peeking leaves the intent queued, and nextStartedActivity then takes it.
        compose.waitUntil(10_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals("com.torrivex.app.ui.player.PlayerActivity", intent.component?.className)
        // The stream URL asks for the static file and passes the saved token as api_key.
        assertEquals("${server.url}/Videos/m1/stream?static=true&api_key=tok", intent.dataString)
        assertEquals("Heat", intent.getStringExtra("title"))
        // Only the external srt at index 3 becomes a subtitle, built from item m1, source src1 and
        // stream index 3. The embedded ass at index 2 is left out.
        assertEquals(listOf("${server.url}/Videos/m1/src1/Subtitles/3/Stream.srt?api_key=tok"), intent.getStringArrayListExtra("subtitles"))
    }

    /**
     * Checks the calls against the fake's favourite and played sets, which POST adds to and DELETE
     * removes from.
     */
    @Test
    fun aFilmsDetailSheetMarksItFavouriteAndWatchedOnTheServer() {
        openTab(R.string.main_tab_jellyfin)
        tap("Films")
        tap("Heat")
        tap("Favorite")
        // The favourite call reaches the fake on its own threads, so the test polls the set.
        compose.waitUntil(10_000) { "m1" in server.favourites }
        // Marking watched must put m1 into the fake's played set.
        tap("Mark watched")
        compose.waitUntil(10_000) { "m1" in server.played }
        // This label is only found once the sheet shows the film as watched, and the call must
        // remove m1 again.
        tap("Mark unwatched")
        compose.waitUntil(10_000) { "m1" !in server.played }
    }

    /**
     * Queues every episode of the chosen season through the download manager.
     */
    @Test
    fun aSeriesSheetDownloadsTheChosenSeasonsEpisodes() {
        // Downloads go to a folder under the cache dir, created before the app reads the setting.
        GlobalContext.get().get<DownloadPreferences>().downloadLocationPath.set(File(context.cacheDir, "dl").apply { mkdirs() }.path)
        openTab(R.string.main_tab_jellyfin)
        // The Shows tile is off screen at first, so the row is scrolled to its key.
        scrollToLibrary("lib3")
        tap("Shows")
        tap("Wire")
        tap("Season 1")
        tap(context.getString(R.string.downloads_download_season))
        val manager = GlobalContext.get().get<AppDownloadManager>()
        // Two entries, one per episode that the Episodes route returns.
        compose.waitUntil(10_000) { manager.downloads.value.size == 2 }
        // Compared as a set, so the order in which the episodes are queued does not matter.
        assertEquals(setOf("${server.url}/Videos/e1/stream?static=true&api_key=tok", "${server.url}/Videos/e2/stream?static=true&api_key=tok"),
            manager.downloads.value.map { it.entity.sourceUrl }.toSet())
    }

    /**
     * Queues a single episode from its own card button.
     */
    @Test
    fun anEpisodeCardsDownloadButtonQueuesThatEpisode() {
        // Same download folder setup as the season test.
        GlobalContext.get().get<DownloadPreferences>().downloadLocationPath.set(File(context.cacheDir, "dl").apply { mkdirs() }.path)
        openTab(R.string.main_tab_jellyfin)
        scrollToLibrary("lib3")
        tap("Shows")
        tap("Wire")
        tap("Season 1")
        // Resolves the per-episode download button's description.
        val download = context.getString(R.string.downloads_download)
        // Waits for one download button per episode card, Pilot then Turn.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription(download)).fetchSemanticsNodes().size == 2 }
        // Index 1 is the second card, Turn, whose item is e2.
        compose.onAllNodes(hasContentDescription(download) and hasClickAction())[1].performSemanticsAction(SemanticsActions.OnClick)
        val manager = GlobalContext.get().get<AppDownloadManager>()
        // The click's coroutine resumes on the main looper after the row is stored; the wait runs that looper.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); manager.downloads.value.isNotEmpty() }
        // Only e2 is queued, confirming the second card's button acts on its own episode.
        assertEquals(listOf("${server.url}/Videos/e2/stream?static=true&api_key=tok"), manager.downloads.value.map { it.entity.sourceUrl })
    }

    /**
     * Downloads the film, then follows the sheet's link to the downloads screen.
     */
    @Test
    fun aDownloadedFilmsSheetOpensTheDownloadsScreen() {
        // Same download folder setup as the episode tests.
        GlobalContext.get().get<DownloadPreferences>().downloadLocationPath.set(File(context.cacheDir, "dl").apply { mkdirs() }.path)
        openTab(R.string.main_tab_jellyfin)
        tap("Films")
        tap("Heat")
        // The film's own download button on its sheet.
        tap(context.getString(R.string.downloads_download))
        val manager = GlobalContext.get().get<AppDownloadManager>()
        // The film's one-byte stream must finish, not just be queued, before the sheet switches to
        // its downloaded state.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); manager.downloads.value.any { it.status == AppDownloadStatus.SUCCESS } }
        // Once the film is downloaded its sheet offers the downloads screen, whose completed section lists it.
        val open = hasClickAction() and hasContentDescription(context.getString(R.string.downloads_open_downloads))
        compose.waitUntil(10_000) { compose.onAllNodes(open).fetchSemanticsNodes().isNotEmpty() }
        // Opens the downloads screen from the sheet.
        compose.onNode(open).performClick()
        // The screen's completed section heading.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Completed Downloads")).fetchSemanticsNodes().isNotEmpty() }
        // The film's finished row (DownloadsScreenItemContent 0, CompletedRow) with its remove action.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription(context.getString(R.string.content_desc_remove_download))).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Checks the home's per-library sections and the See all link.
     */
    @Test
    fun theHomeShowsEachLibrarysNewestItemsWhoseSeeAllOpensTheLibrary() {
        // Opens the tab with the saved server in place.
        openTab(R.string.main_tab_jellyfin)
        // Films' section (its newest items: Heat) comes first; its See all opens the library in place of the home.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Recently added")).fetchSemanticsNodes().isNotEmpty() }
        // single() requires exactly one clickable Heat on the home.
        compose.onAllNodes(hasText("Heat") and hasClickAction()).fetchSemanticsNodes().single()
        // Index 0 is the first section's See all.
        compose.onAllNodesWithText("See all")[0].performSemanticsAction(SemanticsActions.OnClick)
        // The Libraries heading disappears when the library replaces the home, rather than opening
        // on top of it.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Libraries")).fetchSemanticsNodes().isEmpty() }
        // The library view lists Heat as clickable.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Heat") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Checks the two rows of the Music page's Home chip.
     */
    @Test
    fun theMusicPagesHomeChipShowsTheAlbumsPlayedLatelyAndTheArtistsToExplore() {
        // Opens the Music tab, which shows its Jellyfin page because openTab set the music source.
        openTab(R.string.main_tab_music)
        // Tunes is the library whose CollectionType is music.
        tap("Tunes")
        // The Home chip's two rows: the album played lately (Waters) and the artist to explore (Ann), each a card.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Artists to explore")).fetchSemanticsNodes().isNotEmpty() }
        // Each name must match exactly one clickable card.
        compose.onAllNodes(hasText("Waters") and hasClickAction()).fetchSemanticsNodes().single()
        compose.onAllNodes(hasText("Ann") and hasClickAction()).fetchSemanticsNodes().single()
    }

    /**
     * Walks from the Artists chip to an artist's sheet, then to an album's tracks.
     */
    @Test
    fun theMusicPageListsAnArtistWhoseSheetListsHerAlbums() {
        // Opens the Music tab on its Jellyfin page.
        openTab(R.string.main_tab_music)
        // Opens the Tunes library.
        tap("Tunes")
        // Waits for the page's first load before switching chips.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Waters")).fetchSemanticsNodes().isNotEmpty() }
        // The chip's label is taken from the enum, so renaming the title does not break the test.
        tap(JellyfinMusicTab.ARTISTS.title)
        // Opens the artist's sheet.
        tap("Ann")
        // Her albums are cards in the sheet; one tapped opens its own sheet, which lists its tracks.
        tap("Waters")
        // Rain is the one track whose parent is al1, the album Waters.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Rain")).fetchSemanticsNodes().isNotEmpty() }
    }
}
