/*
 * Opens a 60 s clip through openLoaded with the controls shown. Each test opens the subtitle
 * settings panel and works one control. Each checks the result in the player's properties through
 * PlaybackSession, and where a value is kept, in a SubtitlesPreferences built over the test's
 * store. Property changes are polled with awaitTrue rather than read once.
 */
package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The subtitle settings panel of the player's controls, over a file opened with a VIEW intent. */
@RunWith(RobolectricTestRunner::class)
class SubtitleSettingsPanelTest : PlayerTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun openFile() {
        openLoaded(PlayerTestMedia.mkv(folder.newFile("clip.mkv"), 60, emptyList(), audio = true)).viewModel.showControls()
    }

    @Test
    fun subtitleScaleSliderScalesTheSubtitlesAndIsSaved() {
        compose.onNodeWithContentDescription("Subtitles settings").performSemanticsAction(SemanticsActions.OnClick)
        // SetProgress moves the slider straight to 2. The player's sub-scale is awaited first,
        // then the stored preference is read at once.
        compose.onNodeWithContentDescription("Subtitle scale").performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        PlayerTestMedia.awaitTrue("sub-scale 2") { PlaybackSession.getPropertyDouble("sub-scale") == 2.0 }
        // A fresh SubtitlesPreferences over the same store reads what the panel saved.
        assertEquals(2f, SubtitlesPreferences(store).subScale.get())
    }

    @Test
    fun resetPutsTheBlendSwitchBackOnThePlayer() {
        compose.onNodeWithContentDescription("Subtitles settings").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Blend subtitles").performScrollTo().performClick()
        // Turning blend on shows in the player as blend-subtitles set to video. Reset has to bring
        // it back to no.
        PlayerTestMedia.awaitTrue("blended") { PlaybackSession.getPropertyString("blend-subtitles") == "video" }
        // More than one node shows Reset, so the last one is taken and scrolled into view before
        // the click.
        compose.onAllNodesWithText("Reset").onLast().performScrollTo().performClick()
        PlayerTestMedia.awaitTrue("not blended") { PlaybackSession.getPropertyString("blend-subtitles") == "no" }
    }

    @Test
    fun fontSizeSliderSizesPrimaryAndSecondarySubtitles() {
        compose.onNodeWithContentDescription("Subtitles settings").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Font size").performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        // One font-size slider sets both primary and secondary sizes. The secondary size is
        // awaited, then the primary size and the stored value are checked at 40.
        PlayerTestMedia.awaitTrue("secondary-sub-font-size 40") { PlaybackSession.getPropertyInt("secondary-sub-font-size") == 40 }
        assertEquals(40, PlaybackSession.getPropertyInt("sub-font-size"))
        assertEquals(40, SubtitlesPreferences(store).fontSize.get())
    }

    @Test
    fun overrideAssSwitchReachesThePlayer() {
        compose.onNodeWithContentDescription("Subtitles settings").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Subtitle override ASS").performScrollTo().performClick()
        // The switch shows in the player as sub-ass-override set to force.
        PlayerTestMedia.awaitTrue("ASS overridden") { PlaybackSession.getPropertyString("sub-ass-override") == "force" }
    }
}
