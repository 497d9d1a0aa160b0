/*
 * Draws the seekbar on each pass. It reads the current position, turns it into a fraction of the
 * duration and an x offset, then paints track segments with a gap around the thumb, optional A-B
 * markers with a shaded range, and finally the thumb. Later draws paint over earlier ones, so the
 * thumb sits above the markers and the markers sit above the track.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SeekbarLambda26(
    private val valueProvider: () -> Number,
    private val maxValue: Float,
    private val bufferedValue: Float?,
    private val segmentThickness: Float,
    private val trackHeight: Float,
    private val isLargeThumb: Boolean,
    private val segments: List<*>,
    private val activeColor: Long,
    private val startMarker: Float?,
    private val endMarker: Float?,
    private val progressState: MutableFloatState,
    private val thumbWidth: State<Dp>,
    private val thumbHeight: State<Dp>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The position is read through valueProvider at draw time, so each redraw uses the latest
        // value.
        val floatValue = valueProvider().toFloat()
        // A non-finite or non-positive duration becomes 0, which forces progress to 0 and skips
        // the markers.
        val f_safeDuration_local = maxValue.takeIf { it.isFinite() && it > 0f } ?: 0f
        // For example, a value of 45 with a duration of 180 gives 0.25; NaN gives 0; 200 clamps to
        // 1.
        val progressBase = if (f_safeDuration_local > 0f) {
            floatValue.takeIf { it.isFinite() }?.let {
                (it / f_safeDuration_local).coerceIn(0f, 1f)
            } ?: 0f
        } else 0f
        val wDraw = drawScope.size.width
        val progressX = wDraw * progressBase
        val secPos = bufferedEndPx(
            bufferedValue = bufferedValue,
            safeDuration = f_safeDuration_local,
            trackWidth = wDraw,
            progressX = progressX
        )
        val segGapPx = drawScope.run { segmentThickness.dp.toPx() }
        // Track and marker height scale with progressState: 4 dp at density 2 is 8 px, and a state
        // of 0.5 makes it 4 px.
        val seekbarHeightPx = progressState.floatValue * segGapPx
        val centerYDraw = drawScope.size.height / 2f
        val thumbWidthPx = drawScope.run { thumbWidth.value.toPx() }
        val trackHeightPx = drawScope.run { trackHeight.dp.toPx() }
        // Large thumbs get 8 dp of clearance, others 10 dp.
        val thumbPadding = drawScope.run { (if (isLargeThumb) 8f.dp else 10f.dp).toPx() }
        val totalStencilWidth = thumbWidthPx + thumbPadding
        // The cutout is centered on progressX and clamped to the track. For example, a 24 px span
        // at progressX 5 runs from 0 to 17.
        val stencilLeft = (progressX - totalStencilWidth / 2f).coerceIn(0f, wDraw)
        val stencilRight = (progressX + totalStencilWidth / 2f).coerceIn(0f, wDraw)
        val thumbHeightPx = drawScope.run { thumbHeight.value.toPx() }
        // Span around the thumb that the track segments leave open
        val cutoutRanges = listOf(Pair(stencilLeft, stencilRight))
        val trackSegments = seekbarTrackSegments(
            trackSegments = segments,
            safeDuration = f_safeDuration_local,
            trackWidth = wDraw,
            thumbHeightPx = thumbHeightPx,
            cutoutRanges = cutoutRanges
        )
        // All three colors come from activeColor: 40% alpha for the track, 24% for the buffered
        // part, and full opacity for progress.
        val bgTrackColor = Color(activeColor).copy(alpha = 0.4f)
        val bufferColor = Color(activeColor).copy(alpha = 0.24f)
        val progressColor = Color(activeColor)
        drawSeekbarTrackSegments(
            drawScopeContext = drawScope,
            segments = trackSegments,
            progressX = progressX,
            secPos = secPos,
            centerY = centerYDraw,
            segGapPx = seekbarHeightPx,
            color = progressColor,
            altColor = bgTrackColor,
            bufferColor = bufferColor
        )
        val aBMarkerColor = Color(0xFFFFB300)
        val aBStrokePx = drawScope.run { 2f.dp.toPx() }
        val aBHalfPx = seekbarHeightPx / 2f
        val aBTop = centerYDraw - aBHalfPx
        val aBBottom = centerYDraw + aBHalfPx
        // Markers draw only when at least one is set and the duration is positive.
        if ((startMarker != null || endMarker != null) && f_safeDuration_local > 0f) {
            startMarker?.let { start ->
                val startFrac = (start / f_safeDuration_local).coerceIn(0f, 1f)
                val startX = wDraw * startFrac
                drawScope.drawLine(
                    color = aBMarkerColor,
                    start = Offset(startX, aBTop),
                    end = Offset(startX, aBBottom),
                    strokeWidth = aBStrokePx
                )
            }
            endMarker?.let { end ->
                val endFrac = (end / f_safeDuration_local).coerceIn(0f, 1f)
                val endX = wDraw * endFrac
                drawScope.drawLine(
                    color = aBMarkerColor,
                    start = Offset(endX, aBTop),
                    end = Offset(endX, aBBottom),
                    strokeWidth = aBStrokePx
                )
            }
            if (startMarker != null && endMarker != null) {
                // minOf and maxOf keep the shaded width non-negative when the markers are
                // reversed. For example, start 90 and end 30 with duration 180 on a 400 px track
                // shade from about 66.7 to 200 px.
                val abStartFrac = (minOf(startMarker, endMarker) / f_safeDuration_local).coerceIn(0f, 1f)
                val abRangeStartX = wDraw * abStartFrac
                val abEndFrac = (maxOf(startMarker, endMarker) / f_safeDuration_local).coerceIn(0f, 1f)
                val abRangeEndX = wDraw * abEndFrac
                drawScope.drawRect(
                    color = aBMarkerColor.copy(alpha = 0.3f),
                    topLeft = Offset(abRangeStartX, aBTop),
                    size = Size(abRangeEndX - abRangeStartX, seekbarHeightPx)
                )
            }
        }
        val thumbHalfWidth = thumbWidthPx / 2f
        val thumbLeft = progressX - thumbHalfWidth
        // Kept at least 0 so the coerceIn below always has its minimum at or below its maximum,
        // which coerceIn requires, even when the thumb is wider than the track.
        val thumbRightMax = (wDraw - thumbWidthPx).coerceAtLeast(0f)
        val thumbTop = centerYDraw - trackHeightPx / 2f
        // The thumb is trackHeightPx tall and centered vertically; a corner radius of half its
        // width rounds its ends.
        drawScope.drawRoundRect(
            color = progressColor,
            topLeft = Offset(thumbLeft.coerceIn(0f, thumbRightMax), thumbTop),
            size = Size(thumbWidthPx, trackHeightPx),
            cornerRadius = CornerRadius(thumbHalfWidth, thumbHalfWidth)
        )
    }
}
