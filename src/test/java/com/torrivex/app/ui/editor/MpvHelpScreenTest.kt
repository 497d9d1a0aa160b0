/*
 * Renders ConfigEditorScreen for MPV_CONF with a Koin graph holding only AdvancedPreferences and
 * opens its help in setUp. The tests then exercise the help screen's search and kind filter. Each
 * test starts on the help screen, with its first section's heading already shown, and reads
 * results from visible text and the clipboard.
 */
package com.torrivex.app.ui.editor

import android.app.Application
import android.content.ClipboardManager
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.preferences.ConfigEditorScreen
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

/** The mpv.conf editor's help action opens the searchable mpv reference. */
@RunWith(RobolectricTestRunner::class)
class MpvHelpScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The graph holds just this single, over the Android preference store, and is stopped in
        // tearDown.
        startKoin { modules(module { single { AdvancedPreferences(AndroidPreferenceStore(app)) } }) }
        val backStack = NavBackStack<NavKey>(ConfigEditorScreen(ConfigEditorScreen.ConfigType.MPV_CONF))
        // Reading backStack.last() inside the composition lets the screen pushed by the help
        // action replace the editor.
        rule.setContent { CompositionLocalProvider(LocalBackStack provides backStack) { (backStack.last() as Screen).Content() } }
        rule.onNode(hasContentDescription(app.getString(R.string.ui_help))).performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("mpv.conf \u2014 Video")).fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun tearDown() = stopKoin().let { }

    @Test
    fun searchingFindsACommandAcrossSections() {
        // The one text field is the search box; the query finds the command even though it is not
        // in the first section.
        rule.onNode(hasSetTextAction()).performTextInput("playlist-next")
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("playlist-next [weak|force]")).fetchSemanticsNodes().isNotEmpty() }
        // While a query is active, the first section's heading is not shown.
        assertEquals(0, rule.onAllNodes(hasText("mpv.conf \u2014 Video")).fetchSemanticsNodes().size)
    }

    @Test
    fun theKindFilterKeepsJsFunctionsAndATapCopiesTheCallWithoutArguments() {
        // Selecting the JS API kind hides entries of other kinds, such as vo=<driver>.
        rule.onNodeWithText("JS API").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("mp.command(command)")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, rule.onAllNodes(hasText("vo=<driver>")).fetchSemanticsNodes().size)
        // The tap copies the call with its argument list emptied: mp.command(command) becomes
        // mp.command().
        rule.onNodeWithText("mp.command(command)").performClick()
        // Robolectric's clipboard service keeps the clip, so primaryClip can be read back.
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("mp.command()", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }
}
