package com.torrivex.app.ui.player

import android.app.Activity
import com.torrivex.app.preferences.GesturePreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.get

/**
 * What the on-screen controls and the gesture layer keep per player screen: the lock, the
 * volume/brightness levels their sliders show and the running double-tap seek. It is held by the
 * view model (closed with it) and reached through the extensions below.
 */
class PlayerControlsState : AutoCloseable {
    val areControlsLocked = MutableStateFlow(false)
    val currentVolumePercent = MutableStateFlow(0)
    val currentMPVVolume = MutableStateFlow(100f)
    val currentBrightness = MutableStateFlow(-1f)
    val brightnessSliderTimestamp = MutableStateFlow(0L)
    val volumeSliderTimestamp = MutableStateFlow(0L)

    /** Seconds the current run of double taps has seeked, shown while it lasts. */
    var doubleTapSeekAmount = 0
    var lastDoubleTapSeekAt = 0L

    override fun close() = Unit
}

private const val CONTROLS_STATE_KEY = "com.torrivex.app.ui.player.PlayerControlsState"

val PlayerViewModel.controlsState: PlayerControlsState
    get() = synchronized(this) {
        getCloseable<PlayerControlsState>(CONTROLS_STATE_KEY)
            ?: PlayerControlsState().also {
                it.currentVolumePercent.value = if (maxVolume > 0) currentVolume.value * 100 / maxVolume else 0
                addCloseable(CONTROLS_STATE_KEY, it)
            }
    }

val PlayerViewModel.gesturePreferences: GesturePreferences get() = get()
val PlayerViewModel.areControlsLocked: MutableStateFlow<Boolean> get() = controlsState.areControlsLocked
val PlayerViewModel.currentVolumePercent: MutableStateFlow<Int> get() = controlsState.currentVolumePercent
val PlayerViewModel.currentMPVVolume: StateFlow<Float> get() = controlsState.currentMPVVolume
val PlayerViewModel.currentBrightness: StateFlow<Float> get() = controlsState.currentBrightness
val PlayerViewModel.brightnessSliderTimestamp: MutableStateFlow<Long> get() = controlsState.brightnessSliderTimestamp
val PlayerViewModel.playbackSpeed: StateFlow<Float?> get() = PlaybackSession.propFloat["speed"]

fun PlayerViewModel.lockControls() {
    areControlsLocked.value = true
    hideControls()
}

fun PlayerViewModel.unlockControls() {
    areControlsLocked.value = false
    showControls()
}

/** The core's own volume (100 is the file's level, above it the boost). */
fun PlayerViewModel.changeMPVVolumeTo(volume: Int) {
    PlaybackSession.setPropertyInt("volume", volume)
    controlsState.currentMPVVolume.value = volume.toFloat()
}

fun PlayerViewModel.displayVolumeSlider() {
    isVolumeSliderShown.value = true
    controlsState.volumeSliderTimestamp.value = System.currentTimeMillis()
}

/** The player window's brightness, 0..1. */
fun PlayerViewModel.changeBrightnessTo(brightness: Float) {
    val level = brightness.coerceIn(0f, 1f)
    (host as? Activity)?.window?.let { window ->
        window.attributes = window.attributes.apply { screenBrightness = level }
    }
    controlsState.currentBrightness.value = level
}

/** Every tap of a double-tap run on one side seeks by the preference's seconds more. */
private fun PlayerViewModel.doubleTapSeek(forward: Boolean) {
    val step = gesturePreferences.doubleTapToSeekDuration.get()
    val state = controlsState
    val now = System.currentTimeMillis()
    // A run ends 650 ms after its last tap (GestureHandler); a later tap starts counting anew.
    if (now - state.lastDoubleTapSeekAt > 650) state.doubleTapSeekAmount = 0
    state.lastDoubleTapSeekAt = now
    state.doubleTapSeekAmount += if (forward) step else -step
    seekBy(if (forward) step else -step)
    playerUpdate.value = PlayerUpdates.ShowText((if (state.doubleTapSeekAmount > 0) "+" else "") + state.doubleTapSeekAmount + "s")
}

private fun PlayerViewModel.runDoubleTapAction(gesture: SingleActionGesture, forward: Boolean) {
    when (gesture) {
        SingleActionGesture.Seek -> doubleTapSeek(forward)
        SingleActionGesture.PlayPause -> pauseUnpause()
        SingleActionGesture.Custom -> seekBy(playerPreferences.customSkipDuration.get())
        SingleActionGesture.None -> Unit
    }
}

fun PlayerViewModel.handleLeftDoubleTap() = runDoubleTapAction(gesturePreferences.leftSingleActionGesture.get(), false)

fun PlayerViewModel.handleRightDoubleTap() = runDoubleTapAction(gesturePreferences.rightSingleActionGesture.get(), true)

fun PlayerViewModel.handleCenterDoubleTap() = pauseUnpause()

/** A double-tap run changed sides: its count starts again. */
fun PlayerViewModel.updateSeekAmount() {
    controlsState.doubleTapSeekAmount = 0
}
