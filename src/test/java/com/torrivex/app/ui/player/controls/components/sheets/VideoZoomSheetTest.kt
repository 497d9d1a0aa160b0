/*
 * Opens the bundled frames.mp4 through PlayerTestBase's openLoaded, pauses it with the controls
 * shown, and walks the controls drawer to the zoom sheet. The sheet's buttons change the session's
 * video-zoom property, and its Set as default stores that value in the player preferences.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The zoom sheet of the player's controls over a video opened with a VIEW intent. */
@RunWith(RobolectricTestRunner::class)
class VideoZoomSheetTest : PlayerTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theDrawersZoomButtonOpensTheSheetThatZoomsAndStoresTheDefault() {
        val activity = openLoaded(File("src/test/resources/media/frames.mp4").absoluteFile, "video/mp4")
        PlaybackSession.setPropertyBoolean("pause", true)
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Controls drawer").performClick()
        compose.onNodeWithContentDescription("Zoom").performScrollTo().performClick()
        compose.onNodeWithContentDescription("Increase zoom").performClick()
        // One tap of Increase zoom is expected to land exactly on 0.1, and the stored default is
        // then expected to equal that same value.
        PlayerTestMedia.awaitTrue("zoomed in") { PlaybackSession.getPropertyFloat("video-zoom") == 0.1f }
        compose.onNodeWithText("Set as default").performClick()
        PlayerTestMedia.awaitTrue("default zoom") { activity.viewModel.playerPreferences.defaultVideoZoom.get() == 0.1f }
    }
}
