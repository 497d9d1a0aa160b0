/*
 * Maps a vertical drag onto volume in two ranges. Below the top, a 0–100 gain is scaled onto the
 * music stream's system volume. At a gesture percent of 100, MPV's own volume moves between 100
 * and 100 + maxBoost instead. invoke picks the range on each event. Each path clears the other's
 * drag origin (startY or volumeStartY), so switching ranges restarts measurement from the current
 * finger position. The Ref holders carry state across the events of one gesture.
 */
package com.torrivex.app.ui.player.controls

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.changeMPVVolumeTo
import com.torrivex.app.ui.player.currentVolumePercent
import com.torrivex.app.ui.player.displayVolumeSlider
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Vertical drag update for volume: changes the system volume, or the MPV volume boost
 * once the system volume is at 100 %.
 */
internal class VolumeDragUpdate(
        private val model: PlayerViewModel,
        private val deltaX: Float,
        private val position: Offset,
        private val gestureState: State<Int>,
        private val volumeState: State<Int?>,
        private val maxBoost: Int,
        private val lastVolume: Ref.IntRef,
        private val lastBoostVolume: Ref.IntRef,
        private val startY: Ref.FloatRef,
        private val startVolume: Ref.IntRef,
        private val volumeStartY: Ref.FloatRef,
        private val baseVolume: Ref.ObjectRef<Int?>, // Mutable var
        private val volumeSensitivity: Float,
        private val boostSensitivity: Float
) : () -> Unit {
        override fun invoke() {
                // Enters the boost range when the gesture percent is at 100, MPV volume (null read
                // as 100) is below the cap, and deltaX is negative.
                if (maxBoost > 0 &&
                                gestureState.value == 100 &&
                                (volumeState.value ?: 100) < 100 + maxBoost &&
                                deltaX < 0
                ) {
                        updateBoostVolume()
                        return
                }
                // Keeps handling in the boost range while MPV volume is above 100 and within the
                // cap and deltaX is positive.
                if (maxBoost > 0 &&
                                gestureState.value == 100 &&
                                (volumeState.value ?: 100) > 100 &&
                                (volumeState.value ?: 100) <= 100 + maxBoost &&
                                deltaX > 0
                ) {
                        updateBoostVolume()
                        return
                }

                // On the first system-path event, this clears the boost origin and stores the
                // current MPV volume as the base for a later boost, then latches y.
                if (volumeStartY.element == 0f) {
                        startY.element = 0f
                        baseVolume.element = volumeState.value
                        volumeStartY.element = position.y
                }
                val delta = volumeStartY.element - position.y
                // Example: startVolume 40 and 50 px up at sensitivity 0.2 give 40 + 10 = 50, which
                // is kept within 0..100.
                val digitalGain =
                        (startVolume.element +
                                (delta * volumeSensitivity).roundToInt()).coerceIn(0, 100)
                // Acts only when the gain changes, so the audio service isn't called for every
                // pixel of movement.
                if (digitalGain != lastVolume.element) {
                        val clampedGain = digitalGain.coerceIn(0, 100)
                        val maxVolume = model.maxVolume
                        // Scales the percent onto the stream's steps; e.g. 50 % of a maxVolume of
                        // 15 is 7.5, which rounds to 8. A maxVolume of 0 or less yields 0.
                        val targetSystemVolume =
                                if (maxVolume > 0) {
                                        (clampedGain / 100f * maxVolume).roundToInt().coerceIn(
                                                        0,
                                                        maxVolume
                                        )
                                } else 0
                        val audioManager =
                                model.appContext.getSystemService(Context.AUDIO_SERVICE) as
                                        AudioManager
                        // The system volume panel is shown only in audio-only mode.
                        audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                targetSystemVolume,
                                if (model.isAudioOnly.value)
                                        AudioManager.FLAG_SHOW_UI
                                else 0
                        )

                        // Immediately sync model to match what user set
                        model.currentVolume.value = model.syncCurrentSystemVolume()
                        // The percent slider shows the requested gain, while currentVolume holds
                        // the value read back from the system.
                        model.currentVolumePercent.value = clampedGain

                        // Drop any MPV boost while the system volume is below its maximum
                        if (model.currentVolume.value < maxVolume) {
                                val currMpvVol =
                                        PlaybackSession.getPropertyInt("volume") ?: 100
                                if (currMpvVol > 100) model.changeMPVVolumeTo(100)
                        }
                        lastVolume.element = digitalGain
                }
                // The slider is shown on every event, even when the volume didn't change.
                model.displayVolumeSlider()
        }

        // Boost range: MPV volume between 100 and 100 + maxBoost
        private fun updateBoostVolume() {
                // On the first boost event, this clears the system-path origin, records the
                // gesture percent as startVolume for a later return, and latches y.
                if (startY.element == 0f) {
                        volumeStartY.element = 0f
                        startVolume.element = gestureState.value
                        startY.element = position.y
                }
                // baseVolume is the MPV volume captured on the system path; if none was captured,
                // 100 is used.
                val boostBase = baseVolume.element ?: 100
                // Example: 30 px up at sensitivity 0.5 on a base of 100 gives 115, which is then
                // clamped into 100..100 + maxBoost.
                val boostVolume =
                        ((startY.element - position.y) * boostSensitivity).roundToInt()
                                .plus(boostBase)
                                .coerceIn(100..maxBoost + 100)
                if (boostVolume != lastBoostVolume.element) {
                        model.changeMPVVolumeTo(boostVolume)
                        lastBoostVolume.element = boostVolume
                }
                model.displayVolumeSlider()
        }
}
