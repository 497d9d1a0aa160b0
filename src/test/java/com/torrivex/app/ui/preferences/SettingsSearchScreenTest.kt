package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.presentation.Screen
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

/** S1: the settings home's search finds a setting by words of its title and opens its screen with the row marked. */
@RunWith(RobolectricTestRunner::class)
class SettingsSearchScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AndroidPreferenceStore(app)

    @Before
    fun setUp() {
        startKoin { modules(module { single { SecureFolderPreferences(store) }; single { GesturePreferences(store) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        SettingsSearchNavigation._target.value = null
    }

    @Test
    fun searchFindsATitleByItsWordsAndOpensItsScreen() {
        val backStack = NavBackStack<NavKey>(PreferencesScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { (backStack.last() as Screen).Content() }
        }
        rule.onAllNodes(hasContentDescription(app.getString(R.string.settings_search_title)) and hasClickAction())[0].performClick()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("seek DOUBLE")
        val title = app.getString(R.string.pref_player_double_tap_seek_duration)
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
        rule.runOnIdle {
            assertEquals(GesturePreferencesScreen, backStack.last())
            assertEquals("res:${R.string.pref_player_double_tap_seek_duration}", (SettingsSearchNavigation.target.value as SettingsSearchTarget).key)
        }
    }
}
