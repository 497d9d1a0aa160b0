package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.startRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** S6 from the start: Home -> settings -> Subtitles; an option mpv.conf owns disables its switch, the others store their value. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SubtitlesPreferencesFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun ownedOptionDisablesItsSwitchAndAnotherSwitchIsStored() {
        get<AdvancedPreferences>(AdvancedPreferences::class.java).mpvConfOverrides.set(setOf("sub-auto"))
        val subtitles = get<SubtitlesPreferences>(SubtitlesPreferences::class.java)
        rule.openSettingsEntry(app.getString(R.string.pref_subtitles))
        val autoload = hasText(app.getString(R.string.pref_subtitles_autoload_title))
        rule.waitUntil(5_000) { rule.onAllNodes(autoload).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(autoload and hasClickAction())[0].assertIsNotEnabled()
        val before = subtitles.overrideAssSubs.get()
        rule.onAllNodes(hasText(app.getString(R.string.player_sheets_sub_override_ass)) and hasClickAction())[0].performClick()
        rule.runOnIdle { assertEquals(!before, subtitles.overrideAssSubs.get()) }
    }
}
