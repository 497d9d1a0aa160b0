package com.torrivex.app.network

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.domain.seerr.MediaType
import com.torrivex.app.domain.seerr.SearchResultItem
import com.torrivex.app.preferences.SeerrPreferences
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Seerr jobs as the program wires them (Koin of App), against a Seerr server on loopback that the saved settings point at. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SeerrJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = FakeSeerrServer("key1")
    private val prefs get() = GlobalContext.get().get<SeerrPreferences>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** The model as it starts with a server and key saved: it connects and loads the dashboard. */
    private fun started(): SeerrViewModel {
        prefs.serverUrl.set(server.url)
        prefs.apiKey.set("key1")
        return SeerrViewModel(app).also { vm -> vm.await { !it.isLoading && it.trendingItems.isNotEmpty() } }
    }

    private fun SeerrViewModel.await(until: (SeerrUiState) -> Boolean): SeerrUiState {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until(uiState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return uiState.value.also { assertTrue("not reached: $it", until(it)) }
    }

    private fun List<Any>.titles() = map { (it as SearchResultItem).displayTitle }

    @Test
    fun savedKeyConnectsAndFillsTheDashboard() {
        server.requests += listOf(
            FakeSeerrServer.Request(1, server.titles[0], 5, emptyList()),
            FakeSeerrServer.Request(2, server.titles[1], 3, emptyList()),
            FakeSeerrServer.Request(3, server.titles[3], 1, listOf(1)),
        )
        val state = started().uiState.value
        assertEquals("Ann", state.currentUser?.displayName)
        assertEquals(listOf("Night Train", "Moon Harbor", "Glass Coast", "Far Fields"), state.trending.titles())
        assertEquals(listOf("Night Train", "Moon Harbor"), state.movies.titles())
        assertEquals(listOf("Glass Coast", "Far Fields"), state.tv.titles())
        assertEquals(listOf("Moon Harbor"), state.upcomingMovies.titles())
        assertEquals(listOf("Far Fields"), state.upcomingTv.titles())
        assertEquals(listOf(11), state.recentlyAdded.map { it.tmdbId })
        assertEquals(listOf(3), state.activeRequests.map { it.id })
        assertEquals(listOf(1), state.availableRequests.map { it.id })
    }

    @Test
    fun localAccountSignsInAndIsSaved() {
        val vm = SeerrViewModel(app)
        vm.connectWithCredentials(server.url + "/", "ann", "pw", false)
        val state = vm.await { it.isConnected && !it.isLoading && it.trendingItems.isNotEmpty() }
        assertEquals("Ann", state.currentUser?.displayName)
        assertEquals(server.url, prefs.serverUrl.get())
    }

    @Test
    fun searchOpensTheDetailWithCastAndSeasons() {
        val vm = started()
        vm.search("coast")
        val item = vm.await { it.searchResults.isNotEmpty() }.searchResults.single()
        assertEquals("Glass Coast", item.displayTitle)
        vm.openDetail(item)
        val details = vm.await { it.selectedMediaDetails != null }.selectedMediaDetails!!
        assertEquals(listOf(1, 2), details.seasons!!.map { it.seasonNumber })
        assertEquals(listOf("Bo Kim", "Cy Ray"), details.castMembers(GlobalContext.get().get<Json>()).map { it.name })
    }

    @Test
    fun aRequestedSeasonIsListedAndApproved() {
        val vm = started()
        vm.search("far")
        vm.openDetail(vm.await { it.searchResults.isNotEmpty() }.searchResults.single())
        vm.await { it.selectedMediaDetails != null }
        vm.requestMedia(22, MediaType.TV, listOf(1))
        val requested = vm.await { !it.isLoading && it.activeRequests.isNotEmpty() && it.message == "Request submitted successfully" }
        assertEquals(listOf(1), server.requests.single().seasons)
        assertEquals(2, requested.selectedMediaDetails?.mediaInfo?.status)
        val id = requested.activeRequests.single().id
        vm.approveRequest(id)
        vm.await { !it.isLoading && it.message == "Request approved" && it.activeRequests.single().status == 2 }
        assertEquals(2, server.requests.single().status)
    }

    @Test
    fun aDeclinedRequestLeavesTheDashboard() {
        server.requests += FakeSeerrServer.Request(1, server.titles[1], 1, emptyList())
        val vm = started()
        assertEquals(1, vm.uiState.value.activeRequests.size)
        vm.declineRequest(1)
        vm.await { !it.isLoading && it.message == "Request declined" && it.activeRequests.isEmpty() }
        assertEquals(3, server.requests.single().status)
    }
}
