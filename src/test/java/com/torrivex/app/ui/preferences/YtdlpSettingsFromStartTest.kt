/*
 * Seeds an installed yt-dlp in the app's files directory, then goes from the app's launch to
 * Advanced and into the yt-dlp manager. The remove button must first bring up a warning dialog.
 * Only after its OK is pressed does the test wait for the binary file to be gone from disk. Each
 * step waits up to five seconds for its node before acting on it.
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
import com.torrivex.app.startRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** From the start: settings -> Advanced -> yt-dlp manager; its remove button asks first (the dialog flag is PreferencesScreenStateLambda 7), and OK deletes the installed yt-dlp. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class YtdlpSettingsFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun removingTheInstalledYtdlpAsksAndThenDeletesIt() {
        // Parent folders are created first so writeText has a directory to write into; only the
        // file's existence matters to the final wait.
        val binary = File(app.filesDir, "ytdlp/yt-dlp").apply { parentFile!!.mkdirs(); writeText("#!/usr/bin/env python3\n") }
        File(binary.parentFile, "channel").writeText("STABLE")
        rule.openSettingsEntry(app.getString(R.string.pref_advanced))
        val manager = app.getString(R.string.ui_yt_dlp_manager)
        // Advanced's list is waited for here because openSettingsEntry only waits for the settings
        // home to disappear.
        rule.waitUntil(5_000) { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(manager) and hasClickAction())
        rule.onAllNodes(hasText(manager) and hasClickAction())[0].performClick()
        val remove = app.getString(R.string.ui_clear_yt_dlp_binary)
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription(remove) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // The remove control is found by its content description, not by visible text.
        rule.onAllNodes(hasContentDescription(remove) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.ui_clear_ytdlp_warning))).fetchSemanticsNodes().isNotEmpty() }
        // The first-start notice's OK was already pressed inside openSettingsFromHome, so the
        // first clickable OK now is the warning dialog's.
        rule.onAllNodes(hasText(app.getString(android.R.string.ok)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { !binary.exists() }
    }
}
