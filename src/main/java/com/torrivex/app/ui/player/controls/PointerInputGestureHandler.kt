/*
 * Supplies the pointer input logic for the player's gesture surface. Each time the block runs, it
 * returns at once if every gesture kind is off or controls are locked. Otherwise it hands every
 * gesture to eachGesture along with the dead zones, preferences, callbacks and state holders it
 * was built with. The handler keeps no state of its own: the holders belong to the caller, and the
 * per-gesture code reads and writes them.
 */
package com.torrivex.app.ui.player.controls

import android.content.Context
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The dead zones, externalPanelShown, onDismissExternalPanel and volumeBoostingCap are fixed when
 * the handler is built. The remaining parameters are state holders, whose values are read at the
 * moment they are used.
 */
class PointerInputGestureHandler(
    private val brightnessGesture: MutableState<Boolean>,
    private val volumeGesture: MutableState<Boolean>,
    private val centerVerticalSubtitlePositionGesture: MutableState<Boolean>,
    private val multipleSpeedGesture: MutableState<Float>,
    private val areControlsLocked: MutableState<Boolean>,
    private val topGestureDeadZonePx: Float,
    private val bottomGestureDeadZonePx: Float,
    private val subtitlesPreferences: SubtitlesPreferences,
    private val coroutineScope: CoroutineScope,
    private val viewModel: PlayerViewModel,
    private val gesturePointerId: MutableState<PointerId?>,
    private val gestureDownTimeMillis: MutableState<Long?>,
    private val gestureOwner: MutableState<GestureOwner?>,
    private val gestureClaimedForPointer: MutableState<PointerId?>,
    private val speedHoldPending: MutableState<Boolean>,
    private val suppressHorizontalSeekForPointer: MutableState<PointerId?>,
    private val paused: State<Boolean?>,
    private val longPressTriggeredDuringTouch: MutableState<Boolean>,
    private val currentVolumePercent: State<Int>,
    private val currentMPVVolume: State<Float>,
    private val currentBrightness: State<Float>,
    private val playbackSpeed: State<Float?>,
    private val haptics: HapticFeedback,
    private val context: Context,
    private val isLongPressing: MutableState<Boolean>,
    private val isDynamicSpeedControlActive: MutableState<Boolean>,
    private val hasSwipedEnough: MutableState<Boolean>,
    private val dynamicSpeedStartX: MutableState<Float>,
    private val dynamicSpeedStartValue: MutableState<Float>,
    private val lastAppliedSpeed: MutableState<Float>,
    private val externalPanelShown: Boolean,
    private val onDismissExternalPanel: () -> Unit,
    private val playerPreferences: PlayerPreferences,
    private val enableCenterSwipeUpGesture: MutableState<Boolean>,
    private val isVerticalGestureActive: MutableState<Boolean>,
    private val isSpeedLocked: MutableState<Boolean>,
    private val volumeBoostingCap: Int,
    private val swapVolumeAndBrightness: State<Boolean>,
) : PointerInputEventHandler {
    // The enable and lock checks run once per start of this block, not once per gesture. A setting
    // that changes afterward only affects these checks when the block is started again.
    override suspend fun PointerInputScope.invoke() {
        // The block continues if any one gesture is on: brightness, volume, center subtitle
        // positioning, or a hold speed above zero.
        if (!brightnessGesture.value &&
            !volumeGesture.value &&
            !centerVerticalSubtitlePositionGesture.value &&
            multipleSpeedGesture.value <= 0f
        ) {
            // Returning ends the block, so no touches are handled until it is started again.
            return
        }
        // Locked controls also end the block before any gesture loop begins.
        if (areControlsLocked.value) return

        // awaitEachGesture runs the given block once per gesture, from first down to all pointers
        // up, and repeats until the coroutine is cancelled. Arguments go to eachGesture by
        // position, so this order must match its parameter list.
        awaitEachGesture(
            eachGesture(
                topGestureDeadZonePx, bottomGestureDeadZonePx,
                subtitlesPreferences, coroutineScope, viewModel,
                gesturePointerId, gestureDownTimeMillis,
                gestureOwner, gestureClaimedForPointer, speedHoldPending,
                suppressHorizontalSeekForPointer,
                centerVerticalSubtitlePositionGesture, paused,
                multipleSpeedGesture, longPressTriggeredDuringTouch,
                currentVolumePercent, currentMPVVolume,
                currentBrightness, playbackSpeed, haptics,
                context, isLongPressing, isDynamicSpeedControlActive,
                hasSwipedEnough, dynamicSpeedStartX, dynamicSpeedStartValue,
                lastAppliedSpeed, externalPanelShown, onDismissExternalPanel,
                playerPreferences, enableCenterSwipeUpGesture,
                brightnessGesture, volumeGesture,
                isVerticalGestureActive, isSpeedLocked,
                volumeBoostingCap, swapVolumeAndBrightness
            ),
        )
    }
}
