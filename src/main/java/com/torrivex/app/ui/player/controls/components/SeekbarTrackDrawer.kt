/*
 * Draws a flat seekbar into a DrawScope: first the segmented track with its played, buffered and
 * unplayed parts, then optional clip start and end markers with a tinted band between them.
 * Progress is read through the lambda, and height and gap through State objects, on every draw, so
 * each pass sees current values without building a new drawer. Segment rectangles come from
 * seekbarTrackSegments and are painted by drawSeekbarTrackSegments, the same pair the squiggly
 * drawer uses for its flat mode.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class SeekbarTrackDrawer(
    private val progress: () -> Float,
    private val maxValue: Float,
    private val trackSegments: List<SkipSegment>,
    private val bufferedProgress: Float?,
    private val progressColor: Color,
    private val trackColor: Color,
    private val gapColor: Color,
    private val startMarker: Float?,
    private val endMarker: Float?,
    private val heightState: State<Dp>,
    private val gapState: State<Dp>
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val currentProgress = progress()
            // A zero or negative maxValue, or a NaN or infinite progress, pins the fraction at 0.
            // Otherwise it is clamped, so 30 of 120 gives 0.25 and 150 of 120 gives 1.
            val progressFraction = if (maxValue > 0 && currentProgress.isFinite()) {
                (currentProgress / maxValue).coerceIn(0f, 1f)
            } else 0f

            val progressX = progressFraction * size.width
            val centerY = size.height / 2f
            // Dp values are turned into pixels inside the draw pass because toPx needs the
            // DrawScope density.
            val trackHeightPx = heightState.value.toPx()
            val halfHeight = trackHeightPx / 2f
            val gapPx = gapState.value.toPx()

            val segmentRects = seekbarTrackSegments(
                trackSegments,
                maxValue,
                size.width,
                gapPx,
                emptyList()
            )
            val bufferedEnd = bufferedEndPx(bufferedProgress, maxValue, size.width, progressX)

            // copy replaces trackColor's alpha with 0.4 rather than scaling it.
            val gapTrackColor = trackColor.copy(alpha = 0.4f)
            drawSeekbarTrackSegments(
                drawScope = this,
                segmentRects = segmentRects,
                progressX = progressX,
                bufferedEnd = bufferedEnd,
                centerY = centerY,
                trackHeightPx = trackHeightPx,
                progressColor = progressColor,
                gapTrackColor = gapTrackColor,
                gapColor = gapColor
            )

            val startVal = startMarker
            val endVal = endMarker
            val markerColor = Color(0xFFFFB300)
            val markerWidth = 2.dp.toPx()

            // Each marker is a vertical line one track-height tall at its time's fraction of the
            // width, clamped to the track; with maxValue 100 and width 400, a start of 25 lands at
            // x 100.
            if (startVal != null && maxValue > 0) {
                val x = (startVal / maxValue).coerceIn(0f, 1f) * size.width
                drawLine(markerColor, Offset(x, centerY - halfHeight), Offset(x, centerY + halfHeight), markerWidth)
            }
            if (endVal != null && maxValue > 0) {
                val x = (endVal / maxValue).coerceIn(0f, 1f) * size.width
                drawLine(markerColor, Offset(x, centerY - halfHeight), Offset(x, centerY + halfHeight), markerWidth)
            }
            // minOf and maxOf order the band, so a start marker later than the end marker still
            // gives a non-negative width.
            if (startVal != null && endVal != null && maxValue > 0) {
                val startX = (minOf(startVal, endVal) / maxValue).coerceIn(0f, 1f) * size.width
                val endX = (maxOf(startVal, endVal) / maxValue).coerceIn(0f, 1f) * size.width
                drawRect(markerColor.copy(alpha = 0.2f), Offset(startX, centerY - halfHeight), Size(endX - startX, trackHeightPx))
            }
        }
    }
}
