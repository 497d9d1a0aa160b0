/*
 * Hosts the settings home with a back stack holding only PreferencesScreen, and a Koin module
 * holding one SecureFolderPreferences. One test taps the decoder entry and expects
 * DecoderPreferencesScreen on top of the stack. The other hides the secure folder entry in storage
 * before composing and expects no node with its title.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.SecureFolderPreferences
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

/** The settings home (phone layout) opens the picked screen and leaves out a hidden secure folder. */
@RunWith(RobolectricTestRunner::class)
class PreferencesScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val secureFolder = SecureFolderPreferences(AndroidPreferenceStore(app))
    /**
     * Shared by show and the assertions, so the test sees what the screen pushes.
     */
    private val backStack = NavBackStack<NavKey>(PreferencesScreen)

    @Before
    fun setUp() {
        startKoin { modules(module { single { secureFolder } }) }
    }

    @After
    fun tearDown() = stopKoin().let { }

    /**
     * Each test calls this once, after changing any preference it needs, so the screen composes
     * with that state.
     */
    private fun show() = rule.setContent {
        CompositionLocalProvider(LocalBackStack provides backStack) { PreferencesScreen.Content() }
    }

    @Test
    fun pickingAnEntryOpensItsScreen() {
        show()
        rule.onAllNodes(hasText(app.getString(R.string.pref_decoder)) and hasClickAction())[0].performClick()
        // last() is the top of the stack, which is the entry the tap pushed.
        rule.runOnIdle { assertEquals(DecoderPreferencesScreen, backStack.last()) }
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp") // tall enough for every entry to be composed
    fun aHiddenSecureFolderHasNoEntry() {
        // Set before show, so the first composition already reads the hidden flag.
        secureFolder.isEntryPointHidden.set(true)
        show()
        rule.onAllNodes(hasText(app.getString(R.string.secure_folder_title))).assertCountEquals(0)
    }
}
