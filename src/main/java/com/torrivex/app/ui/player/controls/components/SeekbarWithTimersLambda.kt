/*
 * Stores every argument of a SeekbarWithTimers call and replays it whenever it is invoked with a
 * composer, so the seekbar and its timers can be composed again from the saved values. The fields
 * are handed over unchanged as named arguments, followed by the composer and four integer masks.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import com.torrivex.app.preferences.SeekbarStyle
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import kotlinx.collections.immutable.ImmutableList

/**
 * bufferStart, bufferEnd and bufferLimit may be null and are forwarded as they are. color is kept
 * as a raw ULong, and range is passed as the same Pair instance.
 */
class SeekbarWithTimersLambda(
    private val minimum: Float,
    private val maximum: Float,
    private val value: Float,
    private val step: Float,
    private val onValueChange: (Float) -> Unit,
    private val onSeek: (Float) -> Unit,
    private val range: Pair<Float, Float>,
    private val onDragStart: () -> Unit,
    private val onDragEnd: () -> Unit,
    private val markers: ImmutableList<Float>,
    private val chapters: ImmutableList<Float>,
    private val enabled: Boolean,
    private val style: SeekbarStyle,
    private val showTimers: Boolean,
    private val showBuffer: Boolean,
    private val features: AudioFeatures,
    private val palette: VisualizerPalette,
    private val visualizer: Boolean,
    private val bufferStart: Float?,
    private val bufferEnd: Float?,
    private val bufferLimit: Float?,
    private val dragging: Boolean,
    private val focused: Boolean,
    private val color: ULong,
    private val modifier: Modifier,
    private val changed1: Int,
    private val changed2: Int,
    private val defaults: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        composer: GapComposer,
        flags: Int
    ) {
        // The first mask is a fixed constant run through Updater.updateChangedFlags, so it is the
        // same on every invocation. changed1 and changed2 also go through updateChangedFlags,
        // while defaults is passed unchanged.
        SeekbarWithTimers(
            minimum = minimum,
            maximum = maximum,
            value = value,
            step = step,
            onValueChange = onValueChange,
            onSeek = onSeek,
            range = range,
            onDragStart = onDragStart,
            onDragEnd = onDragEnd,
            markers = markers,
            chapters = chapters,
            enabled = enabled,
            style = style,
            showTimers = showTimers,
            showBuffer = showBuffer,
            features = features,
            palette = palette,
            visualizer = visualizer,
            bufferStart = bufferStart,
            bufferEnd = bufferEnd,
            bufferLimit = bufferLimit,
            dragging = dragging,
            focused = focused,
            color = color,
            modifier = modifier,
            composer,
            Updater.updateChangedFlags(12582913),
            Updater.updateChangedFlags(changed1),
            Updater.updateChangedFlags(changed2),
            defaults
        )
    }
}
