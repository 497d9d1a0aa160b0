/*
 * Handles one touch on the player surface, from the first down to release. A touch inside the band
 * between the top and bottom dead zones starts a long-press coroutine, then reads pointer events
 * until that finger lifts. Each event goes to at most one handler, in priority order: a subtitle
 * hold, a dynamic speed drag, or a vertical volume or brightness drag. The vertical drag runs only
 * once it wins the GestureOwner claim through claimGesture. The caller's MutableState values and
 * the local Ref holders are shared between the event loop and longPressJob. On release the hold
 * job is cancelled, a moved subtitle position is saved, a held speed ramps back and ownership is
 * cleared for the next touch.
 */
package com.torrivex.app.ui.player.controls

import android.content.Context
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.positionChange
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerUpdates
import com.torrivex.app.ui.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/** Speeds a long-press hold snaps to. */
internal val holdSpeedPresets = listOf(1.25f, 1.5f, 1.75f, 2f, 2.5f, 3f, 4f)

/** Starts bookkeeping for the pointer that just went down; a new pointer drops the old claims. */
internal fun beginGesture(
    gesturePointerId: MutableState<PointerId?>,
    gestureDownTimeMillis: MutableState<Long?>,
    gestureOwner: MutableState<GestureOwner?>,
    gestureClaimedForPointer: MutableState<Boolean>,
    speedHoldPending: MutableState<Boolean>,
    suppressHorizontalSeekForPointer: MutableState<Boolean>,
    pointerId: PointerId,
    downUptimeMillis: Long,
) {
    // A repeated call for the pointer already tracked returns here, so an owner claimed for that
    // pointer survives; only a different pointer resets the state below.
    if (gesturePointerId.value == pointerId) return
    // Records the new pointer and its down time, then clears the owner, the claim flag, the
    // pending speed hold and the horizontal-seek suppression, so nothing from the previous touch
    // carries over.
    gesturePointerId.value = pointerId
    gestureDownTimeMillis.value = downUptimeMillis
    gestureOwner.value = null
    gestureClaimedForPointer.value = false
    speedHoldPending.value = false
    suppressHorizontalSeekForPointer.value = false
}

/** Gives the running gesture to [owner] unless another owner holds it. */
internal fun claimGesture(
    gestureOwner: MutableState<GestureOwner?>,
    gestureClaimedForPointer: MutableState<PointerId?>,
    owner: GestureOwner,
): Boolean {
    // A null owner means the gesture is free. The owner that already holds it may claim again and
    // gets true each time. A different owner gets false and leaves the state untouched.
    val current = gestureOwner.value
    if (current != null && current != owner) return false
    gestureOwner.value = owner
    return true
}

/**
 * One drag gesture of the player surface: vertical drags on the left half change brightness and
 * on the right half volume (swapped when asked), a long press holds a faster speed (a sideways
 * drag then tunes it) or, in the centre, moves the subtitles; release restores what the hold set.
 */
internal fun eachGesture(
    topGestureDeadZonePx: Float, bottomGestureDeadZonePx: Float,
    subtitlesPreferences: SubtitlesPreferences, coroutineScope: CoroutineScope, viewModel: PlayerViewModel,
    gesturePointerId: MutableState<PointerId?>, gestureDownTimeMillis: MutableState<Long?>,
    gestureOwner: MutableState<GestureOwner?>, gestureClaimedForPointer: MutableState<PointerId?>,
    speedHoldPending: MutableState<Boolean>, suppressHorizontalSeekForPointer: MutableState<PointerId?>,
    centerVerticalSubtitlePositionGesture: MutableState<Boolean>, paused: State<Boolean?>,
    multipleSpeedGesture: MutableState<Float>, longPressTriggeredDuringTouch: MutableState<Boolean>,
    currentVolumePercent: State<Int>, currentMPVVolume: State<Float>,
    currentBrightness: State<Float>, playbackSpeed: State<Float?>, haptics: HapticFeedback,
    context: Context, isLongPressing: MutableState<Boolean>, isDynamicSpeedControlActive: MutableState<Boolean>,
    hasSwipedEnough: MutableState<Boolean>, dynamicSpeedStartX: MutableState<Float>, dynamicSpeedStartValue: MutableState<Float>,
    lastAppliedSpeed: MutableState<Float>, externalPanelShown: Boolean, onDismissExternalPanel: () -> Unit,
    playerPreferences: PlayerPreferences, enableCenterSwipeUpGesture: MutableState<Boolean>,
    brightnessGesture: MutableState<Boolean>, volumeGesture: MutableState<Boolean>,
    isVerticalGestureActive: MutableState<Boolean>, isSpeedLocked: MutableState<Boolean>,
    volumeBoostingCap: Int, swapVolumeAndBrightness: State<Boolean>,
): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown(requireUnconsumed = false)
    val start = down.position
    if (start.y >= topGestureDeadZonePx && start.y <= size.height - bottomGestureDeadZonePx) {
        // Starting a touch in the active band closes the external panel before any gesture logic
        // runs.
        if (externalPanelShown) onDismissExternalPanel()
        // Set directly rather than through beginGesture, so the other per-pointer flags keep
        // whatever values they had.
        gesturePointerId.value = down.id
        gestureDownTimeMillis.value = down.uptimeMillis
        // These holders are also passed to longPressJob. This loop only reads subtitleHold and
        // originalSubPos, so any non-default value in them comes from that job.
        val longPressTriggered = Ref.BooleanRef()
        val subtitleHold = Ref.BooleanRef()
        val originalSubPos = Ref.IntRef()
        val lastSubPos = Ref.IntRef()
        // Starts at 1f, so if the hold never records another speed, release ramps back to normal
        // speed.
        val originalSpeed = Ref.FloatRef().apply { element = 1f }
        val third = size.width / 3f
        // Example: with a width of 900 px, the centre band is x from 300 to 600. Outside it, or
        // with the preference off, a long press never counts as a centre touch.
        val centerTouch = centerVerticalSubtitlePositionGesture.value && start.x in third..(2 * third)
        // Where the pointer is now: the long press compares it with the start to tell a hold from a drag.
        var position = start
        // Launched in the outer coroutine scope so it runs alongside this event loop. It is
        // cancelled once a vertical drag wins, and again when the finger lifts.
        val holdJob = coroutineScope.launch {
            // The lambda reads the live position variable on each call, so the job sees every move
            // that the loop records.
            longPressJob(longPressTriggered, { position }, start, centerTouch, subtitleHold, haptics, originalSubPos,
                subtitlesPreferences, lastSubPos, viewModel, originalSpeed, gestureOwner, gestureClaimedForPointer,
                longPressTriggeredDuringTouch, context, paused, multipleSpeedGesture, speedHoldPending, isLongPressing,
                playbackSpeed, isDynamicSpeedControlActive, hasSwipedEnough, dynamicSpeedStartX, dynamicSpeedStartValue,
                lastAppliedSpeed)
        }
        // The XOR with the swap flag flips the sides. Example: a touch at x 700 on a 1000 px width
        // gives true without the swap and false with it, so the right half then drives brightness.
        val onRight = (start.x > size.width / 2f) != swapVolumeAndBrightness.value
        // Drag anchors: the volume and brightness updates re-anchor when these are 0.
        val startY = Ref.FloatRef(); val volumeStartY = Ref.FloatRef()
        // Volume and brightness start and last values are captured once at touch down. The update
        // objects below compare against these across events.
        val startVolume = Ref.IntRef().apply { element = currentVolumePercent.value }
        val lastVolume = Ref.IntRef().apply { element = currentVolumePercent.value }
        val lastBoost = Ref.IntRef().apply { element = currentMPVVolume.value.roundToInt() }
        val baseVolume = Ref.ObjectRef<Int?>()
        val brightnessStartY = Ref.FloatRef()
        val startBrightness = Ref.FloatRef().apply { element = currentBrightness.value }
        val lastBrightness = Ref.FloatRef().apply { element = currentBrightness.value }
        // The getter asks the playback session for the volume every time value is read, so each
        // drag step sees the core's current volume rather than a cached copy.
        val mpvVolume = object : State<Int?> { override val value: Int? get() = PlaybackSession.getPropertyInt("volume") }
        var total = Offset.Zero
        // The loop ends when the tracked pointer is gone from an event or is no longer pressed.
        while (true) {
            val event = awaitPointerEvent()
            // Only the finger that started the gesture is followed; changes from other pointers in
            // the same event are ignored.
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) break
            position = change.position
            val delta = change.positionChange()
            total += delta
            // The branch order matters: while a subtitle hold or an unlocked dynamic speed drag is
            // active, a vertical drag can never claim the gesture.
            when {
                subtitleHold.element -> {
                    // Dragging up moves the subtitles up: sub-pos counts from the top (0) to the bottom (100).
                    val pos = (originalSubPos.element + ((change.position.y - start.y) / size.height * 100).roundToInt()).coerceIn(0, 150)
                    // The property is written only when the whole-number position changes, not on
                    // every pixel of movement.
                    if (pos != lastSubPos.element) {
                        PlaybackSession.setPropertyInt("sub-pos", pos)
                        lastSubPos.element = pos
                    }
                    change.consume()
                }
                isDynamicSpeedControlActive.value && !isSpeedLocked.value -> {
                    val dx = change.position.x - dynamicSpeedStartX.value
                    // The finger must move more than 40 px sideways from the anchor before speed
                    // changes start. This function never clears the flag, so once set it stays set
                    // for the rest of the drag.
                    if (abs(dx) > 40f) hasSwipedEnough.value = true
                    if (hasSwipedEnough.value) {
                        // A drag across the full width adds 4x to the start speed, and the result
                        // is clamped to 0.25..4. Example: starting at 2x on a 1000 px width, dx
                        // 150 gives 2.6.
                        val speed = (dynamicSpeedStartValue.value + dx / size.width * 4f).coerceIn(0.25f, 4f)
                        // Rounds to quarter steps. Example: 2.6 times 4 is 10.4, which rounds to
                        // 10, giving 2.5.
                        val snapped = (speed * 4).roundToInt() / 4f
                        // Only a new quarter step writes the speed property and posts the
                        // on-screen speed update, so a steady finger does not flood the core.
                        if (snapped != lastAppliedSpeed.value) {
                            PlaybackSession.setPropertyFloat("speed", snapped)
                            lastAppliedSpeed.value = snapped
                            viewModel.playerUpdate.update { PlayerUpdates.DynamicSpeedControl(snapped) }
                        }
                    }
                    change.consume()
                }
                // A drag counts as vertical once it has travelled more than 24 px up or down and
                // at least 1.5 times its sideways travel. Example: a total of (10, 30) qualifies,
                // (20, 30) does not. Because of short-circuiting, the claim is attempted only
                // after both tests pass; a failed claim leaves the event unhandled.
                abs(total.y) > 24f && abs(total.y) > abs(total.x) * 1.5f &&
                    claimGesture(gestureOwner, gestureClaimedForPointer, GestureOwner.VERTICAL) -> {
                    // From here on the touch can no longer become a long press.
                    holdJob.cancel()
                    isVerticalGestureActive.value = true
                    if (onRight && volumeGesture.value) {
                        // A new update object is built for each event but shares the Ref anchors,
                        // so its state carries across events. 100f / height maps a full-height
                        // drag to 100 percent.
                        VolumeDragUpdate(viewModel, delta.y, change.position, currentVolumePercent, mpvVolume, volumeBoostingCap,
                            lastVolume, lastBoost, startY, startVolume, volumeStartY, baseVolume, 100f / size.height, 100f / size.height)()
                    } else if (!onRight && brightnessGesture.value) {
                        // A full-height drag maps to a brightness change of 1.0.
                        BrightnessDragUpdate(viewModel, change.position, brightnessStartY, startBrightness, lastBrightness, 1f / size.height)()
                    }
                    change.consume()
                }
            }
        }
        // Covers a press that ended before the long press fired, and cancelling again after a
        // vertical drag is harmless.
        holdJob.cancel()
        // The dragged subtitle position is saved to the preferences only on release; during the
        // drag only the live property changed.
        if (subtitleHold.element) subtitlesPreferences.subPos.set(lastSubPos.element)
        // Undoes a speed hold. The ramp goes from the current speed, or the last applied one if
        // the speed is unknown, back to the speed from before the hold; a locked speed stays where
        // it is.
        if (isLongPressing.value) {
            isLongPressing.value = false
            isDynamicSpeedControlActive.value = false
            if (!isSpeedLocked.value) coroutineScope.launch { speedRamp(playbackSpeed.value ?: lastAppliedSpeed.value, originalSpeed.element) }
            viewModel.playerUpdate.update { PlayerUpdates.None }
        }
        // Clears the vertical flag and ownership so the next touch starts unclaimed.
        isVerticalGestureActive.value = false
        gestureOwner.value = null
        gestureClaimedForPointer.value = null
    }
}
