package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.startRule
import com.torrivex.app.ui.player.screenshot.ScreenshotFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: Home -> settings -> Player; the screenshot file name template typed in its dialog is stored on OK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScreenshotTemplateFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun open(text: String) {
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text) and hasClickAction())
        rule.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
    }

    @Test
    fun templateTypedInTheDialogIsStoredOnOk() {
        rule.openSettingsEntry(app.getString(R.string.pref_player))
        open(app.getString(R.string.ui_filename_template))
        // The dialog lists the placeholders below the field.
        rule.onAllNodes(hasText("%p \u2014 Playback position", substring = true)).fetchSemanticsNodes().single()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("shot_%p")
        rule.onAllNodes(hasText(app.getString(R.string.generic_ok)) and hasClickAction())[0].performClick()
        rule.runOnIdle { assertEquals("shot_%p", get<PlayerPreferences>(PlayerPreferences::class.java).screenshotTemplate.get()) }
    }

    /** The screenshot card: WebP picked in the format list is stored, and then its lossless switch shows and stores. */
    @Test
    fun formatPickedInTheListIsStoredAndWebpOffersLossless() {
        val preferences = get<PlayerPreferences>(PlayerPreferences::class.java)
        // The list dialog's labels come from compose resources, which read through their content provider.
        @Suppress("UNCHECKED_CAST")
        org.robolectric.Robolectric.setupContentProvider(Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<android.content.ContentProvider>, "com.torrivex.app.resources.AndroidContextProvider")
        rule.openSettingsEntry(app.getString(R.string.pref_player))
        open(app.getString(R.string.ui_image_format))
        rule.onAllNodes(hasText("WebP") and hasClickAction())[0].performClick()
        rule.runOnIdle { assertEquals(ScreenshotFormat.WEBP, preferences.screenshotFormat.get()) }
        open(app.getString(R.string.ui_webp_lossless))
        rule.runOnIdle { assertTrue(preferences.screenshotWebpLossless.get()) }
    }
}
