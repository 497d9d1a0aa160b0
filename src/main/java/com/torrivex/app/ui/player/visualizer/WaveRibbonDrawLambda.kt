/*
 * Draws three stacked ribbons, bass, mid and treble, once per animation frame, using shared
 * animation state and a drawRibbon helper. It places a baseline half a stroke above the vertical
 * center and takes a progress x from levelProvider. Each ribbon's lift comes from ribbonLiftScale
 * using the smoothed bass and mid levels, with each higher ribbon capped relative to the one
 * below. A swell of bass times pulse is scaled per ribbon, and every ribbon gets its own path,
 * tone, alpha and dp sizes.
 */
package com.torrivex.app.ui.player.visualizer

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.torrivex.app.merged.sequences.SequencesKt__SequencesJVMKt

class WaveRibbonDrawLambda(
    private val strokeDp: Float,
    private val levelProvider: () -> Float,
    private val basePath: AndroidPath,
    private val tones: RibbonTones,
    private val midPath: AndroidPath,
    private val treblePath: AndroidPath,
    private val frameTime: MutableLongState,
    private val smoothBass: MutableFloatState,
    private val smoothMid: MutableFloatState,
    private val liftBass: MutableFloatState,
    private val liftMid: MutableFloatState,
    private val liftTreble: MutableFloatState,
    private val pulse: MutableFloatState,
    private val bassAlpha: MutableFloatState,
    private val phase: State<Float>,
    private val midAlpha: MutableFloatState,
    private val trebleAlpha: MutableFloatState
) : (DrawScope) -> Unit {
    public override fun invoke(scope: DrawScope) {
        // Reading the frame time makes this draw block run again on every animation frame.
        frameTime.longValue
        val width = scope.size.width
        val centerY = scope.size.height / 2.0f
        // With zero or negative width there is nothing to span, so it returns before any lift is
        // computed or any path is touched.
        if (width <= 0.0f) {
            return
        }
        // For example, a 4 dp stroke at density 2 is 8 px, so halfStroke is 4. With a height of
        // 100, the baseline is 46.
        val halfStroke = with(scope) { strokeDp.dp.toPx() } / 2.0f
        val baseline = centerY - halfStroke
        // The provider value is clamped to 0..1 and then scaled by width, so 0.25 on a 400 px
        // canvas gives x = 100. The outer clamp keeps the result within 0..width.
        val progressX = (levelProvider().coerceIn(0.0f, 1.0f) * width).coerceIn(0.0f, width)
        val bassLift = SequencesKt__SequencesJVMKt.ribbonLiftScale(smoothBass.floatValue, smoothMid.floatValue, liftBass.floatValue)
        // Each higher ribbon may lift at most slightly more than the one below it.
        val midLift = Math.min(SequencesKt__SequencesJVMKt.ribbonLiftScale(smoothBass.floatValue, smoothMid.floatValue, liftMid.floatValue), 1.2f * bassLift)
        // With a bassLift of 1.0, midLift is at most 1.2 and trebleLift at most 1.18 × 1.2 =
        // 1.416.
        val trebleLift = Math.min(SequencesKt__SequencesJVMKt.ribbonLiftScale(smoothBass.floatValue, smoothMid.floatValue, liftTreble.floatValue), 1.18f * midLift)
        val pulseValue = pulse.floatValue
        // Swell is zero whenever the pulse has decayed to zero, and each ribbon multiplies it by
        // its own dp amount (4, 3 or 2).
        val swell = smoothBass.floatValue * pulseValue
        // Bass is drawn first, then mid, then treble, so later ribbons paint over earlier ones.
        // Alpha rises and both dp sizes shrink from the bass ribbon to the treble ribbon.
        SequencesKt__SequencesJVMKt.`WaveVisualizerOverlay_PfoAEA0$lambda$36$0$drawRibbon`(baseline, scope, halfStroke, progressX, phase, basePath, Color(tones.bass.toULong()).copy(alpha = 0.82f), with(scope) { 108.0f.dp.toPx() }, with(scope) { 15.5f.dp.toPx() }, bassAlpha.floatValue, bassLift, with(scope) { 4.0f.dp.toPx() } * swell)
        SequencesKt__SequencesJVMKt.`WaveVisualizerOverlay_PfoAEA0$lambda$36$0$drawRibbon`(baseline, scope, halfStroke, progressX, phase, midPath, Color(tones.mid.toULong()).copy(alpha = 0.88f), with(scope) { 66.0f.dp.toPx() }, with(scope) { 12.0f.dp.toPx() }, midAlpha.floatValue, midLift, with(scope) { 3.0f.dp.toPx() } * swell)
        SequencesKt__SequencesJVMKt.`WaveVisualizerOverlay_PfoAEA0$lambda$36$0$drawRibbon`(baseline, scope, halfStroke, progressX, phase, treblePath, Color(tones.treble.toULong()).copy(alpha = 0.94f), with(scope) { 40.0f.dp.toPx() }, with(scope) { 9.0f.dp.toPx() }, trebleAlpha.floatValue, trebleLift, with(scope) { 2.0f.dp.toPx() } * swell)
    }
}
