/*
 * Runs the player's tap detection as a pointer input handler. Each gesture goes to a new
 * GestureHandlerGestureBlock built from the same shared state holders, so tap history carries over
 * between gestures while the per-gesture object is discarded. Nothing is detected if a vertical
 * gesture is active when the handler starts.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.ui.player.PlayerViewModel

/**
 * Holds the state holders that GestureHandlerGestureBlock needs, plus isVerticalGestureActive,
 * which only this class reads.
 */
internal class GestureHandlerPointerInputHandler(
    private val isVerticalGestureActive: MutableState<Boolean>,
    private val gesturePreferences: GesturePreferences,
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
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The flag is read once, when the pointer input block starts. If it is true, nothing is
        // listened for until the handler is invoked again, and a later change does not stop a loop
        // that is already running.
        if (isVerticalGestureActive.value) return
        // awaitEachGesture reruns the block for each new gesture and waits until all pointers are
        // up between rounds, so one handle call covers one touch sequence.
        awaitEachGesture {
            // with makes the block the receiver, so its member extension handle can be called on
            // the AwaitPointerEventScope provided here.
            with(
                GestureHandlerGestureBlock(
                    preferences = gesturePreferences,
                    viewModel = viewModel,
                    gesturePointerId = gesturePointerId,
                    gestureDownTimeMillis = gestureDownTimeMillis,
                    gestureOwner = gestureOwner,
                    gestureClaimedForPointer = gestureClaimedForPointer,
                    speedHoldPending = speedHoldPending,
                    suppressHorizontalSeekForPointer = suppressHorizontalSeekForPointer,
                    areControlsLocked = areControlsLocked,
                    currentOnLockedTouchSideChanged = currentOnLockedTouchSideChanged,
                    doubleTapSeekAreaWidth = doubleTapSeekAreaWidth,
                    lastTapTime = lastTapTime,
                    lastTapPosition = lastTapPosition,
                    lastTapRegion = lastTapRegion,
                    tapCount = tapCount,
                    isDoubleTapSeeking = isDoubleTapSeeking,
                    pendingSingleTapRegion = pendingSingleTapRegion,
                    pendingSingleTapPosition = pendingSingleTapPosition,
                    lastSeekTime = lastSeekTime,
                    lastSeekRegion = lastSeekRegion,
                )
            ) {
                handle()
            }
        }
    }
}
