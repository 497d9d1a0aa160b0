package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.presentation.crash.CrashActivity
import com.torrivex.app.startRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the start: settings -> Advanced; the logging card stores verbose logging, and Dump logs opens the debug log viewer, whose pause toggle runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DebugLogsFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openAdvanced() {
        rule.openSettingsEntry(app.getString(R.string.pref_advanced))
    }

    @Test
    fun verboseLoggingSwitchStoresTheSetting() {
        openAdvanced()
        val verbose = app.getString(R.string.pref_advanced_verbose_logging_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(verbose))
        rule.onAllNodes(hasText(verbose) and hasClickAction())[0].performClick()
        val preferences = GlobalContext.get().get<AdvancedPreferences>()
        rule.waitUntil(5_000) { preferences.verboseLogging.get() }
    }

    @Test
    fun dumpLogsOpensTheLogViewerAndItsPauseToggles() {
        openAdvanced()
        val dumpLogs = app.getString(R.string.pref_advanced_dump_logs_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(dumpLogs))
        rule.onAllNodes(hasText(dumpLogs) and hasClickAction())[0].performClick()
        rule.waitForIdle()
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, started.component?.className)
        assertEquals(true, started.getBooleanExtra("debug_logs_mode", false))

        Robolectric.buildActivity(CrashActivity::class.java, started).setup()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Debug logs (0/0)")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription("Pause") and hasClickAction()).performClick()
        rule.onNode(hasContentDescription("Resume") and hasClickAction()).assertExists()
    }
}
