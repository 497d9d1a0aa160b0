/*
 * Checks the player's gesture layer, the node tagged player_gestures, with the controls hidden
 * over a 60-second clip. Vertical swipes on the right and left halves must change the system music
 * volume and the window brightness. A long press must hold the configured speed until release, and
 * a sideways drag held as long must not. The tests advance the frame clock themselves, so the
 * long-press timeout passes on demand.
 */
package com.torrivex.app.ui.player.controls

import android.media.AudioManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.player.gesturePreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's drags and long press over a file opened with a VIEW intent, with the controls hidden as a user leaves them. */
@RunWith(RobolectricTestRunner::class)
class PlayerGesturesTest : PlayerTestBase() {
    /**
     * The empty rule finds the composition the launched activity sets, rather than hosting content
     * of its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: PlayerActivity

    @Before
    fun openFile() {
        activity = openLoaded(PlayerTestMedia.mkv(folder.newFile("clip.mkv"), 60, emptyList(), audio = true))
        // Hidden so the controls do not take the touches meant for the gesture layer.
        activity.viewModel.hideControls()
        compose.waitUntil(5_000) { !activity.viewModel.controlsShown.value }
    }

    @Test
    fun verticalDragsSetTheVolumeOnTheRightAndTheBrightnessOnTheLeft() {
        // The application the player's view model holds (the session outlives a test's application).
        val audio = activity.viewModel.appContext.getSystemService(AudioManager::class.java)!!
        // The baseline against which the swipe must raise the volume.
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        compose.onNodeWithTag("player_gestures").performTouchInput {
            // An upward swipe on the right side, from 70 % to 30 % of the height, over 400 ms.
            swipe(Offset(width * 0.9f, height * 0.7f), Offset(width * 0.9f, height * 0.3f), 400)
        }
        compose.waitUntil(5_000) { audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume }
        compose.onNodeWithTag("player_gestures").performTouchInput {
            // A downward swipe on the left side, which should lower the brightness.
            swipe(Offset(width * 0.1f, height * 0.3f), Offset(width * 0.1f, height * 0.7f), 400)
        }
        // An unset window brightness is -1, outside this range, so the check passes only once the
        // swipe has set a value below full.
        compose.waitUntil(5_000) { activity.window.attributes.screenBrightness in 0f..0.99f }
    }

    @Test
    fun longPressHoldsTheSetSpeedAndReleaseRestoresIt() {
        // The long press should hold 2x.
        activity.viewModel.gesturePreferences.holdForMultipleSpeed.set(2f)
        PlaybackSession.setPropertyBoolean("pause", false)
        // Waits for the session's cached pause value, not just the command, before pressing.
        compose.waitUntil(5_000) { PlaybackSession.propBoolean["pause"].value == false }
        compose.waitForIdle()
        compose.onNodeWithTag("player_gestures").performTouchInput { down(Offset(width * 0.9f, height * 0.5f)) }
        // 700 ms of frame time passes the long-press timeout with the finger still down.
        compose.mainClock.advanceTimeBy(700)
        compose.waitUntil(5_000) { PlaybackSession.getPropertyDouble("speed") == 2.0 }
        compose.onNodeWithTag("player_gestures").performTouchInput { up() }
        // After release, the speed must return to 1.0.
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitUntil(5_000) { PlaybackSession.getPropertyDouble("speed") == 1.0 }
    }

    @Test
    fun aSidewaysDragHeldPastTheLongPressHoldsNoSpeed() {
        activity.viewModel.gesturePreferences.holdForMultipleSpeed.set(2f)
        PlaybackSession.setPropertyBoolean("pause", false)
        compose.waitUntil(5_000) { PlaybackSession.propBoolean["pause"].value == false }
        compose.waitForIdle()
        compose.onNodeWithTag("player_gestures").performTouchInput {
            down(Offset(width * 0.9f, height * 0.5f))
            // The finger moves 30 % of the width sideways before the timeout, so the drag claims
            // the gesture first.
            moveTo(Offset(width * 0.6f, height * 0.5f))
        }
        compose.mainClock.advanceTimeBy(700)
        compose.waitForIdle()
        // The speed is unchanged at 1.0, as the drag held past the timeout set no speed.
        assertEquals(1.0, PlaybackSession.getPropertyDouble("speed"))
        compose.onNodeWithTag("player_gestures").performTouchInput { up() }
    }
}
