// Compat for R8 names: the facade SequencesKt__SequencesJVMKt, which R8 filled with the wave visualizer's
// functions, as a typealias to a shim object handing on to that merged file's functions.
@file:JvmName("SequencesJvmFacade")

package com.torrivex.app.merged.sequences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette

/** Compat (R8 names): the facade class name the visualizer's lambdas call the merged sequences file's members under. */
typealias SequencesKt__SequencesJVMKt = SequencesJvmShim

/** The wave visualizer members of merged/sequences in the forms its lambdas call them. */
object SequencesJvmShim {
    /** The overlay in the compiled form its restart lambda calls: (…, composer, changed). */
    fun WaveVisualizerOverlay_PfoAEA0(palette: VisualizerPalette, enabled: Boolean, features: AudioFeatures, active: Boolean, progress: () -> Float, width: Float, modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { com.torrivex.app.merged.sequences.WaveVisualizerOverlay_PfoAEA0(palette, enabled, features, active, progress, width, modifier) }
        invokeComposable(composer, changed, body)
    }

    fun ribbonLiftScale(bass: Float, mid: Float, flux: Float): Float = com.torrivex.app.merged.sequences.ribbonLiftScale(bass, mid, flux)

    fun `WaveVisualizerOverlay_PfoAEA0$lambda$36$0$drawRibbon`(baseThickness: Float, scope: DrawScope, hatImpulse: Float, waveformPoints: Float, centroidNorm: State<Float>, linePath: Path, color: Color, sizeWidth: Float, ambitus: Float, wave1: Float, wave2: Float, wave3: Float) =
        WaveVisualizerOverlay_PfoAEA0_drawRibbon(baseThickness, scope, hatImpulse, waveformPoints, centroidNorm, linePath, color, sizeWidth, ambitus, wave1, wave2, wave3)
}
