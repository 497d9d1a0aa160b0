/*
 * Checks the logging parts of the Advanced settings from the app's start: the verbose logging
 * switch stores its value, Dump logs starts CrashActivity in debug log mode, and the log viewer's
 * pause, search, level chip, share, save and clear act on its entries. The third test points
 * Robolectric's ShadowLog at the file named by the ROBOLECTRIC_LOG_FILE environment variable,
 * writing in logcat's threadtime form, so the viewer's logcat read sees the entries the test logs.
 * A finally block restores ShadowLog and deletes the file, even when an assertion fails.
 */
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
import org.robolectric.shadows.ShadowLog
import android.content.Intent
import android.os.Environment
import android.os.Process
import android.util.Log
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertTrue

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
        // The preference is written after the click, so the check polls.
        rule.waitUntil(5_000) { preferences.verboseLogging.get() }
    }

    @Test
    fun dumpLogsOpensTheLogViewerAndItsPauseToggles() {
        openAdvanced()
        val dumpLogs = app.getString(R.string.pref_advanced_dump_logs_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(dumpLogs))
        rule.onAllNodes(hasText(dumpLogs) and hasClickAction())[0].performClick()
        rule.waitForIdle()
        // The click only records the started intent; the activity is built from it below.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, started.component?.className)
        // The viewer is told to show debug logs through a boolean extra named debug_logs_mode.
        assertEquals(true, started.getBooleanExtra("debug_logs_mode", false))

        // Robolectric builds and starts CrashActivity from that intent so its content is composed.
        Robolectric.buildActivity(CrashActivity::class.java, started).setup()
        // The viewer's title starts with "Debug logs (" followed by its counts.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Debug logs (", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription("Pause") and hasClickAction()).performClick()
        // After a pause the toggle's description changes to Resume.
        rule.onNode(hasContentDescription("Resume") and hasClickAction()).assertExists()
    }

    /**
     * Waits up to 10 seconds until the text's presence matches shown, so it also waits for text to
     * disappear.
     */
    private fun waitForText(text: String, shown: Boolean = true) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == shown }

    /**
     * Opens the overflow menu described as More, then clicks the labelled item.
     */
    private fun menuItem(label: String) {
        rule.onNode(hasContentDescription("More") and hasClickAction()).performClick()
        rule.onNode(hasText(label) and hasClickAction()).performClick()
    }

    /** The viewer lists what the app logged (read through `logcat`); search, level chips, share, save and clear act on it. */
    @Test
    fun theLogViewerSearchesFiltersSharesSavesAndClears() {
        // The host's log stream in logcat's threadtime form, which the `logcat` stand-in prints.
        val logFile = File(System.getenv("ROBOLECTRIC_LOG_FILE")).apply { parentFile?.mkdirs(); writeText("") }
        // Each line starts with the date and time, process id and thread id as threadtime prints
        // them; Locale.US keeps the digits in a fixed format.
        ShadowLog.setTimeSupplier { "${SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(Date())}  ${Process.myPid()}  ${Process.myTid()}" }
        // Appends with auto-flush, so each entry reaches the file before the viewer reads it.
        ShadowLog.stream = PrintStream(FileOutputStream(logFile, true), true)
        try {
            // One info and one error entry with different tags that share the Probe prefix.
            Log.i("ProbeLoader", "loaded clip.mp4")
            Log.e("ProbeShare", "connection refused")
            openAdvanced()
            val dumpLogs = app.getString(R.string.pref_advanced_dump_logs_title)
            rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(dumpLogs))
            rule.onAllNodes(hasText(dumpLogs) and hasClickAction())[0].performClick()
            rule.waitForIdle()
            // The viewer activity is kept to read what it starts and where it saves files.
            val viewer = Robolectric.buildActivity(CrashActivity::class.java, shadowOf(rule.activity).nextStartedActivity).setup().get()

            // The search matches tags and messages; the title counts the shown entries.
            rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // "ProbeLoader" matches only the info entry, so the title shows 1 as its shown count.
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("ProbeLoader")
            waitForText("loaded clip.mp4")
            rule.onNode(hasText("Debug logs (1/", substring = true)).assertExists()
            // "Probe" matches both tags, so the shown count becomes 2.
            rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Probe")
            waitForText("connection refused")
            rule.onNode(hasText("Debug logs (2/", substring = true)).assertExists()

            // The chip's text is "Error" followed by a count, such as "Error 1"; the count can
            // vary, so the match uses a regex rather than a fixed string.
            val errorChip = SemanticsMatcher("the Error level chip") { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("Error \\d+").matches(it.text) }
            }
            // Clicking the chip hides error entries while the info entry stays.
            rule.onNode(errorChip and hasClickAction()).performClick()
            waitForText("connection refused", shown = false)
            rule.onNode(hasText("loaded clip.mp4")).assertExists()

            menuItem("Share")
            // Share starts a chooser whose wrapped intent carries the text as EXTRA_TEXT.
            val shared = shadowOf(viewer).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            val text = shared.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
            // The shared text holds the shown info line but not the hidden error, so share uses
            // the filtered list.
            assertTrue(text.contains("I/ProbeLoader: loaded clip.mp4") && !text.contains("connection refused"))

            menuItem("Save")
            // Save writes one file whose name starts with mpvrx-debug- into the app's Downloads
            // folder; single fails if there is none or more than one.
            val saved = viewer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single { it.name.startsWith("mpvrx-debug-") }
            assertTrue(saved.readText().contains("I/ProbeLoader: loaded clip.mp4"))

            menuItem("Clear")
            // Clear empties the viewer, so even the info entry disappears.
            waitForText("loaded clip.mp4", shown = false)
        } finally {
            // Resetting the stream and time supplier keeps later tests from writing into the
            // deleted file.
            ShadowLog.stream = null
            ShadowLog.setTimeSupplier(null)
            logFile.delete()
        }
    }
}
