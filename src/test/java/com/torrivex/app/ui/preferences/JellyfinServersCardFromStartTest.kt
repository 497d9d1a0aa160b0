package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.startRule
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> Media servers; the Jellyfin card (MediaServersPreferencesScreenLambda24) lists the saved server as active, and its menu's delete forgets it, leaving the add entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class JellyfinServersCardFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theSavedServerIsListedAsActiveAndItsMenuDeletesIt() {
        val dao = GlobalContext.get().get<MpvRxDatabase>().jellyfinServerDao()
        runBlocking { dao.insert(JellyfinServer(name = "Den", serverUrl = "http://127.0.0.1:1", userId = "u1", username = "ann", accessToken = "tok").toStorageEntity()) }
        rule.openSettingsEntry(app.getString(R.string.pref_media_servers_title))
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Den")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("ann · http://127.0.0.1:1")).fetchSemanticsNodes().single()
        rule.onAllNodes(hasText(app.getString(R.string.pref_server_active))).fetchSemanticsNodes().single()
        rule.onAllNodes(hasContentDescription(app.getString(R.string.pref_server_more_options)) and hasClickAction())[0].performClick()
        rule.onAllNodes(hasText(app.getString(R.string.delete)) and hasClickAction())[0].performClick()
        val add = app.getString(R.string.pref_jellyfin_add_server)
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(add)).fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(5_000) { runBlocking { dao.getAllServers() }.isEmpty() }
    }
}
