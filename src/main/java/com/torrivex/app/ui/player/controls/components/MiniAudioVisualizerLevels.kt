package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember

/** Bar periods in ms; they differ so the bars of [MiniAudioVisualizer] never move in step. */
private val BAR_PERIODS = intArrayOf(420, 560, 370, 500)

/**
 * Level of bar [index] of [MiniAudioVisualizer]: bouncing between 0.2 and 1 while [playing],
 * resting at the 0.15 stub otherwise.
 */
@Composable
fun animateVisualizerLevel(transition: InfiniteTransition, playing: Boolean, index: Int, label: String): State<Float> {
    val period = BAR_PERIODS[index % BAR_PERIODS.size]
    val bouncing = transition.animateFloat(
        initialValue = 0.2f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(period), RepeatMode.Reverse),
        label = label,
    )
    val resting = remember { mutableFloatStateOf(0.15f) }
    return if (playing) bouncing else resting
}
