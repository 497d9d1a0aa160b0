/*
 * Decides whether one touch on the player surface is a tap and, if it is, how it extends the
 * current tap sequence. It then calls the PlayerViewModel handler for the left, center or right
 * region. The class keeps no memory of its own. Tap history lives in the MutableState holders
 * passed in, so a fresh instance for each touch still sees the previous tap. handle starts the
 * touch with beginGesture and follows the first pointer until it lifts. It decides only on
 * release.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId

import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.handleCenterDoubleTap
import com.torrivex.app.ui.player.handleLeftDoubleTap
import com.torrivex.app.ui.player.handleRightDoubleTap
import com.torrivex.app.ui.player.updateSeekAmount
import com.torrivex.app.ui.player.SingleActionGesture

import kotlin.math.sqrt

/**
 * Every parameter is a shared holder that is read and written in place. tapCount, lastTapTime,
 * lastTapPosition and lastTapRegion together form the reference that the next touch is compared
 * against.
 */
internal class GestureHandlerGestureBlock(
    private val preferences: GesturePreferences,
    private val viewModel: PlayerViewModel,
    private val gesturePointerId: MutableState<PointerId?>,
    private val gestureDownTimeMillis: MutableState<Long?>,
    private val gestureOwner: MutableState<GestureOwner?>,
    private val gestureClaimedForPointer: MutableState<Boolean>,
    private val speedHoldPending: MutableState<Boolean>,
    private val suppressHorizontalSeekForPointer: MutableState<Boolean>,
    private val areControlsLocked: MutableState<Boolean>,
    private val currentOnLockedTouchSideChanged: MutableState<(Boolean) -> Unit>,
    private val doubleTapSeekAreaWidth: MutableState<Int>,
    private val lastTapTime: MutableState<Long>,
    private val lastTapPosition: MutableState<Offset>,
    private val lastTapRegion: MutableState<String?>,
    private val tapCount: MutableState<Int>,
    private val isDoubleTapSeeking: MutableState<Boolean>,
    private val pendingSingleTapRegion: MutableState<String?>,
    private val pendingSingleTapPosition: MutableState<Offset?>,
    private val lastSeekTime: MutableState<Long>,
    private val lastSeekRegion: MutableState<String?>,
) {
    suspend fun AwaitPointerEventScope.handle() {
        val leftSingleActionGesture = preferences.leftSingleActionGesture
        val rightSingleActionGesture = preferences.rightSingleActionGesture

        val down = awaitFirstDown()
        beginGesture(
            gesturePointerId = gesturePointerId,
            gestureDownTimeMillis = gestureDownTimeMillis,
            gestureOwner = gestureOwner,
            gestureClaimedForPointer = gestureClaimedForPointer,
            speedHoldPending = speedHoldPending,
            suppressHorizontalSeekForPointer = suppressHorizontalSeekForPointer,
            pointerId = down.id,
            downUptimeMillis = down.uptimeMillis,
        )
        val downPosition = down.position
        // This is the wall-clock time of the press, not of the release, so every interval below
        // compares the press times of successive touches.
        val now = System.currentTimeMillis()
        if (areControlsLocked.value) {
            // While locked, the callback gets true for a press on the left half, e.g. x = 300 on a
            // 1000px-wide surface.
            currentOnLockedTouchSideChanged.value(downPosition.x < (size.width / 2f))
        }

        // The width setting is a percentage for each side. With 35 on a 1000px surface, the bounds
        // are 350 and 650, so x = 700 is right, 200 is left and 500 is center. Right is tested
        // first and wins wherever the bounds overlap.
        val areaPercentage = doubleTapSeekAreaWidth.value / 100f
        val screenWidth = size.width.toFloat()
        val leftBound = screenWidth * areaPercentage
        val rightBound = screenWidth * (1f - areaPercentage)
        val region = when {
            downPosition.x > rightBound -> "right"
            downPosition.x < leftBound -> "left"
            else -> "center"
        }

        // Once any gesture owner has been seen during this touch, this stays true. An owner that
        // appears and clears before release still blocks tap handling.
        var sawGestureOwner = gestureOwner.value != null
        var moved = false

        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            // If the tracked pointer is absent from the event, the touch ends without tap
            // handling.
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            val position = change.position
            sawGestureOwner = sawGestureOwner || gestureOwner.value != null
            val dx = position.x - downPosition.x
            val dy = position.y - downPosition.y
            // Moving more than 10px from the down position disqualifies the touch as a tap.
            val delta = sqrt(dx * dx + dy * dy)
            if (delta > 10f) moved = true

            if (!change.pressed) {
                // Only an unmoved touch that no owner took and no claim was made for reaches the
                // tap logic. Any other release has no effect here.
                if (!moved && !sawGestureOwner && !gestureClaimedForPointer.value) {
                    val timeSinceLastTap = now - lastTapTime.value
                    val tapDx = downPosition.x - lastTapPosition.value.x
                    val tapDy = downPosition.y - lastTapPosition.value.y
                    val distance = sqrt(tapDx * tapDx + tapDy * tapDy)
                    val isCloseInTime = timeSinceLastTap < 650
                    val isCloseInSpace = distance < 100f
                    val isSameRegion = lastTapRegion.value == region
                    // Continuing needs an existing sequence: at least two taps counted and seeking
                    // already active. The tap must also be in the same region, under 650ms and
                    // under 100px from the last tap.
                    val isDoubleTap = isSameRegion && isCloseInTime && isCloseInSpace && tapCount.value >= 2 && isDoubleTapSeeking.value

                    // A second tap within 250ms and 100px of a lone first tap in the same region,
                    // while unlocked, starts a sequence. For example, presses at 1000 and 1200ms
                    // give 200 with tapCount 1.
                    val isTripleTap = timeSinceLastTap < 250 && isSameRegion && isCloseInSpace && tapCount.value == 1 && !areControlsLocked.value

                    if (isTripleTap) {
                        tapCount.value = 2
                        lastTapTime.value = now
                        lastTapPosition.value = downPosition
                        pendingSingleTapRegion.value = null
                        pendingSingleTapPosition.value = null
                        change.consume()

                        when (region) {
                            "right" -> {
                                // Only a Seek preference switches on seeking mode, which later
                                // continuation taps require. The region handler is called either
                                // way.
                                if (rightSingleActionGesture.get() == SingleActionGesture.Seek) {
                                    isDoubleTapSeeking.value = true
                                    lastSeekTime.value = System.currentTimeMillis()
                                    // Switching sides during a seek run calls updateSeekAmount
                                    // before the new region is recorded. The first seek, with no
                                    // recorded region, skips it.
                                    if (lastSeekRegion.value != null && lastSeekRegion.value != "right") {
                                        viewModel.updateSeekAmount()
                                    }
                                    lastSeekRegion.value = "right"
                                }
                                viewModel.handleRightDoubleTap()
                            }
                            "left" -> {
                                if (leftSingleActionGesture.get() == SingleActionGesture.Seek) {
                                    isDoubleTapSeeking.value = true
                                    lastSeekTime.value = System.currentTimeMillis()
                                    if (lastSeekRegion.value != null && lastSeekRegion.value != "left") {
                                        viewModel.updateSeekAmount()
                                    }
                                    lastSeekRegion.value = "left"
                                }
                                viewModel.handleLeftDoubleTap()
                            }
                            "center" -> viewModel.handleCenterDoubleTap()
                        }
                    } else if (isDoubleTap && isDoubleTapSeeking.value) {
                        // Each continued tap moves the reference time and position, so a sequence
                        // lasts as long as each press comes under 650ms after the previous one.
                        tapCount.value += 1
                        change.consume()
                        lastSeekTime.value = System.currentTimeMillis()
                        lastTapTime.value = now
                        lastTapPosition.value = downPosition

                        when (region) {
                            "right" -> {
                                if (rightSingleActionGesture.get() == SingleActionGesture.Seek) {
                                    if (lastSeekRegion.value != null && lastSeekRegion.value != "right") {
                                        viewModel.updateSeekAmount()
                                    }
                                    lastSeekRegion.value = "right"
                                }
                                viewModel.handleRightDoubleTap()
                            }
                            "left" -> {
                                if (leftSingleActionGesture.get() == SingleActionGesture.Seek) {
                                    if (lastSeekRegion.value != null && lastSeekRegion.value != "left") {
                                        viewModel.updateSeekAmount()
                                    }
                                    lastSeekRegion.value = "left"
                                }
                                viewModel.handleLeftDoubleTap()
                            }
                            "center" -> viewModel.handleCenterDoubleTap()
                        }
                    } else {
                        // A new sequence starts only when none is counted or 250ms have passed.
                        // For example, with tapCount 1 and a tap in another region 200ms later,
                        // nothing is recorded and the change is left unconsumed.
                        if (tapCount.value == 0 || timeSinceLastTap >= 250) {
                            tapCount.value = 1
                            lastTapTime.value = now
                            lastTapPosition.value = downPosition
                            lastTapRegion.value = region
                            // The region and position stay pending for a single-tap action. A
                            // qualifying second tap clears them.
                            pendingSingleTapRegion.value = region
                            pendingSingleTapPosition.value = downPosition
                            change.consume()
                        }
                    }
                }
                break
            }

            if (event.changes.none { it.pressed }) break
        }
    }
}
