/*
 * Places the player's touch layer over the video. GestureHandler keeps all gesture bookkeeping in
 * remembered holders and passes the same holders to two pointer-input handlers. The first handler
 * takes taps and double-tap seeks; the second takes drags, long presses and speed holds. They
 * coordinate through the shared pointer id, down time, owner, speed-hold and vertical-drag
 * holders. Two effects finish what the taps start: one turns a lone tap into a controls toggle
 * after a 250 ms wait, and the other ends a double-tap seek run 650 ms after its last seek.
 */
@file:JvmName("GestureHandlerComposable")

package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.areControlsLocked
import com.torrivex.app.ui.player.currentBrightness
import com.torrivex.app.ui.player.currentMPVVolume
import com.torrivex.app.ui.player.currentVolumePercent
import com.torrivex.app.ui.player.gesturePreferences
import com.torrivex.app.ui.player.playbackSpeed
import kotlinx.coroutines.delay

/** The compiled form the restart lambda ([androidx.compose.material3.SliderKtExternalSyntheticLambda7] 4) calls. */
object GestureHandlerKt {
    /**
     * Lets a caller that passes an explicit Composer and change mask reach the composable. The
     * untyped callbacks are cast to the types the composable takes, so a wrong function type fails
     * only when it is called.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun GestureHandler(
        viewModel: PlayerViewModel, interactionSource: MutableInteractionSource, modifier: Modifier,
        externalPanelShown: Boolean, onDismissExternalPanel: Function0<*>, onLockedTouchSideChanged: Function1<*, *>,
        composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            GestureHandler(viewModel, interactionSource, modifier, externalPanelShown,
                onDismissExternalPanel as () -> Unit, onLockedTouchSideChanged as (Boolean) -> Unit)
        }
        // Runs the wrapped composable with the given composer and change flags.
        invokeComposable(composer, changed, content)
    }
}

/**
 * The touch layer over the video: taps show or hide the controls, double taps in the side areas
 * seek (or run the side's action), vertical drags set brightness and volume, a long press holds a
 * faster speed or moves the subtitles. While the controls are locked only the lock side is reported.
 */
@Composable
fun GestureHandler(
    viewModel: PlayerViewModel,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    externalPanelShown: Boolean = false,
    onDismissExternalPanel: () -> Unit = {},
    onLockedTouchSideChanged: (Boolean) -> Unit = {},
) {
    val gesturePreferences = viewModel.gesturePreferences
    val playerPreferences = viewModel.playerPreferences
    val context = LocalContext.current
    val haptics = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val paused = PlaybackSession.propBoolean["pause"].collectAsState()
    // The lock state is mirrored into a holder that the running handlers read. It is also a key of
    // both handlers, so they restart when the lock changes.
    val areControlsLocked = remember { mutableStateOf(false) }.also { it.value = viewModel.areControlsLocked.collectAsState().value }
    // rememberUpdatedState gives a holder updated on every composition, so a handler started once
    // per key still calls the newest callback.
    val currentOnLockedTouchSideChanged = rememberUpdatedState(onLockedTouchSideChanged) as androidx.compose.runtime.MutableState<(Boolean) -> Unit>
    // Stays at 30 here; nothing in this composable changes it.
    val doubleTapSeekAreaWidth = remember { mutableIntStateOf(30) }
    val brightnessGesture = remember { mutableStateOf(true) }.also { it.value = gesturePreferences.brightnessGesture.collectAsState().value }
    val volumeGesture = remember { mutableStateOf(true) }.also { it.value = gesturePreferences.volumeGesture.collectAsState().value }
    // Stays true; no preference feeds it in this composable.
    val subtitleGesture = remember { mutableStateOf(true) }
    val multipleSpeed = remember { mutableFloatStateOf(0f) }.also { it.floatValue = gesturePreferences.holdForMultipleSpeed.collectAsState().value }
    val swap = gesturePreferences.swapVolumeAndBrightness.collectAsState()
    // Passed to the drag handler as State objects, so it reads current values without restarting.
    val volumePercent = viewModel.currentVolumePercent.collectAsState()
    val mpvVolume = viewModel.currentMPVVolume.collectAsState()
    val brightness = viewModel.currentBrightness.collectAsState()
    val playbackSpeed = viewModel.playbackSpeed.collectAsState()

    // These four holders are shared by both handlers: the pointer a gesture follows, its down
    // time, which gesture owns it, and whether a tap took it.
    val gesturePointerId = remember { mutableStateOf<PointerId?>(null) }
    val gestureDownTime = remember { mutableStateOf<Long?>(null) }
    val gestureOwner = remember { mutableStateOf<GestureOwner?>(null) }
    val tapClaimed = remember { mutableStateOf(false) }
    // The drag handler uses dragClaimed and suppressDragSeek; the tap handler uses tapClaimed and
    // suppressTapSeek.
    val dragClaimed = remember { mutableStateOf<PointerId?>(null) }
    val speedHoldPending = remember { mutableStateOf(false) }
    val suppressTapSeek = remember { mutableStateOf(false) }
    val suppressDragSeek = remember { mutableStateOf<PointerId?>(null) }
    val lastTapTime = remember { mutableLongStateOf(0L) }
    val lastTapPosition = remember { mutableStateOf(Offset.Zero) }
    val lastTapRegion = remember { mutableStateOf<String?>(null) }
    val tapCount = remember { mutableIntStateOf(0) }
    val isDoubleTapSeeking = remember { mutableStateOf(false) }
    val pendingTapRegion = remember { mutableStateOf<String?>(null) }
    val pendingTapPosition = remember { mutableStateOf<Offset?>(null) }
    val lastSeekTime = remember { mutableLongStateOf(0L) }
    val lastSeekRegion = remember { mutableStateOf<String?>(null) }
    val longPressDuringTouch = remember { mutableStateOf(false) }
    val isLongPressing = remember { mutableStateOf(false) }
    val dynamicSpeed = remember { mutableStateOf(false) }
    val swipedEnough = remember { mutableStateOf(false) }
    val dynamicStartX = remember { mutableFloatStateOf(0f) }
    val dynamicStartValue = remember { mutableFloatStateOf(1f) }
    val lastSpeed = remember { mutableFloatStateOf(1f) }
    val centerSwipeUp = remember { mutableStateOf(false) }
    val verticalActive = remember { mutableStateOf(false) }
    val speedLocked = remember { mutableStateOf(false) }

    // A single tap waits out the double-tap window, then toggles the controls.
    LaunchedEffect(pendingTapRegion.value, tapCount.intValue) {
        // Only a first tap waits. A change to tapCount within 250 ms is a key change, which
        // cancels this wait before any toggle. For example, taps at 0 and 180 ms leave the
        // controls unchanged.
        if (pendingTapRegion.value == null || tapCount.intValue != 1) return@LaunchedEffect
        delay(250)
        if (tapCount.intValue == 1 && pendingTapRegion.value != null) {
            pendingTapRegion.value = null
            pendingTapPosition.value = null
            // While the controls are locked, the pending tap is still cleared but the controls
            // stay as they are.
            if (!areControlsLocked.value) {
                if (viewModel.controlsShown.value) viewModel.hideControls() else viewModel.showControls()
            }
        }
    }
    // A double-tap seek run ends 650 ms after its last tap.
    LaunchedEffect(lastSeekTime.longValue) {
        // Each new seek time restarts the wait, so seeks 400 ms apart keep one run open until 650
        // ms after the last. The effect also runs once at first composition.
        delay(650)
        isDoubleTapSeeking.value = false
        lastSeekRegion.value = null
        // Resetting tapCount makes the next tap count as a first tap again.
        tapCount.intValue = 0
    }

    Box(
        modifier.fillMaxSize()
            .pointerInput(areControlsLocked.value) {
                // This handler is keyed only on the lock, so other changing values reach it
                // through holders and it keeps running while they update.
                GestureHandlerPointerInputHandler(verticalActive, gesturePreferences, viewModel, gesturePointerId,
                    gestureDownTime, gestureOwner, tapClaimed, speedHoldPending, suppressTapSeek, areControlsLocked,
                    currentOnLockedTouchSideChanged, doubleTapSeekAreaWidth, lastTapTime, lastTapPosition, lastTapRegion,
                    tapCount, isDoubleTapSeeking, pendingTapRegion, pendingTapPosition, lastSeekTime, lastSeekRegion,
                ).run { invoke() }
            }
            .pointerInput(areControlsLocked.value, brightnessGesture.value, volumeGesture.value, multipleSpeed.floatValue, externalPanelShown) {
                // This handler restarts when the lock, brightness, volume, speed or external-panel
                // key changes. The two 48 dp sizes, externalPanelShown and the boost cap are plain
                // values here, fixed until one of those keys changes.
                PointerInputGestureHandler(brightnessGesture, volumeGesture, subtitleGesture, multipleSpeed, areControlsLocked,
                    with(density) { 48.dp.toPx() }, with(density) { 48.dp.toPx() }, viewModel.subtitlesPreferences, scope,
                    viewModel, gesturePointerId, gestureDownTime, gestureOwner, dragClaimed, speedHoldPending, suppressDragSeek,
                    paused, longPressDuringTouch, volumePercent, mpvVolume,
                    brightness, playbackSpeed, haptics, context, isLongPressing,
                    dynamicSpeed, swipedEnough, dynamicStartX, dynamicStartValue, lastSpeed, externalPanelShown,
                    onDismissExternalPanel, playerPreferences, centerSwipeUp, verticalActive, speedLocked,
                    viewModel.audioPreferences.volumeBoostCap.get(), swap,
                ).run { invoke() }
            },
    )
}
