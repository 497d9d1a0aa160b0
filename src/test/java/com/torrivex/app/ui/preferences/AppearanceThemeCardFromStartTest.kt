/*
 * Starts the whole App with native graphics and opens the theme card in the Appearance settings.
 * The tests then tap its dark mode buttons, palette picker and AMOLED switch, and poll the
 * AppearancePreferences held by Koin for the stored values. openThemeCard first checks that the
 * header shows the default pair, system dark mode and the app default palette. It then expands the
 * card and waits for its options before returning the preferences, so each test starts from an
 * open card.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.startRule
import com.torrivex.app.ui.theme.AppTheme
import com.torrivex.app.ui.theme.DarkMode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** From the start: settings -> Appearance -> the theme card (AppearanceThemeSectionContent, JellyfinContentLambda18 3). */
@RunWith(RobolectricTestRunner::class)
// A dark mode or theme change plays the reveal, which draws the screen to a bitmap as the device does.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class AppearanceThemeCardFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openThemeCard(): AppearancePreferences {
        rule.openSettingsEntry(app.getString(R.string.pref_appearance_title))
        // The header names the stored dark mode and palette; a tap opens the options.
        rule.onAllNodes(hasText(app.getString(R.string.theme_dark_mode_system) + " · " + app.getString(R.string.theme_app_default)))[0].assertExists()
        rule.onAllNodes(hasText(app.getString(R.string.pref_appearance_category_theme)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.theme_dark_mode_dark))).fetchSemanticsNodes().isNotEmpty() }
        // The type to fetch is inferred from the return type, AppearancePreferences.
        return GlobalContext.get().get()
    }

    @Test
    fun theDarkModeButtonsThePickerAndAmoledStoreTheTheme() {
        val prefs = openThemeCard()
        rule.onAllNodes(hasText(app.getString(R.string.theme_dark_mode_dark)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { prefs.darkMode.get() == DarkMode.Dark }
        // The header must then show the new dark mode with the palette unchanged.
        rule.waitUntil(5_000) {
            rule.onAllNodes(hasText(app.getString(R.string.theme_dark_mode_dark) + " · " + app.getString(R.string.theme_app_default)))
                .fetchSemanticsNodes().isNotEmpty()
        }
        // The reveal runs 750 ms; a tap during it is dropped.
        rule.mainClock.advanceTimeBy(1_000)
        val dynamic = app.getString(R.string.theme_app_dynamic)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(dynamic))
        rule.onAllNodes(hasText(dynamic) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { prefs.appTheme.get() == AppTheme.Dynamic }
        val amoled = app.getString(R.string.pref_appearance_amoled_mode_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(amoled))
        // In dark mode the AMOLED row must be enabled, so the tap reaches it.
        rule.onAllNodes(hasText(amoled) and hasClickAction())[0].assertIsEnabled().performClick()
        rule.waitUntil(5_000) { prefs.amoledMode.get() }
    }

    @Test
    fun lightModeTurnsTheAmoledSwitchOff() {
        val prefs = openThemeCard()
        // After light mode is picked, the AMOLED row must be disabled, whereas in dark mode it was
        // enabled.
        rule.onAllNodes(hasText(app.getString(R.string.theme_dark_mode_light)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { prefs.darkMode.get() == DarkMode.Light }
        val amoled = app.getString(R.string.pref_appearance_amoled_mode_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(amoled))
        rule.onAllNodes(hasText(amoled) and hasClickAction())[0].assertIsNotEnabled()
    }
}
