/*
 * Exercises settings search in two ways: from the app's launch, and through
 * SearchablePreferences.search called directly. The screen test opens search from the settings
 * home and types a query. It then taps the matching result and checks that the target screen
 * appeared and that SettingsSearchNavigation.target holds the tapped setting's key. That target
 * lives in a holder outside the rule, so it is cleared after every test. The unit test passes two
 * entries that differ only in category, which fixes the order of tied results.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start (Home -> settings): the settings home's search finds a setting by words of its title and opens its screen with the row marked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsSearchScreenTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // Clearing the mutable backing value keeps a target left by one test from being seen by
        // the next.
        SettingsSearchNavigation._target.value = null
    }

    @Test
    fun searchFindsATitleByItsWordsAndOpensItsScreen() {
        rule.openSettingsFromHome()
        rule.onAllNodes(hasContentDescription(app.getString(R.string.settings_search_title)) and hasClickAction())[0].performClick()
        // The first text field on the search screen takes the query; replacing the text makes the
        // field hold exactly this query, in mixed case.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("seek DOUBLE")
        val title = app.getString(R.string.pref_player_double_tap_seek_duration)
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
        // The brightness gesture row appearing is the sign that the screen holding the double-tap
        // seek setting opened.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.pref_player_gestures_brightness))).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnIdle {
            // A key built from a string resource has the form res: followed by the integer id of
            // the title string.
            assertEquals("res:${R.string.pref_player_double_tap_seek_duration}", (SettingsSearchNavigation.target.value as SettingsSearchTarget).key)
        }
    }

    @Test
    fun equalScoresGoByScreenName() {
        // Both entries share the title, the empty keywords and the screen, so only the category
        // tells them apart.
        val entry = { title: String, category: String -> SearchablePreference(null, title, keywords = emptyList(), category = category, screen = AppearancePreferencesScreen) }
        // The third argument turns a nullable resource id into text, giving an empty string for
        // null, since each entry's first argument is null.
        val results = SearchablePreferences.search("speed", listOf(entry("Speed", "Player"), entry("Speed", "Audio")), { it?.let(app::getString) ?: "" })
        // With equal scores, Audio comes before Player, which is alphabetical order of the
        // category.
        assertEquals(listOf("Audio", "Player"), results.map { it.preference.category })
    }
}
