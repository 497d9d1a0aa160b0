/*
 * Renders the advanced settings screen under Robolectric against a Koin graph built by hand over
 * one AndroidPreferenceStore. The tests find rows by their texts, drive them, and read back what
 * the rows stored. setUp opens a fresh database and starts Koin, and tearDown stops Koin and
 * closes the database, so every test gets its own global graph. The advanced and ytdl fields are
 * the same instances Koin hands to the screen, so assertions on them see exactly what the UI
 * wrote. Navigation is checked on a NavBackStack passed in through LocalBackStack.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.utils.LocalBackStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.performScrollTo
import com.torrivex.app.ui.player.ytdlp.YtdlPlaylistMode
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdvancedPreferencesScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One store backs every preferences object here and in the Koin module, so a value a test sets
     * is the value the screen reads.
     */
    private val store = AndroidPreferenceStore(app)
    private val advanced = AdvancedPreferences(store)
    private val ytdl = YtdlPreferences(store)
    /**
     * Opened in setUp rather than at construction, so each test gets its own database and can
     * close it afterwards.
     */
    private lateinit var db: MpvRxDatabase

    @Before
    fun setUp() {
        db = MpvRxDatabase.build(app)
        // Koin is global, and starting it again without the stopKoin in tearDown would fail, so
        // setUp and tearDown must stay paired.
        startKoin {
            modules(module {
                // Registers the field itself rather than a new instance, so the test's assertions
                // and the screen share one object.
                single { advanced }
                single { SettingsManager(app, store, db) }
                single { FoldersPreferences(store) }
                single { SubtitlesPreferences(store) }
                single { ytdl }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    /**
     * Edits the save overlay delay through its dialog. It scrolls the first scrollable container
     * until the row is composed, taps the row, replaces the first text field's content with text,
     * and confirms with OK. Each lookup takes the first match, so it relies on the dialog's field
     * being the first settable node.
     */
    private fun setDelay(text: String) {
        val title = app.getString(R.string.pref_advanced_save_overlay_delay_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(text)
        rule.onAllNodes(hasText(app.getString(R.string.generic_ok)) and hasClickAction())[0].performClick()
    }

    @Test
    fun theSaveOverlayDelayIsStoredAndTextThatIsNoNumberFallsBackToFive() {
        val backStack = NavBackStack<NavKey>(AdvancedPreferencesScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { AdvancedPreferencesScreen.Content() }
        }
        setDelay("12")
        // runOnIdle waits until recomposition and effects have settled before the stored value is
        // read.
        rule.runOnIdle { assertEquals(12, advanced.saveFibSchedulerDelay.get()) }
        // After 12 was stored, a non-numeric entry must leave 5 rather than keep 12, so the
        // fallback does not fall back to the previous value.
        setDelay("soon")
        rule.runOnIdle { assertEquals(5, advanced.saveFibSchedulerDelay.get()) }
    }

    @Test
    fun manageLuaScriptsOpensTheScriptsList() {
        // The base folder is set and scripts are enabled before composing, so the manage row can
        // show a count of the two selected scripts.
        FoldersPreferences(store).baseStorageFolder.set("/storage/emulated/0/mpv")
        advanced.enableLuaScripts.set(true)
        advanced.selectedLuaScripts.set(setOf("a.lua", "b.lua"))
        val backStack = NavBackStack<NavKey>(AdvancedPreferencesScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { AdvancedPreferencesScreen.Content() }
        }
        val title = app.getString(R.string.pref_manage_lua_scripts_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        // The plural summary is formatted with 2, the size of the selected set; assertExists fails
        // if the shown text differs.
        rule.onNode(hasText(app.getString(R.string.pref_manage_scripts_summary_plural, 2))).assertExists()
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
        // The tap must push LuaScriptsScreen onto the back stack passed in through LocalBackStack.
        rule.runOnIdle { assertEquals(LuaScriptsScreen, backStack.last()) }
    }

    /**
     * enableLuaScripts is left as stored, so the row shows the disabled summary, and tapping its
     * title must leave AdvancedPreferencesScreen on top with nothing pushed.
     */
    @Test
    fun withLuaScriptsOffTheManageEntrySaysSoAndOpensNothing() {
        FoldersPreferences(store).baseStorageFolder.set("/storage/emulated/0/mpv")
        val backStack = NavBackStack<NavKey>(AdvancedPreferencesScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { AdvancedPreferencesScreen.Content() }
        }
        val summary = app.getString(R.string.pref_manage_scripts_summary_disabled)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(summary))
        // onNode requires exactly one node with the title and fails if there are several.
        rule.onNode(hasText(app.getString(R.string.pref_manage_lua_scripts_title))).performClick()
        rule.runOnIdle { assertEquals(AdvancedPreferencesScreen, backStack.last()) }
    }

    @Test
    fun ytDlpManagerOpensItsSettingsWhereWriteSubtitlesTheirLanguagesAndThePlaylistModeAreStored() {
        // Set before composing, so the yt-dlp screen starts with en and fr to offer.
        SubtitlesPreferences(store).preferredLanguages.set("en, fr")
        val backStack = NavBackStack<NavKey>(AdvancedPreferencesScreen)
        rule.setContent {
            // Unlike the other tests, the content renders whichever screen is on top of the back
            // stack. That way the push to YtdlpSettingsScreen is composed and its rows can be
            // tapped.
            CompositionLocalProvider(LocalBackStack provides backStack) { backStack.last().let { (it as com.torrivex.app.presentation.Screen).Content() } }
        }
        val title = app.getString(R.string.ui_yt_dlp_manager)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
        rule.runOnIdle { assertEquals(YtdlpSettingsScreen, backStack.last()) }
        rule.onAllNodes(hasText(app.getString(R.string.ui_write_subtitles)) and hasClickAction())[0].performClick()
        // One tap on the write subtitles row must leave writeSubs true.
        rule.runOnIdle { assertEquals(true, ytdl.writeSubs.get()) }
        // The subtitle languages offered are the preferred ones; the playlist chips store their mode.
        rule.onAllNodes(hasText("fr") and hasClickAction())[0].performScrollTo().performClick()
        rule.onAllNodes(hasText(YtdlPlaylistMode.UNLIMITED.label) and hasClickAction())[0].performScrollTo().performClick()
        rule.runOnIdle {
            // Tapping fr alone must store a set holding only fr, even though en is preferred too.
            assertEquals(setOf("fr"), ytdl.subtitleLanguages.get())
            // The playlist mode is stored as the enum's ordinal, so reordering YtdlPlaylistMode
            // would change what stored values mean.
            assertEquals(YtdlPlaylistMode.UNLIMITED.ordinal, ytdl.playlistMode.get())
        }
    }
}
