/*
 * Checks that MpvrxTheme follows the appearance preferences by reading MaterialTheme's background
 * colour after each change. Dark mode gives the dark scheme and stores "Dark" under pref_dark_mode
 * in the default preferences file. AMOLED mode then switches the background to pure black, and
 * Light mode wins even while AMOLED stays on. Koin is started inside the test with this
 * preferences instance and stopped afterwards.
 */
package com.torrivex.app.ui.theme

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MpvrxThemeTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built directly on the store and handed to Koin, so the values set here are the ones the
     * theme reads.
     */
    private val preferences = AppearancePreferences(AndroidPreferenceStore(context))

    @After
    fun tearDown() = stopKoin()

    @Test
    fun darkModePreferenceSwitchesTheColourScheme() {
        // Koin must be started before setContent, because the theme resolves the preferences while
        // it composes.
        startKoin { modules(module { single { preferences } }) }
        var background = Color.Unspecified
        // Written on every recomposition, so this always holds the latest background.
        rule.setContent { MpvrxTheme { background = MaterialTheme.colorScheme.background } }

        preferences.darkMode.set(DarkMode.Dark)
        rule.waitForIdle()
        assertEquals(DarkAppColorScheme.background, background)
        // Default shared preferences live in the file named packageName + "_preferences", and the
        // enum is stored by its name.
        val stored = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        assertEquals("Dark", stored.getString("pref_dark_mode", null))

        // AMOLED on top of dark mode swaps in the pure black background.
        preferences.amoledMode.set(true)
        rule.waitForIdle()
        assertEquals(Color(ColorKt.backgroundPureBlack), background)

        // AMOLED is still on at this point, yet the light scheme's background wins.
        preferences.darkMode.set(DarkMode.Light)
        rule.waitForIdle()
        assertEquals(LightAppColorScheme.background, background)
    }
}
