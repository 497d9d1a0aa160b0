/*
 * Starts the full app, stores one Navidrome server through the database's DAO, then opens the
 * Media servers settings screen and checks that server's row. The row must show its name, exactly
 * one subtitle made of the user and the URL, and exactly one active label. Tapping the row must
 * open the edit dialog. The SupysonicServer instance supplies the saved URL and is closed after
 * the test.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.startRule
import com.torrivex.app.ui.browser.SupysonicServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> Media servers; the Navidrome card (MediaServersPreferencesScreenLambda26) lists the saved server as active, and a tap on its row opens the edit dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NavidromeServersCardFromStartTest {
    /**
     * Built with an empty list; its url becomes the saved server's address and is also part of the
     * expected subtitle text.
     */
    private val server = SupysonicServer(emptyList())

    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.close()

    @Test
    fun theSavedServerIsListedAsActiveAndATapOpensItsEditDialog() {
        val dao = GlobalContext.get().get<MpvRxDatabase>().navidromeServerDao()
        // runBlocking makes the insert finish before the settings screen is opened, so the card
        // can find the row on its first read.
        runBlocking { dao.insert(NavidromeServer(name = "Den", serverUrl = server.url, username = SupysonicServer.USER, password = SupysonicServer.PASSWORD).toStorageEntity()) }
        rule.openSettingsEntry(app.getString(R.string.pref_media_servers_title))
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(app.getString(R.string.pref_navidrome_title)))
        // The row can appear after the screen does, so the test polls for up to 10 seconds instead
        // of checking at once.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Den")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Den"))
        // single() fails unless exactly one node carries this text, so a duplicated or missing row
        // stops the test here.
        rule.onAllNodes(hasText("ann · " + server.url)).fetchSemanticsNodes().single()
        rule.onAllNodes(hasText(app.getString(R.string.pref_server_active))).fetchSemanticsNodes().single()
        // Requiring a click action picks the tappable row rather than a plain text node that shows
        // the same name.
        rule.onAllNodes(hasText("Den") and hasClickAction(), useUnmergedTree = false)[0].performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Edit Navidrome Server")).fetchSemanticsNodes().isNotEmpty() }
    }
}
