/*
 * Sets Robolectric's UiModeManager to television before the player activity opens a 60 s clip, so
 * the controls build their TV transport row. It then presses that row's Play and waits until the
 * player no longer reports pause.
 */
package com.torrivex.app.ui.player.controls

import android.app.UiModeManager
import android.content.res.Configuration
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On a TV the player's controls show the D-pad transport row in place of the touch row. */
@RunWith(RobolectricTestRunner::class)
class PlayerTvControlsTest : PlayerTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tvPlayButtonStartsPlayback() {
        // The mode is set before openLoaded creates the activity, so the activity sees a
        // television from its start.
        shadowOf(context.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val activity = openLoaded(PlayerTestMedia.mkv(folder.newFile("clip.mkv"), 60, emptyList(), audio = true))
        // Pausing first means the Play press is what clears pause. showControls puts the row on
        // screen for the click.
        PlaybackSession.setPropertyBoolean("pause", true)
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Play").performClick()
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.getPropertyBoolean("pause") == false }
    }
}
