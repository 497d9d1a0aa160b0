/*
 * Stores a Seerr server URL and API key in SeerrPreferences, then opens Media servers in the
 * started app and follows the card through its states. The account row must show the user Ann and
 * exactly one active label. Its first clickable child removes the server, after which the stored
 * URL is empty and the add entry appears. That entry opens a dialog with a Server URL field.
 * FakeSeerrServer supplies the URL and is stopped after the test.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.network.FakeSeerrServer
import com.torrivex.app.preferences.SeerrPreferences
import com.torrivex.app.startRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> Media servers; the Seerr card (MediaServersPreferencesScreenLambda25) shows the stored account's user as active, its delete button forgets the server, and the add entry then opens the connection dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SeerrAccountRowFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built with the same string the test later stores as the API key.
     */
    private val server = FakeSeerrServer("key1")

    @After
    fun tearDown() = server.stop()

    @Test
    fun theStoredAccountShowsAsActiveAndDeletingItLeavesTheAddEntry() {
        val prefs = GlobalContext.get().get<SeerrPreferences>()
        prefs.serverUrl.set(server.url)
        prefs.apiKey.set("key1")
        rule.openSettingsEntry(app.getString(R.string.pref_media_servers_title))
        // The test writes no user name, so Ann reaches the row from the server; the wait allows up
        // to 10 seconds for that.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Ann")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Ann"))
        rule.onAllNodes(hasText(app.getString(R.string.pref_server_active))).fetchSemanticsNodes().single()
        // Takes the first clickable node inside the row, which this test expects to be the delete
        // button.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasText("Ann")))[0].performClick()
        val add = app.getString(R.string.pref_seerr_add_server)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(add)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("", prefs.serverUrl.get())
        rule.onAllNodes(hasText(add) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText("Server URL")).fetchSemanticsNodes().isNotEmpty() }
    }
}
