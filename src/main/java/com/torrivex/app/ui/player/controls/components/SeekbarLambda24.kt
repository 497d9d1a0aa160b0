/*
 * Calls SeekbarContent again with every captured argument and the composer supplied when invoked.
 * The changed argument passed to invoke is not used; the three flag words come from the captured
 * fields instead.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import com.torrivex.app.preferences.SeekbarStyle
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Holds SeekbarContent's full argument list plus three captured flag words. Each field is
 * forwarded as-is by name, so any parameter added to SeekbarContent needs a matching field and
 * constructor argument here.
 */
class SeekbarLambda24(
    private val position: () -> Float,
    private val minValue: Float,
    private val maxValue: Float,
    private val trackSegments: ImmutableList<*>,
    private val bufferedSegments: ImmutableList<*>,
    private val enabled: Boolean,
    private val showLabels: Boolean,
    private val showTrack: Boolean,
    private val style: SeekbarStyle,
    private val isActive: Boolean,
    private val isVisible: Boolean,
    private val features: AudioFeatures,
    private val palette: VisualizerPalette,
    private val useVisualizer: Boolean,
    private val markerA: Float?,
    private val markerB: Float?,
    private val markerC: Float?,
    private val onSeek: (Float) -> Unit,
    private val onSeekEnd: (Float) -> Unit,
    private val onSeekStart: (Float) -> Unit,
    private val onHover: (Float) -> Unit,
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, *>,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val changedFlags2: Int,
) : (GapComposer, Int) -> Unit {
    /**
     * Only the composer is forwarded; the incoming changed word is ignored.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        // The first captured flag word gets its lowest bit set before going through
        // updateChangedFlags. The second and third words go through updateChangedFlags without
        // that bit. Each named argument must match a SeekbarContent parameter, though their order
        // does not matter.
        SeekbarContent(
            position = position,
            minValue = minValue,
            maxValue = maxValue,
            trackSegments = trackSegments,
            bufferedSegments = bufferedSegments,
            enabled = enabled,
            showLabels = showLabels,
            showTrack = showTrack,
            style = style,
            isActive = isActive,
            isVisible = isVisible,
            features = features,
            palette = palette,
            useVisualizer = useVisualizer,
            markerA = markerA,
            markerB = markerB,
            markerC = markerC,
            onSeek = onSeek,
            onSeekEnd = onSeekEnd,
            onSeekStart = onSeekStart,
            onHover = onHover,
            scope = scope,
            animatable = animatable,
            modifier = modifier,
            composer = composer,
            changed = Updater.updateChangedFlags(changedFlags or 1),
            changed1 = Updater.updateChangedFlags(changedFlags1),
            changed2 = Updater.updateChangedFlags(changedFlags2)
        )
    }
}
