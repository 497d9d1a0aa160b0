package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** S1–S20 from the start: Home -> settings opens each screen the settings home lists in place of the home, and back returns to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsHomeFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()


    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun everyEntryOpensItsScreenAndBackReturnsHome() {
        rule.openSettingsFromHome()
        val home = app.getString(R.string.pref_preferences)
        val entries = listOf(
            R.string.pref_appearance_title, R.string.pref_player, R.string.pref_decoder, R.string.pref_audio,
            R.string.pref_subtitles, R.string.pref_gesture, R.string.pref_layout_title, R.string.pref_folders_title,
            R.string.pref_library_insights_title, R.string.pref_media_servers_title, R.string.pref_section_ai_title,
            R.string.pref_advanced, R.string.pref_codecs_title, R.string.pref_about_title,
        )
        for (entry in entries) {
            val title = app.getString(entry)
            rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title) and hasClickAction())
            rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
            rule.waitUntil(5_000) { !shown(home) }
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            rule.waitUntil(5_000) { shown(home) }
        }
    }
}
