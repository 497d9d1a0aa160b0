/*
 * Advances the visualizer's animation state once per frame from the latest audio features. It
 * turns frame timestamps into a delta in seconds and maps four weighted feature mixes through
 * responsiveLevel into targets. Four envelopes and a volume envelope then ease toward those
 * targets while a pulse decays exponentially. On a rising beat edge the pulse resets and the three
 * ribbon offsets jump ahead. Each offset then moves at its own base rate, up to 30% faster with
 * envelope activity. lastFrameTime and wasBeat carry values between calls, and the frame time
 * state is written last.
 */
package com.torrivex.app.ui.player.visualizer

import androidx.compose.runtime.MutableFloatState as MutableFloatState
import androidx.compose.runtime.MutableLongState as MutableLongState

import com.torrivex.app.ui.player.controls.`GestureHandlerKt$GestureHandler$4$1`

import kotlin.jvm.internal.Ref

class WaveVisualizerOverlayFrameLambda(
    private val lastFrameTime: Ref.LongRef,
    private val features: AudioFeatures,
    private val wasBeat: Ref.BooleanRef,
    private val energyEnv: MutableFloatState,
    private val flowEnv: MutableFloatState,
    private val beatEnv: MutableFloatState,
    private val trebleEnv: MutableFloatState,
    private val volumeEnv: MutableFloatState,
    private val pulseEnv: MutableFloatState,
    private val ribbon1Offset: MutableFloatState,
    private val ribbon2Offset: MutableFloatState,
    private val ribbon3Offset: MutableFloatState,
    private val frameTimeState: MutableLongState
) : (Long) -> Unit {

    override fun invoke(frameTimeNanos: Long) {
        // Seconds since the previous frame; zero on the very first frame.
        val deltaSeconds = if (lastFrameTime.element == 0L) 0.0f else (frameTimeNanos - lastFrameTime.element) / 1.0E9f
        lastFrameTime.element = frameTimeNanos
        // In each target mix the weights sum to 1.0 (here 0.45 + 0.35 + 0.12 + 0.08), so equal
        // inputs reach responsiveLevel unchanged.
        val targetEnergy = `GestureHandlerKt$GestureHandler$4$1`.`invokeSuspend$responsiveLevel`((features.subBass * 0.45f) + (features.bass * 0.35f) + (features.beat * 0.12f) + (features.energy * 0.08f))
        val targetFlow = `GestureHandlerKt$GestureHandler$4$1`.`invokeSuspend$responsiveLevel`((features.lowMid * 0.25f) + (features.mid * 0.45f) + (features.energy * 0.2f) + (features.spectralFlux.coerceIn(0.0f, 1.0f) * 0.1f))
        val targetBeat = `GestureHandlerKt$GestureHandler$4$1`.`invokeSuspend$responsiveLevel`((features.highMid * 0.25f) + (features.treble * 0.45f) + (features.spectralFlux.coerceIn(0.0f, 1.0f) * 0.22f) + (features.beat * 0.08f))
        val targetTreble = `GestureHandlerKt$GestureHandler$4$1`.`invokeSuspend$responsiveLevel`((features.energy * 0.5f) + (features.subBass * 0.1f) + (features.bass * 0.15f) + (features.mid * 0.15f) + (features.treble * 0.1f))
        // Envelopes rise quickly (attack) and fall slowly (release).
        energyEnv.floatValue = energyEnv.floatValue + (Math.min(1.0f, (if (targetEnergy > energyEnv.floatValue) 10.0f else 3.0f) * deltaSeconds) * (targetEnergy - energyEnv.floatValue))
        flowEnv.floatValue = flowEnv.floatValue + (Math.min(1.0f, (if (targetFlow > flowEnv.floatValue) 12.0f else 4.0f) * deltaSeconds) * (targetFlow - flowEnv.floatValue))
        beatEnv.floatValue = beatEnv.floatValue + (Math.min(1.0f, (if (targetBeat > beatEnv.floatValue) 15.0f else 6.0f) * deltaSeconds) * (targetBeat - beatEnv.floatValue))
        trebleEnv.floatValue = trebleEnv.floatValue + (Math.min(1.0f, (if (targetTreble > trebleEnv.floatValue) 10.0f else 3.5f) * deltaSeconds) * (targetTreble - trebleEnv.floatValue))
        val targetVolume = features.volumeScale.coerceIn(0.0f, 1.0f)
        volumeEnv.floatValue = volumeEnv.floatValue + (Math.min(1.0f, deltaSeconds * 8.0f) * (targetVolume - volumeEnv.floatValue))
        // The pulse keeps e^(−6 × dt) of its value each frame, so after 0.5 s about e^−3, roughly
        // 5%, remains.
        pulseEnv.floatValue = pulseEnv.floatValue * Math.exp((deltaSeconds * (-6.0f)).toDouble()).toFloat()
        val isBeat = features.beat >= 0.5f
        // On a new beat, restart the pulse and push every ribbon forward.
        if (isBeat && !wasBeat.element) {
            pulseEnv.floatValue = 1.0f
            ribbon1Offset.floatValue = ribbon1Offset.floatValue + (volumeEnv.floatValue * 0.1f)
            ribbon2Offset.floatValue = ribbon2Offset.floatValue + (volumeEnv.floatValue * 0.16f)
            ribbon3Offset.floatValue = ribbon3Offset.floatValue + (volumeEnv.floatValue * 0.22f)
        }
        // Remembering this frame's beat state makes the kick fire only on the frame where beat
        // first reaches 0.5, not on every frame it stays at or above it.
        wasBeat.element = isBeat
        val previousOffset1 = ribbon1Offset.floatValue
        // The speed factor stays between 1.0 and 1.3. For example, an energy of 0.5, treble of 0.5
        // and volume of 1 give 1 + 0.5 × 0.3 = 1.15, so ribbon 1 advances 1.15 × 1.15 × dt.
        val speed1 = 1.0f + (((energyEnv.floatValue * 0.45f) + (trebleEnv.floatValue * 0.55f)) * volumeEnv.floatValue).coerceIn(0.0f, 1.0f) * 0.3f
        ribbon1Offset.floatValue = speed1 * (deltaSeconds * 1.15f) + previousOffset1
        val previousOffset2 = ribbon2Offset.floatValue
        val speed2 = 1.0f + (((flowEnv.floatValue * 0.45f) + (trebleEnv.floatValue * 0.55f)) * volumeEnv.floatValue).coerceIn(0.0f, 1.0f) * 0.3f
        // Base rates are 1.15, 2.0 and 3.4 per second for ribbons 1, 2 and 3, so higher ribbons
        // travel faster.
        ribbon2Offset.floatValue = speed2 * (deltaSeconds * 2.0f) + previousOffset2
        val previousOffset3 = ribbon3Offset.floatValue
        val speed3 = 1.0f + (((beatEnv.floatValue * 0.45f) + (trebleEnv.floatValue * 0.55f)) * volumeEnv.floatValue).coerceIn(0.0f, 1.0f) * 0.3f
        ribbon3Offset.floatValue = speed3 * (deltaSeconds * 3.4f) + previousOffset3
        // Written after every envelope and offset update, so anything that reads this state sees
        // the completed frame.
        frameTimeState.longValue = frameTimeNanos
    }
}
