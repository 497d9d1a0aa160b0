package com.torrivex.app.ui.preferences

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.DocumentsContract
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.startRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** From the start: settings -> Advanced -> the config card: its input.conf entry opens its editor, whose save writes the file into the config folder; its mpv.conf entry shows the folder's file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AdvancedConfigFilesFromStartTest {
    @get:Rule
    val rule = startRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Points the config folder at [tmp] and opens settings -> Advanced from Home, scrolled to the config card's input.conf entry. */
    private fun openAdvancedWithConfigFolder(advanced: AdvancedPreferences) {
        val folder = FolderDocumentsProvider.install(tmp.root).toString()
        GlobalContext.get().get<FoldersPreferences>().baseStorageFolder.set(folder)
        advanced.mpvConfStorageUri.set(folder)
        rule.openSettingsEntry(app.getString(R.string.pref_advanced))
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(app.getString(R.string.pref_advanced_input_conf)))
    }

    @Test
    fun theInputConfEntryOpensItsEditorAndSavesIntoTheConfigFolder() {
        val advanced = GlobalContext.get().get<AdvancedPreferences>()
        advanced.inputConf.set("SPACE cycle pause")
        openAdvancedWithConfigFolder(advanced)
        val entry = app.getString(R.string.pref_advanced_input_conf)
        rule.onAllNodes(hasText(entry) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription(app.getString(R.string.ui_save))).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription(app.getString(R.string.ui_save))).performClick()
        rule.waitUntil(5_000) { File(tmp.root, "root/input.conf").takeIf { it.exists() }?.readText() == "SPACE cycle pause" }
    }

    /** The config card reads mpv.conf from the config folder into its entry and the stored setting. */
    @Test
    fun theMpvConfEntryShowsTheFolderFilesFirstLine() {
        File(tmp.root, "root").mkdirs()
        File(tmp.root, "root/mpv.conf").writeText("profile=fast\nhwdec=auto")
        val advanced = GlobalContext.get().get<AdvancedPreferences>()
        advanced.mpvConf.set("")
        openAdvancedWithConfigFolder(advanced)
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("profile=fast")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("profile=fast\nhwdec=auto", advanced.mpvConf.get())
    }

    /** S17b: Advanced's Manage Lua scripts row lists the config folder's scripts; one ticked there is stored for mpv to load. */
    @Test
    fun aScriptTickedInTheManagedListIsSelectedForMpv() {
        val advanced = openManagedScripts("skip.lua", "-- x")
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox))[0].performClick()
        rule.waitUntil(5_000) { advanced.selectedLuaScripts.get() == setOf("skip.lua") }
    }

    /** With scripts on and [script] holding [text] in the config folder: Settings -> Advanced -> Manage Lua scripts, once the list shows it. */
    private fun openManagedScripts(script: String, text: String): AdvancedPreferences {
        File(tmp.root, "root/scripts").mkdirs()
        File(tmp.root, "root/scripts/$script").writeText(text)
        val advanced = GlobalContext.get().get<AdvancedPreferences>()
        advanced.enableLuaScripts.set(true)
        openAdvancedWithConfigFolder(advanced)
        val manage = hasText(app.getString(R.string.pref_manage_lua_scripts_title)) and hasClickAction()
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(manage)
        rule.onAllNodes(manage)[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(script)).fetchSemanticsNodes().isNotEmpty() }
        return advanced
    }

    /** S17a: a listed script's edit button opens its editor; renamed there to a JS file and saved, it replaces the old file. */
    @Test
    fun aScriptRenamedInItsEditorIsSavedUnderTheNewName() {
        openManagedScripts("old.lua", "mp.msg.info('hi')")
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        rule.onAllNodes(hasAnyAncestor(hasAnyChild(hasText("old.lua"))) and button)[1].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("JS") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        Thread.sleep(300) // the file is read on the IO dispatcher
        rule.waitForIdle()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("new")
        rule.onNode(hasText("JS") and hasClickAction()).performClick()
        rule.onAllNodes(button).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        rule.waitUntil(5_000) { File(tmp.root, "root/scripts/new.js").exists() && !File(tmp.root, "root/scripts/old.lua").exists() }
        assertEquals("mp.msg.info('hi')", File(tmp.root, "root/scripts/new.js").readText())
    }

    /** Advanced's export writes the settings to the picked document; after a change, importing that document brings the exported value back. */
    @Test
    fun settingsExportedAndImportedAgainComeBack() {
        val advanced = GlobalContext.get().get<AdvancedPreferences>()
        advanced.inputConf.set("SPACE cycle pause")
        openAdvancedWithConfigFolder(advanced)
        val tree = FolderDocumentsProvider.install(tmp.root)
        val document = DocumentsContract.buildDocumentUriUsingTree(tree, "root/settings.xml")
        pickDocument(R.string.pref_export_settings_title, document)
        rule.waitUntil(5_000) { File(tmp.root, "root/settings.xml").takeIf { it.exists() }?.readText()?.contains("SPACE cycle pause") == true }
        advanced.inputConf.set("q quit")
        pickDocument(R.string.pref_import_settings_title, document)
        rule.waitUntil(5_000) { advanced.inputConf.get() == "SPACE cycle pause" }
    }

    /** Taps the Advanced row titled [title] and answers the document picker it starts with [document]. */
    private fun pickDocument(title: Int, document: android.net.Uri) {
        val row = hasText(app.getString(title)) and hasClickAction()
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(row)
        rule.onAllNodes(row)[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        val activity = shadowOf(rule.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(document))
        rule.waitForIdle()
    }
}
