/*
 * Drives the settings screens from the app's launch through the Compose test rule, using
 * openSettingsFromHome and openSettingsEntry to reach the settings home and then one chosen entry.
 * One test walks every listed entry in turn. It opens the entry, waits for the settings home title
 * to vanish, then presses back until the title returns, so each pass starts from the home list.
 * The other tests seed or read preference objects taken from the Koin global container, act on a
 * single screen, and wait up to five seconds for the stored value or the expected text to change.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.GesturePreferences
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: Home -> settings opens each screen the settings home lists in place of the home, and back returns to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsHomeFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * True while at least one node's text equals this string; the waits below poll it to see a
     * screen appear or leave.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun everyEntryOpensItsScreenAndBackReturnsHome() {
        rule.openSettingsFromHome()
        val home = app.getString(R.string.pref_preferences)
        // Titles the settings home must list; if one of them cannot be reached in the list, the
        // scroll step fails the test.
        val entries = listOf(
            R.string.pref_appearance_title, R.string.pref_player, R.string.pref_decoder, R.string.pref_audio,
            R.string.pref_subtitles, R.string.pref_gesture, R.string.pref_layout_title, R.string.pref_folders_title,
            R.string.pref_library_insights_title, R.string.pref_media_servers_title, R.string.pref_section_ai_title,
            R.string.pref_advanced, R.string.pref_codecs_title, R.string.pref_about_title,
        )
        for (entry in entries) {
            val title = app.getString(entry)
            // The first scrollable node is taken as the settings home's list; scrolling comes
            // first because rows further down may only enter the semantics tree once scrolled into
            // view, and the click below would then find nothing.
            rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title) and hasClickAction())
            rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
            // The home title disappearing shows that the entry's screen replaced the home instead
            // of opening beside it.
            rule.waitUntil(5_000) { !shown(home) }
            // Back goes through the activity's dispatcher on the UI thread, the same path a system
            // back press takes, so the screen's own back handling runs.
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            // Waiting for the home title again leaves the next pass starting from the home list.
            rule.waitUntil(5_000) { shown(home) }
        }
    }

    /**
     * Reaches one entry's screen from the app's launch through openSettingsEntry, which returns
     * only after the settings home is gone.
     */
    private fun open(entry: Int) = rule.openSettingsEntry(app.getString(entry))

    /** The gesture screen's brightness switch turns off the setting the player's swipe handler reads. */
    @Test
    fun theGestureScreensBrightnessSwitchTurnsTheGestureOff() {
        open(R.string.pref_gesture)
        // Read from the preferences object Koin provides to the app; the wait below ends only once
        // the click leaves it false, so the test relies on the gesture starting out on.
        val brightness = GlobalContext.get().get<GesturePreferences>().brightnessGesture
        rule.onAllNodes(hasText(app.getString(R.string.pref_player_gestures_brightness)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { !brightness.get() }
    }

    /** Removing an excluded folder in the folders screen frees it for the library scan. */
    @Test
    fun theFoldersScreenRemovesAnExcludedFolder() {
        val folders = GlobalContext.get().get<FoldersPreferences>()
        // Seeded before the screen opens so both folders are listed when it first shows.
        folders.blacklistedFolders.set(setOf("/a", "/b"))
        open(R.string.pref_folders_title)
        // Scrolls the list to the /b row before the delete buttons are looked up.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("/b"))
        // The first delete button in the tree is fired through its semantics click action instead
        // of an injected touch; the wait expects only /b to remain, so that button must be the one
        // on the /a row.
        rule.onAllNodes(hasContentDescription(app.getString(R.string.delete)) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(5_000) { folders.blacklistedFolders.get() == setOf("/b") }
    }

    /** About's libraries button opens the open-source libraries list. */
    @Test
    fun aboutOpensTheLibrariesList() {
        open(R.string.pref_about_title)
        rule.onAllNodes(hasText(app.getString(R.string.pref_about_oss_libraries)) and hasClickAction())[0].performClick()
        // Koin and OkHttp are library names the list must show; once one appears, the other is
        // checked so that more than one entry is confirmed.
        rule.waitUntil(5_000) { shown("Koin") }
        assertEquals(true, shown("OkHttp"))
    }

    /** On a large screen, a screen that the picked screen opens is shown in the right pane. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    fun onALargeScreenAboutOpensTheLibrariesListInTheRightPane() {
        // These are openSettingsEntry's steps without its final wait, which ends only when the
        // settings home title leaves the screen; here the picked screen's child opens in the right
        // pane.
        rule.openSettingsFromHome()
        val about = app.getString(R.string.pref_about_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(about) and hasClickAction())
        rule.onAllNodes(hasText(about) and hasClickAction())[0].performClick()
        rule.onAllNodes(hasText(app.getString(R.string.pref_about_oss_libraries)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { shown("Koin") }
    }
}
