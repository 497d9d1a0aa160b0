/*
 * Drives the Seerr Discover screen through the whole app's Compose UI, started by startRule under
 * the App application, against a FakeSeerrServer on loopback that takes the key "key1". openSeerr
 * dismisses the first-start notice and writes a Jellyfin server row plus the Seerr address and key
 * through the app's Koin graph. It then enables the Jellyfin tab and HTTP for Jellyfin and
 * navigates to Jellyfin, then Discover. Each test seeds server.requests, server.titles or
 * server.unlisted before opening the screen and acts through taps and text input. It checks what
 * the fake server recorded with awaitServer, because those calls reach the server outside the UI's
 * idle cycle. The last test bypasses the UI and drives SeerrViewModel directly.
 */
package com.torrivex.app.network

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.SeerrPreferences
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.preferences.MediaServerPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Seerr jobs from the program's start (Jellyfin tab → Discover), against a Seerr server on loopback that the saved settings point at. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SeerrJobsTest {
    @get:Rule
    val compose = startRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = FakeSeerrServer("key1")

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Waits up to 10 s for any node with matching text. fetchSemanticsNodes is used instead of an
     * assertion, so a missing node keeps the wait going rather than failing it.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        waitFor(text)
        // Clicks the first match, because several nodes may share the text and onNodeWithText
        // would throw when more than one matches.
        compose.onAllNodes(hasText(text))[0].performClick()
    }

    /** Starts the program with a Jellyfin server and a Seerr server and key saved, and opens Discover on the Jellyfin tab. */
    private fun openSeerr() {
        // The first-start notice's OK must be dismissed before the main screen takes clicks.
        compose.onNodeWithText(context.getString(android.R.string.ok)).performClick()
        val koin = GlobalContext.get()
        // The Jellyfin server row uses the fake server's URL. insert is a suspend call, so it runs
        // inside runBlocking.
        runBlocking { koin.get<MpvRxDatabase>().jellyfinServerDao().insert(JellyfinServer(0, "Home", server.url, "u1", "ann", "tok").toStorageEntity()) }
        koin.get<SeerrPreferences>().serverUrl.set(server.url)
        koin.get<SeerrPreferences>().apiKey.set("key1")
        koin.get<AppearancePreferences>().showJellyfinTab.set(true)
        // The fake server's URL is plain http, which this preference allows for Jellyfin.
        koin.get<MediaServerPreferences>().allowJellyfinHttp.set(true)
        val jellyfin = context.getString(R.string.main_tab_jellyfin)
        // The tab shows up only after the preference change reaches the UI. The wait catches
        // assertExists failures until it exists.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithContentDescription(jellyfin).assertExists() }.isSuccess }
        compose.onNodeWithContentDescription(jellyfin).performClick()
        val discover = context.getString(R.string.seerr_discover)
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithContentDescription(discover).assertExists() }.isSuccess }
        compose.onNodeWithContentDescription(discover).performClick()
    }

    /**
     * Waits on the fake server's own recorded state rather than on the UI, checked by waitUntil
     * for up to 10 s.
     */
    private fun awaitServer(until: () -> Boolean) {
        compose.waitUntil(10_000) { until() }
    }

    @Test
    fun theDashboardListsTheRequestsAndApprovesOneAndDeclinesAnother() {
        // Both requests start at status 1, the second one with season 1. After one Approve tap and
        // one Decline tap, the final set {2, 3} shows that each request changed exactly once and
        // neither stayed at 1.
        server.requests += listOf(FakeSeerrServer.Request(1, server.titles[1], 1, emptyList()), FakeSeerrServer.Request(2, server.titles[3], 1, listOf(1)))
        openSeerr()
        waitFor("Trending")
        tap(context.getString(R.string.seerr_approve))
        awaitServer { server.requests.any { it.status == 2 } }
        // Waiting for the Approved label lets the list update before Decline is tapped on the
        // first remaining match.
        waitFor("Approved")
        tap(context.getString(R.string.seerr_decline))
        awaitServer { server.requests.any { it.status == 3 } }
        assertEquals(setOf(2, 3), server.requests.map { it.status }.toSet())
    }

    /** A request's title comes from the title's details (SeerrRepository.enrichRequests, GroqClientVerifyKey 2). */
    @Test
    fun aRequestedTitleNoListHoldsIsNamedFromItsDetails() {
        // The title goes only into unlisted, so its name can reach the dashboard only through a
        // lookup of that single title.
        val title = FakeSeerrServer.Title(13, "movie", "Quiet Field", "2021-01-01").also { server.unlisted += it }
        server.requests += FakeSeerrServer.Request(1, title, 1, emptyList())
        openSeerr()
        waitFor("Quiet Field")
    }

    @Test
    fun aSeasonPickedInTheSearchedSeriesSheetIsRequested() {
        openSeerr()
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithContentDescription(context.getString(R.string.settings_search_title)).assertExists() }.isSuccess }
        compose.onNodeWithContentDescription(context.getString(R.string.settings_search_title)).performClick()
        // The search field is matched by its set-text action and its placeholder text together, so
        // other nodes showing the same text are not hit.
        compose.onNode(hasSetTextAction() and hasText(context.getString(R.string.seerr_search_placeholder))).performTextInput("coast")
        tap("Glass Coast")
        waitFor("Cast: Bo Kim, Cy Ray")
        tap("Season 2")
        tap(context.getString(R.string.seerr_request_tv))
        awaitServer { server.requests.isNotEmpty() }
        // Only Season 2 was tapped, so the single recorded request must hold exactly [2] at status
        // 1.
        assertEquals(listOf(2), server.requests.single().seasons)
        assertEquals(1, server.requests.single().status)
    }

    @Test
    fun aPendingRequestIsDeletedFromTheTitlesSheet() {
        server.requests += FakeSeerrServer.Request(1, server.titles[1], 1, emptyList())
        openSeerr()
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithContentDescription(context.getString(R.string.settings_search_title)).assertExists() }.isSuccess }
        compose.onNodeWithContentDescription(context.getString(R.string.settings_search_title)).performClick()
        compose.onNode(hasSetTextAction() and hasText(context.getString(R.string.seerr_search_placeholder))).performTextInput("harbor")
        tap("Moon Harbor")
        tap("Delete Request")
        awaitServer { server.requests.isEmpty() }
        // The request must disappear from the sheet too, not only from the server.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Request #1")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aFilmAndASeriesOfTheSameIdAreBothListedAndFound() {
        // Inserts a tv title with id 11 at index 1 of the fake server's list. Both Trending and
        // the search below must still show it.
        server.titles.add(1, FakeSeerrServer.Title(11, "tv", "Night Coast", "2018-01-01"))
        openSeerr()
        waitFor("Trending")
        waitFor("Night Coast")
        val search = context.getString(R.string.settings_search_title)
        compose.onNodeWithContentDescription(search).performClick()
        compose.onNode(hasSetTextAction() and hasText(context.getString(R.string.seerr_search_placeholder))).performTextInput("night")
        // Waits for the earlier results to clear, so the waits that follow see results for "night"
        // and not stale ones.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Glass Coast")).fetchSemanticsNodes().isEmpty() }
        waitFor("Night Train")
        waitFor("Night Coast")
    }

    @Test
    fun localAccountSignsInAndIsSaved() {
        val vm = SeerrViewModel(ApplicationProvider.getApplicationContext<Application>())
        // false selects a local account rather than Jellyfin. The trailing slash must be gone from
        // the saved address checked at the end.
        vm.connectWithCredentials(server.url + "/", "ann", "pw", false)
        val deadline = System.currentTimeMillis() + 10_000
        // Done requires a connection, loading finished and trending items present. The wait
        // therefore covers the load that follows sign-in, not just the login.
        val done = { s: SeerrUiState -> s.isConnected && !s.isLoading && s.trendingItems.isNotEmpty() }
        // Idles the main looper so posted work runs, and sleeps so network threads can progress,
        // for up to 10 s.
        while (!done(vm.uiState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done(vm.uiState.value))
        assertEquals("Ann", vm.uiState.value.currentUser?.displayName)
        assertEquals(server.url, GlobalContext.get().get<SeerrPreferences>().serverUrl.get())
    }
}
