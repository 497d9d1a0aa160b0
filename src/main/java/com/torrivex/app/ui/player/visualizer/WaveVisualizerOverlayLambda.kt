/*
 * Stores the arguments of one WaveVisualizerOverlay_PfoAEA0 call and runs that call again with
 * whatever composer is passed in, reusing the captured change flags.
 */
package com.torrivex.app.ui.player.visualizer

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torrivex.app.merged.sequences.SequencesKt__SequencesJVMKt

class WaveVisualizerOverlayLambda(
    private val palette: VisualizerPalette,
    private val isActive: Boolean,
    private val features: AudioFeatures,
    private val isPlaying: Boolean,
    private val onTap: () -> Float,
    private val waveHeight: Float,
    private val modifier: Modifier,
    private val changed: Int
) : (GapComposer, Int) -> Unit {
    public override fun invoke(composer: GapComposer, ignoredFlags: Int) {
        // The second invoke parameter is never read. The lowest bit of the captured changed value
        // is forced on before updateChangedFlags, and the result is passed on as the call's flags.
        val currentChanged = updateChangedFlags(changed or 1)
        SequencesKt__SequencesJVMKt.WaveVisualizerOverlay_PfoAEA0(palette, isActive, features, isPlaying, onTap, waveHeight, modifier, composer, currentChanged)
    }
}
