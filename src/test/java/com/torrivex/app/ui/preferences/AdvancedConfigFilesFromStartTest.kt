package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.startRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** From the start: settings -> Advanced -> the config card's input.conf entry opens its editor, whose save writes the file into the config folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AdvancedConfigFilesFromStartTest {
    @get:Rule
    val rule = startRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theInputConfEntryOpensItsEditorAndSavesIntoTheConfigFolder() {
        val folder = FolderDocumentsProvider.install(tmp.root).toString()
        val advanced = GlobalContext.get().get<AdvancedPreferences>()
        GlobalContext.get().get<FoldersPreferences>().baseStorageFolder.set(folder)
        advanced.mpvConfStorageUri.set(folder)
        advanced.inputConf.set("SPACE cycle pause")
        rule.openSettingsFromHome()
        val advancedTitle = app.getString(R.string.pref_advanced)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(advancedTitle) and hasClickAction())
        rule.onAllNodes(hasText(advancedTitle) and hasClickAction())[0].performClick()
        val entry = app.getString(R.string.pref_advanced_input_conf)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.pref_preferences))).fetchSemanticsNodes().isEmpty() }
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(entry))
        rule.onAllNodes(hasText(entry) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription(app.getString(R.string.ui_save))).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription(app.getString(R.string.ui_save))).performClick()
        rule.waitUntil(5_000) { File(tmp.root, "root/input.conf").takeIf { it.exists() }?.readText() == "SPACE cycle pause" }
    }
}
