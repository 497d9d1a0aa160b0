/*
 * Renders PlaylistsContent for a PlaylistViewModel over a fresh MpvRxDatabase, then walks through
 * the empty state, the create dialog and opening a playlist by tapping it. Koin holds only
 * BrowserPreferences, while the repository and view model are built by hand and passed in. Room
 * does its work off the main thread, so each step that depends on the database waits with
 * awaitUntil instead of relying on Compose idling alone.
 */
package com.torrivex.app.ui.browser.playlist

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import org.junit.After
import org.junit.Before
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistsContentTest {
    @get:Rule
    val rule = createHostedComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built per test instance and closed after each test, so no rows carry over between tests.
     */
    private val db = MpvRxDatabase.build(app)

    @Before
    fun setUp() {
        startKoin { modules(module { single { BrowserPreferences(AndroidPreferenceStore(app), app) } }) }
    }

    @After
    fun close() {
        stopKoin()
        db.close()
    }

    /** Lets Room's thread and the main looper run until [done]. */
    private fun awaitUntil(done: () -> Boolean) {
        // waitForIdle settles composition and the main looper but not Room's background work. So
        // the condition is polled every 10 ms, with a 5-second deadline that fails the test.
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            rule.waitForIdle()
            Thread.sleep(10)
        }
    }

    @Test
    fun createdPlaylistIsListedAndOpensOnTap() {
        val opened = mutableListOf<PlaylistWithCount>()
        val viewModel = PlaylistViewModel(app, PlaylistRepository(db.playlistDao()))
        rule.setContent { PlaylistsContent(viewModel) { opened += it } }
        // allPlaylists stays null until the first query returns. Waiting for it keeps the
        // empty-state check from running before anything has loaded.
        awaitUntil { viewModel.allPlaylists.value != null }
        rule.onNodeWithText("No playlists yet").assertExists()

        rule.onNodeWithContentDescription("Create playlist").performClick()
        // The create button first offers a choice. "Empty playlist" leads to the name field, which
        // is the only node that accepts text.
        rule.onNodeWithText("Empty playlist").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("Road trip")
        rule.onNodeWithText("Create").performClick()
        // The click only starts the insert, so the test waits for the filtered list to contain the
        // new row before tapping it.
        awaitUntil { viewModel.playlists.value.isNotEmpty() }
        rule.onNodeWithText("Road trip").performClick()

        // single() also proves the tap opened exactly one playlist. Its count is 0 because nothing
        // was added to it.
        assertEquals("Road trip", opened.single().playlist.name)
        assertEquals(0, opened.single().count)
    }
}
