/*
 * Drives the started app into the Player settings screen and checks that its cards write the
 * picked values into PlayerPreferences and AudioPreferences. Both tests reach rows through open,
 * which scrolls the first scrollable container to a clickable node with the given text and taps
 * it. Values are read back inside runOnIdle, so the write that follows a tap has been applied
 * before the check.
 */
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
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.startRule
import com.torrivex.app.ui.player.ControlsAnimationStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home -> settings -> Player: the compiled animation and gesture overlay cards (PlayerPreferencesScreenLambda23) store what is picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerDisplayCardsFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use resolves the Koin instance again instead of holding one captured when
     * the test object is built.
     */
    private val preferences get() = get<PlayerPreferences>(PlayerPreferences::class.java)

    private fun open(text: String) {
        // Scrolling first brings rows that start off screen into the composed tree before the
        // click.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text) and hasClickAction())
        rule.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
    }

    @Test
    fun overlaySwitchAndAnimationStyleAreStored() {
        // The list dialog's labels come from compose resources, which read through their content provider.
        @Suppress("UNCHECKED_CAST")
        org.robolectric.Robolectric.setupContentProvider(Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<android.content.ContentProvider>, "com.torrivex.app.resources.AndroidContextProvider")
        rule.openSettingsEntry(app.getString(R.string.pref_player))
        open(app.getString(R.string.pref_volume_overlay_title))
        // The test expects one tap on the overlay row to leave the switch off.
        rule.runOnIdle { assertFalse(preferences.showVolumeGestureOverlay.get()) }
        open(app.getString(R.string.pref_anim_controls_style_title))
        // The option label is matched as literal English text taken from the compose resources.
        rule.onAllNodes(hasText("Spring bounce") and hasClickAction())[0].performClick()
        rule.runOnIdle { assertEquals(ControlsAnimationStyle.SpringBounce, preferences.controlsAnimStyle.get()) }
    }

    /** The playback card (PlayerPreferencesScreenLambda): the mini player asks for background playback first; Turn on sets both. */
    @Test
    fun miniPlayerAsksToTurnOnBackgroundPlaybackFirst() {
        // Set to off first, so the test starts from a known state whatever was stored before.
        preferences.enableVideoMiniPlayer.set(false)
        rule.openSettingsEntry(app.getString(R.string.pref_player))
        open(app.getString(R.string.pref_enable_video_mini_player_title))
        val message = app.getString(R.string.pref_video_mini_player_dependency_message)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(message)).fetchSemanticsNodes().isNotEmpty() }
        // While the dependency message is shown, the mini player preference has not been written
        // yet.
        rule.runOnIdle { assertFalse(preferences.enableVideoMiniPlayer.get()) }
        rule.onAllNodes(hasText(app.getString(R.string.pref_video_mini_player_dependency_confirm)) and hasClickAction())[0].performClick()
        rule.runOnIdle {
            // Confirming turns background playback on as well as the mini player.
            assertTrue(get<AudioPreferences>(AudioPreferences::class.java).backgroundPlayback.get())
            assertTrue(preferences.enableVideoMiniPlayer.get())
        }
    }
}
