/*
 * Tests the mpv.conf editor, the Lua script editor and the script list screen against a temporary
 * folder exposed as a config folder through FolderDocumentsProvider. setUp stores the provider's
 * URI in AdvancedPreferences and points root at the "root" subfolder of the temporary folder,
 * where the screens' files are expected to appear; Koin supplies that single AdvancedPreferences
 * instance. Each test writes its scripts straight to disk with script(), shows one screen through
 * show(), clicks through it, and then checks the files on disk or the stored preferences.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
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
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.Uri
import java.io.File

/** The mpv.conf editor and the script editor write their files into the chosen config folder. */
@RunWith(RobolectricTestRunner::class)
class ConfigFolderEditorsTest {
    @get:Rule
    val rule = createHostedComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val advanced = AdvancedPreferences(AndroidPreferenceStore(app))
    private lateinit var root: File

    @Before
    fun setUp() {
        // The URI returned by install is what the screens treat as the chosen config folder.
        advanced.mpvConfStorageUri.set(FolderDocumentsProvider.install(tmp.root).toString())
        root = File(tmp.root, "root")
        startKoin { modules(module { single { advanced } }) }
    }

    @After
    fun tearDown() = stopKoin().let { }

    private fun show(screen: Screen): NavBackStack<NavKey> {
        // PreferencesScreen sits below the shown screen, so the screen is not the back stack's
        // only entry; the stack is returned so a test can inspect where navigation went.
        val backStack = NavBackStack<NavKey>(PreferencesScreen, screen)
        rule.setContent { CompositionLocalProvider(LocalBackStack provides backStack) { screen.Content() } }
        return backStack
    }

    /**
     * Matches every clickable node with the Button role; tests pick these by position, so adding
     * or reordering buttons changes which one is clicked.
     */
    private fun topBarButtons() = rule.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

    @Test
    fun savingMpvConfWritesItIntoTheConfigFolder() {
        advanced.mpvConf.set("profile=fast")
        show(ConfigEditorScreen(ConfigEditorScreen.ConfigType.MPV_CONF))
        rule.onNode(hasContentDescription(app.getString(R.string.ui_save))).performClick()
        // Saving writes the file asynchronously, so the check polls; takeIf avoids reading the
        // file before it exists.
        rule.waitUntil(5_000) { File(root, "mpv.conf").takeIf { it.exists() }?.readText() == "profile=fast" }
    }

    /**
     * Creates the scripts folder under root if needed and writes the script text there.
     */
    private fun script(name: String, text: String) = File(root, "scripts/$name").also { it.parentFile!!.mkdirs(); it.writeText(text) }

    @Test
    fun aRenamedScriptReplacesItsOldFile() {
        script("old.lua", "mp.msg.info('hi')")
        show(LuaScriptEditorScreen("old.lua"))
        // waitForIdle does not wait for work on the IO dispatcher, so the sleep gives the read
        // time to finish before the fields are used.
        Thread.sleep(300) // the file is read on the IO dispatcher
        rule.waitForIdle()
        // The first text field holds the script's name; it is set without an extension.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("new")
        // The JS chip picks the extension, so the renamed file becomes new.js.
        rule.onNode(hasText("JS") and hasClickAction()).performClick()
        // Clicks the last Button-role node, which commits the rename.
        topBarButtons().let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        // The old file must be gone as well as the new one written, and the check below confirms
        // the content moved with it.
        rule.waitUntil(5_000) { File(root, "scripts/new.js").exists() && !File(root, "scripts/old.lua").exists() }
        assertEquals("mp.msg.info('hi')", File(root, "scripts/new.js").readText())
    }

    @Test
    fun deletingAScriptRemovesItsFile() {
        val file = script("gone.lua", "-- x")
        show(LuaScriptEditorScreen("gone.lua"))
        // The third Button-role node asks for deletion, and the OK button of the dialog that
        // follows confirms it.
        topBarButtons()[2].performClick()
        rule.onNode(hasText(app.getString(R.string.generic_ok)) and hasClickAction()).performClick()
        rule.waitUntil(5_000) { !file.exists() }
    }

    @Test
    fun tickingAScriptInTheListSelectsItForMpv() {
        script("skip.lua", "-- x")
        // The script runtime is on so the list lets the script be ticked.
        advanced.enableLuaScripts.set(true)
        show(LuaScriptsScreen)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("skip.lua")).fetchSemanticsNodes().isNotEmpty() }
        // The only script gives the only checkbox, whose tick must store its file name.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox))[0].performClick()
        rule.runOnIdle { assertEquals(setOf("skip.lua"), advanced.selectedLuaScripts.get()) }
    }

    @Test
    fun theRuntimeCardsSwitchTurnsTheScriptsOn() {
        script("skip.lua", "-- x")
        show(LuaScriptsScreen)
        // The summary joins the disabled text and the available-script count with a middle dot;
        // with one script on disk the count is 1.
        val off = app.getString(R.string.pref_manage_scripts_summary_disabled) + " \u00b7 " + app.getString(R.string.lua_scripts_available, 1)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(off)).fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one Switch on the screen, the runtime card's.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch)).performClick()
        rule.runOnIdle { assertEquals(true, advanced.enableLuaScripts.get()) }
        // Once enabled with nothing ticked, the summary changes to the none-selected text with the
        // same count.
        rule.onNode(hasText(app.getString(R.string.pref_manage_scripts_summary_none) + " \u00b7 " + app.getString(R.string.lua_scripts_available, 1))).assertExists()
    }

    @Test
    fun withoutAConfigFolderTheListSaysSoAndShowsNoScripts() {
        script("skip.lua", "-- x")
        // An empty URI means no config folder, so the script written to disk must not be listed.
        advanced.mpvConfStorageUri.set("")
        show(LuaScriptsScreen)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.lua_no_mpv_folder))).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("skip.lua")).assertDoesNotExist()
    }

    /**
     * Waits for the row, then collects the Button-role nodes under any ancestor that has the named
     * text as a child, in order; the tests use index 0 to share and index 1 to edit.
     */
    private fun scriptRowButtons(name: String): List<androidx.compose.ui.test.SemanticsNodeInteraction> {
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(name)).fetchSemanticsNodes().isNotEmpty() }
        val buttons = rule.onAllNodes(hasAnyAncestor(hasAnyChild(hasText(name))) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        return List(buttons.fetchSemanticsNodes().size) { buttons[it] }
    }

    @Test
    fun aScriptRowsEditButtonOpensItInTheEditor() {
        script("skip.lua", "-- x")
        val backStack = show(LuaScriptsScreen)
        scriptRowButtons("skip.lua")[1].performClick()
        // Editing pushes a LuaScriptEditorScreen for that file onto the back stack.
        rule.runOnIdle { assertEquals(LuaScriptEditorScreen("skip.lua"), backStack.last()) }
    }

    @Test
    fun aScriptRowsShareButtonHandsTheFileToTheChooser() {
        script("skip.lua", "-- x")
        show(LuaScriptsScreen)
        scriptRowButtons("skip.lua")[0].performClick()
        // The share button starts a chooser activity, recorded by Robolectric on the application.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val stream = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading through the shared stream URI proves the chooser carries the script's own
        // content.
        assertEquals("-- x", app.contentResolver.openInputStream(stream)!!.bufferedReader().readText())
    }
}
