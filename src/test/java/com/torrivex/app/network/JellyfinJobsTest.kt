/*
 * Drives favourites, queued playback and downloads through the view model while the LocalJellyfin
 * helpers wait on outcomes. The test waits on the server's favourites and seen calls, the download
 * manager's flow, or the latest toast. The server holds stream bodies by path and item JSON by id.
 * tearDown stops the server and Koin and clears the default uncaught exception handler, so the
 * next test starts without one.
 */
package com.torrivex.app.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.database.repository.PlaybackStateRepositoryImpl
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.AppDownloadStatus
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentActions
import com.torrivex.app.preferences.DownloadPreferences
import com.torrivex.app.ui.browser.jellyfin.downloadItem
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Jellyfin jobs through the view model the main screen builds over App's Koin modules, against a held-data fake server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class JellyfinJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Ticks count 10,000,000 per second, so the run time of 72,000,000,000 is 7200 s and the saved
     * position of 18,000,000,000 is 1800 s.
     */
    private val movie = """{"Id":"m1","Name":"Heat","Type":"Movie","MediaType":"Video","RunTimeTicks":72000000000,
        "UserData":{"PlaybackPositionTicks":18000000000},"MediaSources":[{"Id":"src1","MediaStreams":[
        {"Type":"Subtitle","Index":3,"Codec":"srt","IsExternal":true},{"Type":"Subtitle","Index":2,"Codec":"ass","IsExternal":false}]}]}"""
    private val episode = """{"Id":"e1","Name":"Pilot","Type":"Episode","MediaType":"Video"}"""
    /**
     * Stream bodies are 100 bytes for m1 and 1 byte for each episode. Series s2 has a seasons body
     * but no episodes body, which the failing series test relies on.
     */
    private val server = FakeApiServer(
        mapOf("/Videos/m1/stream" to "x".repeat(100), "/Videos/e1/stream" to "x", "/Videos/e2/stream" to "y",
            "/Shows/s1/Seasons" to """{"Items":[{"Id":"se1","Name":"Season 1","Type":"Season","IsFolder":true}]}""",
            "/Shows/s2/Seasons" to """{"Items":[{"Id":"se2","Name":"Season 1","Type":"Season","IsFolder":true}]}""",
            "/Shows/s1/Episodes" to """{"Items":[$episode,{"Id":"e2","Name":"Turn","Type":"Episode","MediaType":"Video"}]}"""),
        mapOf("m1" to Json.parseToJsonElement(movie).jsonObject, "e1" to Json.parseToJsonElement(episode).jsonObject,
            "s1" to Json.parseToJsonElement("""{"Id":"s1","Name":"Wire","Type":"Series","IsFolder":true}""").jsonObject),
    )
    /**
     * Carries the same id and 1800 s position as the movie JSON.
     */
    private val heat = JellyfinItem(id = "m1", name = "Heat", type = "Movie", mediaType = "Video", playbackPositionTicks = 18_000_000_000L)

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Thin wrappers over LocalJellyfin; viewModel builds over this test's server.
     */
    private fun waitFor(what: String, done: () -> Boolean) = LocalJellyfin.waitFor(what, done)
    private fun viewModel() = LocalJellyfin.viewModel(app, server)
    private fun startedActivity() = LocalJellyfin.startedActivity(app)

    @Test
    fun aFavouriteToggledIsStoredOnTheServerAndReadBack() {
        val vm = viewModel()
        vm.openDetail(heat)
        waitFor("the detail item") { vm.uiState.value.isLoadingDetails == false && vm.uiState.value.detailItem != null }
        vm.toggleFavorite(vm.uiState.value.detailItem!!)
        // The toggle is confirmed on the server side, not only in the UI state.
        waitFor("the server's favourite") { "m1" in server.favourites }
        vm.closeDetail()
        vm.openDetail(heat)
        // Reopening must read isFavorite back as true.
        waitFor("the favourite read back") { vm.uiState.value.detailItem?.isFavorite == true && !vm.uiState.value.isLoadingDetails }
        vm.toggleFavorite(vm.uiState.value.detailItem!!)
        // Toggling the now-favourite item again removes it, which leaves the server's set empty.
        waitFor("the favourite removed") { server.favourites.isEmpty() }
    }

    @Test
    fun playingSelectedItemsQueuesThemAndKeepsTheFirstOnesResumePoint() {
        viewModel().playSelected(app, listOf(heat, JellyfinItem(id = "e1", name = "Pilot", type = "Episode", mediaType = "Video")))
        val intent = startedActivity()
        // Both items become static stream URLs carrying the access token, in selection order.
        assertEquals(listOf("${server.url}/Videos/m1/stream?static=true&api_key=tok", "${server.url}/Videos/e1/stream?static=true&api_key=tok"),
            intent.getStringArrayListExtra("playlist"))
        val saved = runBlocking { GlobalContext.get().get<PlaybackStateRepositoryImpl>().getVideoDataByTitle("Heat") }!!
        // Resume at 1800 s of a 7200 s film: the time left is stored.
        assertEquals(1800 to 5400, saved.lastPosition to saved.timeRemaining)
        // The report can arrive after the activity intent, so it is awaited.
        waitFor("the playback report") { server.seen.any { it.uri == "/Sessions/Playing" } }
    }

    @Test
    fun downloadingAnItemHandsItsStreamToTheDownloadManagerOnce() {
        val koin = GlobalContext.get()
        // Points downloads at a freshly created cache subfolder.
        koin.get<DownloadPreferences>().downloadLocationPath.set(File(app.cacheDir, "dl").apply { mkdirs() }.path)
        val manager = koin.get<AppDownloadManager>()
        val vm = viewModel()
        vm.downloadItem(heat)
        waitFor("the finished download") { manager.downloads.value.any { it.status == AppDownloadStatus.SUCCESS } }
        // single() also shows the stream was queued only once.
        val download = manager.downloads.value.single()
        assertEquals("Heat" to "${server.url}/Videos/m1/stream?static=true&api_key=tok", download.displayTitle to download.entity.sourceUrl)
        waitFor("the started toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.downloads_started) }
        // A second request for the same item only raises a toast, and the count below stays at 1.
        vm.downloadItem(heat)
        waitFor("the already-downloaded toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.downloads_already_downloaded) }
        assertEquals(1, manager.downloads.value.size)
    }

    @Test
    fun theSheetsSeasonDownloadQueuesEachEpisodeOfTheChosenSeason() {
        val koin = GlobalContext.get()
        koin.get<DownloadPreferences>().downloadLocationPath.set(File(app.cacheDir, "dl").apply { mkdirs() }.path)
        val vm = viewModel()
        vm.openDetail(JellyfinItem(id = "s1", name = "Wire", type = "Series", isFolder = true))
        waitFor("the seasons") { vm.uiState.value.detailSeasons.isNotEmpty() }
        vm.selectDetailSeason("se1")
        // se1's episodes are e1 and e2 from the /Shows/s1/Episodes body.
        waitFor("the episodes") { vm.uiState.value.detailEpisodes.size == 2 }
        // Invoked once the season's episodes have loaded; the wait below expects both of them
        // queued.
        JellyfinContentActions(vm, 2).invoke()
        val manager = koin.get<AppDownloadManager>()
        waitFor("two downloads") { manager.downloads.value.size == 2 }
        assertEquals(setOf("${server.url}/Videos/e1/stream?static=true&api_key=tok", "${server.url}/Videos/e2/stream?static=true&api_key=tok"),
            manager.downloads.value.map { it.entity.sourceUrl }.toSet())
        // The toast's count argument is the number of episodes queued.
        waitFor("the queued toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.downloads_episodes_queued, 2) }
    }

    @Test
    fun aSeriesDownloadWhoseEpisodesCannotBeFetchedSaysItFailed() {
        val vm = viewModel()
        vm.openDetail(JellyfinItem(id = "s2", name = "Lost", type = "Series", isFolder = true))
        waitFor("the seasons") { vm.uiState.value.detailSeasons.isNotEmpty() }
        // s2's seasons load but its episodes have no body on the server, so this action must end
        // in the failure toast.
        JellyfinContentActions(vm, 3).invoke()
        waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.downloads_failed) }
    }
}
