@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

@file:JvmName("WaveVisualizerLoop")

package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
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
        energy as ParcelableSnapshotMutableFloatState, flow as ParcelableSnapshotMutableFloatState,
        beat as ParcelableSnapshotMutableFloatState, treble as ParcelableSnapshotMutableFloatState,
        volume as ParcelableSnapshotMutableFloatState, pulse as ParcelableSnapshotMutableFloatState,
        ribbon1 as ParcelableSnapshotMutableFloatState, ribbon2 as ParcelableSnapshotMutableFloatState,
        ribbon3 as ParcelableSnapshotMutableFloatState, frameTime as ParcelableSnapshotMutableLongState,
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
