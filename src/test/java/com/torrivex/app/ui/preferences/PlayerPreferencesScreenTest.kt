/*
 * Hosts the player settings screen on its own, with Koin holding preference objects built on one
 * AndroidPreferenceStore. The test taps the row that swaps the volume and brightness sliders and
 * checks the stored gesture setting. It reads the result through a new GesturePreferences on the
 * same store, which shows the value reached storage and is not held only by an object the screen
 * keeps.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.GesturePreferences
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

/** The player settings write the values the player reads. */
@RunWith(RobolectricTestRunner::class)
class PlayerPreferencesScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Shared by every preference object here, which is what lets a fresh GesturePreferences see
     * the screen's write.
     */
    private val store = AndroidPreferenceStore(app)

    @Before
    fun setUp() {
        startKoin { modules(module { single { PlayerPreferences(store) }; single { AudioPreferences(store) }; single { AdvancedPreferences(store) } }) }
    }

    @After
    fun tearDown() = stopKoin().let { }

    @Test
    fun swapSlidersStoresTheGestureSettingThePlayerReads() {
        // The stack holds the settings home below the player screen, as it would after navigating
        // there from home.
        val backStack = NavBackStack<NavKey>(PreferencesScreen, PlayerPreferencesScreen)
        rule.setContent { CompositionLocalProvider(LocalBackStack provides backStack) { PlayerPreferencesScreen.Content() } }
        val title = app.getString(R.string.swap_the_volume_and_brightness_slider)
        // The row may sit below the first screenful, so it is scrolled into the composed list
        // before the tap.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
        rule.runOnIdle { assertEquals(true, GesturePreferences(store).swapVolumeAndBrightness.get()) }
    }
}
