package com.torrivex.app.network

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.startRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** N4 from the start: a web link played from the Network tab without yt-dlp asks to install it; a failed install shows its error in the progress dialog, whose button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class YtdlpInstallDialogFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aFailedInstallShowsItsErrorAndTheButtonClosesTheDialog() {
        // Nothing listens on port 1 of this machine: the download is refused.
        app.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE).edit().putString("ytdlp_release_url", "http://127.0.0.1:1/release").commit()
        rule.waitForIdle()
        rule.onAllNodes(hasText(app.getString(android.R.string.ok)) and hasClickAction()).fetchSemanticsNodes().firstOrNull()?.let {
            rule.onAllNodes(hasText(app.getString(android.R.string.ok)) and hasClickAction())[0].performClick()
        }
        rule.onAllNodes(hasContentDescription(app.getString(R.string.ui_network)) and hasClickAction())[0].performClick()
        val field = hasSetTextAction() and hasText(app.getString(R.string.ui_play_stream))
        rule.waitUntil(10_000) { rule.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(field)[0].performTextReplacement("https://video.example/watch?v=1")
        rule.onAllNodes(hasContentDescription(app.getString(R.string.ui_play_stream)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.ui_yt_dlp_not_installed))).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Install") and hasClickAction())[0].performClick()

        val failed = hasText("yt-dlp could not be installed")
        rule.waitUntil(20_000) { rule.onAllNodes(failed).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(app.getString(R.string.ytdlp_installing))).fetchSemanticsNodes().single()
        rule.onAllNodes(hasText(app.getString(R.string.generic_cancel)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(failed).fetchSemanticsNodes().isEmpty() }
    }
}
