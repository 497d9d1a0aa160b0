@file:JvmName("WaveVisualizerLoop")

package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameNanos
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.WaveVisualizerOverlayFrameLambda
import kotlin.jvm.internal.Ref
import kotlin.math.pow

/**
 * Frame loop of the wave visualizer: while [active] and [enabled], smooths [features] into the
 * envelopes and ribbon offsets once per frame ([WaveVisualizerOverlayFrameLambda]) and stamps
 * [frameTime] so the canvas redraws.
 */
suspend fun GestureHandler(
    active: Boolean,
    enabled: Boolean,
    pulse: MutableFloatState,
    features: AudioFeatures,
    energy: MutableFloatState,
    flow: MutableFloatState,
    beat: MutableFloatState,
    treble: MutableFloatState,
    volume: MutableFloatState,
    ribbon1: MutableFloatState,
    ribbon2: MutableFloatState,
    ribbon3: MutableFloatState,
    frameTime: MutableLongState,
) {
    if (!active || !enabled) return
    val step = WaveVisualizerOverlayFrameLambda(
        Ref.LongRef(), features, Ref.BooleanRef(),
        energy, flow,
        beat, treble,
        volume, pulse,
        ribbon1, ribbon2,
        ribbon3, frameTime,
    )
    while (true) withFrameNanos(step)
}

/** Level shaping used by the wave visualizer's frame step. */
@Suppress("ClassName")
object `GestureHandlerKt$GestureHandler$4$1` {
    /** Clamps [level] to 0..1 and lifts quiet levels, so soft passages still move the ribbons. */
    @JvmStatic
    fun `invokeSuspend$responsiveLevel`(level: Float): Float = level.coerceIn(0f, 1f).pow(0.7f)
}
