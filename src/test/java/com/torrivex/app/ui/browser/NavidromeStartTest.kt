/*
 * Runs one long start-to-end test against a SupysonicServer fixture holding two songs. It adds the
 * server with a wrong and then the right app password, browses Home's albums and artists, and
 * stars and unstars a song. It also stars a song from the tracks page, searches, plays a match in
 * PlayerActivity, and opens an album found by search. starred() reads stars back from the server
 * through NavidromeRepository, so the UI checks are tied to server state. tearDown releases the
 * player before it closes the server.
 */
package com.torrivex.app.ui.browser

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.MusicSourceProvider
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.player.PlayerActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the program's start, against a real Subsonic server (supysonic): connect, browse, search, star and unstar, play. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
class NavidromeStartTest {
    /**
     * Each triple is a song's title, artist and album as the test expects them: River by Joni in
     * Blue, and Nightfall by Cleo in Dusk.
     */
    private val server = SupysonicServer(listOf(Triple("River", "Joni", "Blue"), Triple("Nightfall", "Cleo", "Dusk")))
    private val surface = Surface(SurfaceTexture(0))

    @get:Rule
    val compose = startRule()

    @After
    fun tearDown() {
        PlayerTestMedia.releasePlayer(surface)
        server.close()
    }

    /**
     * Resolves string resources, so these labels match what the app shows under the test's
     * configuration.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    private fun await(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * Takes the first emission of the server list; single() requires exactly one saved server, and
     * getOrThrow surfaces a failed request.
     */
    private fun starred() = runBlocking {
        val repository = GlobalContext.get().get<NavidromeRepository>()
        repository.getStarredSongs(repository.allServers.first().single()).getOrThrow().map { it.title }
    }

    @Test
    fun connectBrowseSearchStarAndPlay() {
        // The Audio settings' source switch is not in the build yet: the test sets the source it sets.
        GlobalContext.get().get<MediaServerPreferences>().musicSourceProvider.set(MusicSourceProvider.NAVIDROME)
        // The OK button is clicked only if it is on screen, so the test also runs when no start-up
        // dialog is shown.
        compose.onAllNodesWithText(text(android.R.string.ok)).fetchSemanticsNodes().firstOrNull()?.let {
            compose.onNodeWithText(text(android.R.string.ok)).performClick()
        }
        compose.onNodeWithContentDescription(text(R.string.ui_music)).performClick()
        await(text(R.string.nav_add_network_server))
        compose.onNodeWithText(text(R.string.nav_add_network_server)).performClick()
        await(text(R.string.pref_navidrome_add_server))
        compose.onNodeWithText(text(R.string.pref_navidrome_add_server)).performClick()

        // Connect: a wrong app password shows the server's refusal, the right one saves the server.
        field("Server URL").performTextInput(server.url)
        // Switches the form to token sign-in, which shows the Username and App Password fields
        // used next.
        compose.onNodeWithText("Token").performClick()
        field("Username").performTextInput(SupysonicServer.USER)
        field("API Token / App Password").performTextInput("wrong")
        compose.onNodeWithText("Save").performClick()
        await("Wrong username or password.")
        field("API Token / App Password").performTextClearance()
        field("API Token / App Password").performTextInput(SupysonicServer.PASSWORD)
        compose.onNodeWithText("Save").performClick()
        // The Save button disappearing means the form accepted the server and closed.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Save").fetchSemanticsNodes().isEmpty() }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        // Browse: the Home page lists the server's albums and artists; an album opens on its songs.
        await("Joni")
        await("Cleo")
        // More than one node can show the album title, so the first one is opened.
        compose.onAllNodesWithText("Blue").onFirst().performClick()
        await("☆")

        // Star and unstar, read back from the server.
        compose.onNodeWithText("☆").performClick()
        await("★")
        // Read back from the server, not from the UI, to show the star reached it.
        assertEquals(listOf("River"), starred())
        compose.onNodeWithText("★").performClick()
        await("☆")
        assertEquals(emptyList<String>(), starred())
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        // Search: the button before the source switch opens the field; the match plays in the player.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("☆").fetchSemanticsNodes().isEmpty() }

        // Home's sections: the quick mix's "See all" opens the tracks page, whose heart stars a track on the server.
        compose.onAllNodesWithText("See all").onFirst().performClick()
        // Picks the Favorite button whose parent row shows "River", then polls the server until
        // that song is starred.
        compose.onNode(hasContentDescription("Favorite") and hasParent(hasText("River"))).performClick()
        compose.waitUntil(15_000) { starred() == listOf("River") }
        val clickable = compose.onAllNodes(hasClickAction())
        // Finds the source switch as the clickable node whose semantics mention NAVIDROME. It then
        // clicks the clickable listed just before it, so this step depends on the order of
        // clickable nodes on Home.
        val switch = clickable.fetchSemanticsNodes().indexOfFirst { node -> node.config.toString().contains("NAVIDROME") }
        clickable[switch - 1].performClick()
        // The search field is the only text field on screen at this point.
        compose.onNode(hasSetTextAction()).performTextInput("night")
        await("Cleo • Dusk")
        compose.onNodeWithText("Songs (1)").assertExists()
        compose.onNodeWithText("Nightfall").performClick()
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals("Nightfall", intent.getStringExtra("title"))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        PlaybackSession.bindSurface(surface, player.player) {}
        // Idles the main looper in 20 ms steps and sleeps 10 ms each round to let playback
        // advance, failing with the check message after 15 s.
        val end = System.currentTimeMillis() + 15_000
        while (PlaybackSession.state.value.phase != PlaybackPhase.READY) {
            check(System.currentTimeMillis() < end) { "the player never loaded the stream" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertEquals(1.0, PlaybackSession.getPropertyDouble("duration")!!, 0.01)

        // An album found by search opens on its songs.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("dusk")
        await("Albums (1)")
        compose.onNodeWithText("Dusk").performClick()
        // "Shuffle" showing is taken as the sign that the album's songs page opened.
        await("Shuffle")
    }
}
