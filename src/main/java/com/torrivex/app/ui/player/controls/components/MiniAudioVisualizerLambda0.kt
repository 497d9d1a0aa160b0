/*
 * Renders a small Compose level meter. Four level values are taken from one shared infinite
 * transition through animateVisualizerLevel. A Canvas then lays out the clamped number of bars,
 * centers the group horizontally and scales each bar's height by its level.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

// Draws 2 to 4 bottom-aligned, centered rounded bars whose heights follow the animated levels.
@androidx.compose.runtime.Composable
fun MiniAudioVisualizer(
    playing: Boolean,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    color: androidx.compose.ui.graphics.Color,
    barCount: Int,
    barWidth: androidx.compose.ui.unit.Dp,
    barGap: androidx.compose.ui.unit.Dp,
) {
    // A single transition drives all four bar animations, so they share one clock.
    val transition = rememberInfiniteTransition(label = "mini-audio-visualizer")
    // All four animations are created whatever barCount is, which keeps the composable's call
    // order fixed across recompositions.
    val bar1 by animateVisualizerLevel(
        transition = transition,
        playing = playing,
        index = 0,
        label = "audio-bar-1",
    )
    val bar2 by animateVisualizerLevel(
        transition = transition,
        playing = playing,
        index = 1,
        label = "audio-bar-2",
    )
    val bar3 by animateVisualizerLevel(
        transition = transition,
        playing = playing,
        index = 2,
        label = "audio-bar-3",
    )
    val bar4 by animateVisualizerLevel(
        transition = transition,
        playing = playing,
        index = 3,
        label = "audio-bar-4",
    )
    val levels = listOf(bar1, bar2, bar3, bar4)

    Canvas(
        modifier = modifier,
    ) {
        val count = barCount.coerceIn(2, 4)
        val widthPx = barWidth.toPx()
        val gapPx = barGap.toPx()
        // For example, 3 bars of 4px with 2px gaps give 3*4 + 2*2 = 16px.
        val contentWidth = count * widthPx + (count - 1) * gapPx
        // On a 24px-wide canvas this gives (24 - 16) / 2 = 4px; it goes negative when the bars are
        // wider than the canvas.
        val startX = (size.width - contentWidth) / 2f
        // Half the bar width gives each bar fully rounded ends.
        val radius = widthPx / 2f

        repeat(count) { index ->
            val level = levels[index % levels.size].coerceIn(0.15f, 1f)
            val barHeight = size.height * level
            // The top is at height minus barHeight, so every bar grows upward from the bottom
            // edge.
            drawRoundRect(
                color = color,
                topLeft = Offset(
                    x = startX + index * (widthPx + gapPx),
                    y = size.height - barHeight,
                ),
                size = Size(widthPx, barHeight),
                cornerRadius = CornerRadius(radius, radius),
            )
        }
    }
}
