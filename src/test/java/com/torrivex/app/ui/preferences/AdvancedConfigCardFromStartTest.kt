package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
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
import org.robolectric.annotation.Config
import java.io.File

/** From the start: settings -> Advanced; the config card reads mpv.conf from the config folder into its entry and the stored setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AdvancedConfigCardFromStartTest {
    @get:Rule
    val rule = startRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theMpvConfEntryShowsTheFolderFilesFirstLine() {
        val folder = FolderDocumentsProvider.install(tmp.root).toString()
        File(tmp.root, "root").mkdirs()
        File(tmp.root, "root/mpv.conf").writeText("profile=fast\nhwdec=auto")
        val advanced = GlobalContext.get().get<AdvancedPreferences>()
        GlobalContext.get().get<FoldersPreferences>().baseStorageFolder.set(folder)
        advanced.mpvConfStorageUri.set(folder)
        advanced.mpvConf.set("")
        rule.openSettingsFromHome()
        val advancedTitle = app.getString(R.string.pref_advanced)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(advancedTitle) and hasClickAction())
        rule.onAllNodes(hasText(advancedTitle) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.pref_preferences))).fetchSemanticsNodes().isEmpty() }
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(app.getString(R.string.pref_advanced_input_conf)))
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("profile=fast")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("profile=fast\nhwdec=auto", advanced.mpvConf.get())
    }
}
