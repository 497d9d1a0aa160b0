/*
 * Runs half a second after a touch goes down and turns a still press into one of two holds: a
 * subtitle-position hold for center subtitle touches, or a temporary speed hold while playback is
 * running. It first checks that no long press has already been marked and that the finger has
 * stayed within 10 pixels of where it landed. All results go out through the Ref and Compose state
 * holders the caller passes in, through PlaybackSession properties, and through
 * viewModel.playerUpdate.
 */
package com.torrivex.app.ui.player.controls

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerId
import com.torrivex.app.R
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerUpdates
import com.torrivex.app.ui.player.PlayerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Waits for a long press and then starts either the subtitle position hold
 * or the speed hold, depending on where the touch started.
 */
internal suspend fun longPressJob(
    longPressTriggered: Ref.BooleanRef,
    currentPosition: () -> Offset,
    startPosition: Offset,
    isCenterSubtitleTouch: Boolean,
    isSubtitleHoldActive: Ref.BooleanRef,
    haptics: HapticFeedback,
    originalSubtitlePosition: Ref.IntRef,
    subtitlesPreferences: SubtitlesPreferences,
    lastSubtitlePosition: Ref.IntRef,
    viewModel: PlayerViewModel,
    originalSpeed: Ref.FloatRef,
    gestureOwner: MutableState<GestureOwner?>,
    gestureClaimedForPointer: MutableState<PointerId?>,
    longPressTriggeredDuringTouch: MutableState<Boolean>,
    context: Context,
    paused: State<Boolean?>,
    multipleSpeedGesture: MutableState<Float>,
    speedHoldPending: MutableState<Boolean>,
    isLongPressing: MutableState<Boolean>,
    playbackSpeed: State<Float?>,
    isDynamicSpeedControlActive: MutableState<Boolean>,
    hasSwipedEnough: MutableState<Boolean>,
    dynamicSpeedStartX: MutableState<Float>,
    dynamicSpeedStartValue: MutableState<Float>,
    lastAppliedSpeed: MutableState<Float>,
) {
    // If the coroutine is cancelled during this wait, delay throws CancellationException and no
    // hold starts.
    delay(500)
    // A press already marked as triggered is not handled a second time.
    if (longPressTriggered.element) return
    
    // Check if finger has moved significantly from start position.
    // If it has, this is a drag (swipe), NOT a long-press.
    val position = currentPosition()
    val startDx = position.x - startPosition.x
    val startDy = position.y - startPosition.y
    // This is the straight-line distance from the down position. For example, dx 6 and dy 8 give
    // 10, which is not below the tolerance, so the job returns.
    val startDistance = kotlin.math.sqrt(startDx * startDx + startDy * startDy)
    val longPressMoveTolerance = 10f
    // Written as a negation so that a NaN distance also counts as movement and returns.
    if (!(startDistance < longPressMoveTolerance)) {
        return
    }

    // Check for subtitle hold gesture first
    if (isCenterSubtitleTouch && claimGesture(gestureOwner, gestureClaimedForPointer, GestureOwner.SUBTITLE_VERTICAL)) {
        // These flags are set before the property read and the hint. Other code sharing these
        // holders then sees the press as consumed and the subtitle hold as active.
        longPressTriggered.element = true
        isSubtitleHoldActive.element = true
        longPressTriggeredDuringTouch.value = true
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        // The live "sub-pos" value wins, and the saved preference is used only when the getter
        // gives null. Both refs start at the same value.
        val initSubPos = PlaybackSession.getPropertyInt("sub-pos") ?: subtitlesPreferences.subPos.get()
        originalSubtitlePosition.element = initSubPos
        lastSubtitlePosition.element = initSubPos
        viewModel.playerUpdate.update {
            PlayerUpdates.ShowText(
                context.getString(R.string.player_move_subtitles_hint)
            )
        }
        // Returning here means a subtitle hold and a speed hold can never start from the same
        // press.
        return
    }

    // Check for speed hold gesture
    if (paused.value == false) {
        // Only an explicit false counts as playing, so a null (unknown) paused state never starts
        // a speed hold.
        val targetSpeed = multipleSpeedGesture.value
        // A configured speed of zero or less disables the hold. Because && short-circuits,
        // claimGesture is only called when the speed is positive.
        if (targetSpeed > 0f && claimGesture(gestureOwner, gestureClaimedForPointer, GestureOwner.SPEED)) {
            speedHoldPending.value = false
            longPressTriggered.element = true
            isLongPressing.value = true
            longPressTriggeredDuringTouch.value = true
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            // An unknown current speed is treated as 1x, both for the ramp start and for the saved
            // original.
            val startSpeed = playbackSpeed.value ?: 1f
            originalSpeed.element = startSpeed

            // Snap the configured hold speed to the nearest preset
            val bestHoldTarget = holdSpeedPresets.minByOrNull { abs(it - targetSpeed) } ?: holdSpeedPresets.first()

            // Ramp from the current speed to the target in a few short steps
            val rampSteps = 5
            // With a start of 1.0 and a target of 2.0, the five steps set 1.2, 1.4, 1.6, 1.8 and
            // 2.0. There are four 16 ms waits between them, about 64 ms in all.
            val rampStepDelayMs = 16L
            for (step in 1..rampSteps) {
                val rampSpeed = (bestHoldTarget - startSpeed) * (step.toFloat() / rampSteps) + startSpeed
                PlaybackSession.setPropertyFloat("speed", rampSpeed)
                // There is no wait after the last step, so the state below is set as soon as the
                // target speed is applied.
                if (step < rampSteps) delay(rampStepDelayMs)
            }
            
            isDynamicSpeedControlActive.value = true
            hasSwipedEnough.value = false
            // The horizontal origin is the down position, not the current one, and the baseline is
            // the snapped target. Later horizontal speed changes are measured against these two
            // values.
            dynamicSpeedStartX.value = startPosition.x
            dynamicSpeedStartValue.value = bestHoldTarget
            lastAppliedSpeed.value = bestHoldTarget
            viewModel.playerUpdate.update { PlayerUpdates.DynamicSpeedControl(bestHoldTarget) }
        }
    }
}
