package com.torrivex.app.ui.player.controls

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.clip.ClipExportManager
import com.torrivex.app.ui.player.clip.`ClipExportState$Idle`
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clip editor (P19) and the sleep timer (P20) as a user starts them from the player's buttons. */
@RunWith(RobolectricTestRunner::class)
class ClipAndSleepTimerTest : PlayerTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: PlayerActivity

    @Before
    fun openFile() {
        activity = openLoaded(PlayerTestMedia.wav(folder.newFile("clip.wav"), 60_000))
        PlaybackSession.setPropertyBoolean("pause", true)
        activity.viewModel.showControls()
    }

    @Test
    fun clipButtonOpensTheEditorWhoseStartAndSaveExportTheRange() {
        ClipExportManager._state.value = `ClipExportState$Idle`.INSTANCE
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        compose.onNodeWithContentDescription("Clip").performScrollTo().performClick()
        PlayerTestMedia.awaitTrue("clip panel") { activity.viewModel.panelShown.value == Panels.Clip }
        assertEquals(60.0, activity.clipOverlay.draft!!.endSeconds!!, 0.5)

        PlaybackSession.command("seek", "10", "absolute+exact")
        PlayerTestMedia.awaitTrue("at 10 s") { PlaybackSession.getPropertyDouble("time-pos")!!.toInt() == 10 }
        compose.waitForIdle()
        compose.onNode(hasText("Start") and !hasSetTextAction()).performClick()
        PlayerTestMedia.awaitTrue("start at 10 s") { activity.clipOverlay.draft!!.startSeconds.toInt() == 10 }

        compose.onNodeWithText("Save clip").performClick()
        PlayerTestMedia.awaitTrue("export started") { ClipExportManager.state.value != `ClipExportState$Idle`.INSTANCE }
        ClipExportManager.cancel()
    }

    @Test
    fun moreSheetTimerStartsTheSleepTimerFromThePickedTime() {
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        compose.onNodeWithContentDescription("More").performScrollTo().performClick()
        PlayerTestMedia.awaitTrue("more sheet") { activity.viewModel.sheetShown.value == Sheets.More }
        compose.onNodeWithText("Timer").performClick()
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("2")
        compose.onNodeWithText("OK").performClick()

        PlayerTestMedia.awaitTrue("timer running") { activity.viewModel.remainingTime.value in 100..120 }
        compose.onNodeWithText("remaining", substring = true).assertExists()
    }
}
