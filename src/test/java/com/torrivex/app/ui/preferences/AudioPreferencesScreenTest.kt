/*
 * Tests the audio preferences screen on its own under Robolectric, with every preference object
 * built on one real Android preference store and served to the screen through Koin. Each test
 * hosts AudioPreferencesScreen under a back stack passed through LocalBackStack, clicks a settings
 * row and then an entry in the dialog it opens, and reads the stored preference once the UI is
 * idle. setUp registers the preferences before any content is set, and tearDown stops Koin so the
 * next test can start it again.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.utils.LocalBackStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AudioPreferencesScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One store backs every preference object, and the same audio instance goes into Koin, so the
     * values the screen writes are the ones the tests assert.
     */
    private val store = AndroidPreferenceStore(app)
    private val audio = AudioPreferences(store)

    @Before
    fun setUp() {
        // The screen resolves these five preference classes from Koin, so all of them must be
        // registered before setContent runs.
        startKoin {
            modules(module {
                single { audio }
                single { AdvancedPreferences(store) }
                single { BrowserPreferences(store, app) }
                single { PlayerPreferences(store) }
                single { com.torrivex.app.preferences.MediaServerPreferences(store) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * A label can appear on more than one node, so the match also requires a click action and the
     * first such node is clicked.
     */
    private fun clickRow(text: String) = rule.onAllNodes(hasText(text) and hasClickAction())[0].performClick()

    @Test
    fun musicTabsDialogAddsTabsButKeepsTheLastEnabledOne() {
        // Starts with Songs as the only enabled tab, so the dialog's keep-one rule applies at
        // once.
        audio.enabledMusicTabs.set(setOf("SONGS"))
        val backStack = NavBackStack<NavKey>(AudioPreferencesScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { AudioPreferencesScreen.Content() }
        }
        clickRow(app.getString(R.string.browser_music_tabs))
        // Tapping the last enabled tab leaves the set unchanged.
        clickRow("Songs")
        rule.runOnIdle { assertEquals(setOf("SONGS"), audio.enabledMusicTabs.get()) }
        // Adding Albums gives two enabled tabs, so Songs is no longer the last one.
        clickRow("Albums")
        rule.runOnIdle { assertEquals(setOf("SONGS", "ALBUMS"), audio.enabledMusicTabs.get()) }
        // With Albums still on, Songs can now be turned off, leaving only ALBUMS.
        clickRow("Songs")
        rule.runOnIdle { assertEquals(setOf("ALBUMS"), audio.enabledMusicTabs.get()) }
    }

    @Test
    fun backgroundModeNeverTurnsOffTheSwitchThePlayerReads() {
        val backStack = NavBackStack<NavKey>(AudioPreferencesScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { AudioPreferencesScreen.Content() }
        }
        // Opens the background mode list and picks its never entry, which must clear the boolean
        // the player reads.
        clickRow(app.getString(R.string.pref_audio_background_mode_title))
        clickRow(app.getString(R.string.pref_audio_background_mode_never_value))
        rule.runOnIdle { assertEquals(false, audio.audioBackgroundPlayback.get()) }
    }
}
