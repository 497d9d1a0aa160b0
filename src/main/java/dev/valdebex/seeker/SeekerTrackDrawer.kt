/*
 * Paints a seeker track on a DrawScope in three passes: the base track (one line, or one line per
 * segment with end caps), a thumb-colored progress line plus an inactive-colored gap line from the
 * fraction point, then black bars at segment boundaries. All drawing is shifted right by the start
 * inset, and under a right-to-left layout every x is mirrored as trackLength minus x. The canvas
 * translation and per-segment insets are applied and undone in pairs, so the DrawScope ends with
 * the transform it started with.
 */
package dev.valdebex.seeker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws the seeker track, the two progress lines over it and the gaps between segments.
 */
internal class SeekerTrackDrawer(
    private val startInset: MutableState<Dp>,
    private val segments: List<SegmentPxs>,
    private val trackLength: Float,
    private val fraction: Float,
    private val trackEndPx: Float,
    private val gapEndPx: Float,
    private val activeColor: MutableState<Color>,
    private val trackThickness: MutableState<Dp>,
    private val thumbColor: MutableState<Color>,
    private val thumbThickness: MutableState<Dp>,
    private val inactiveColor: MutableState<Color>,
    private val gapSize: MutableState<Dp>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val isRtl = scope.layoutDirection == LayoutDirection.Rtl

            val startInsetPx = startInset.value.toPx()
            // This shift is reversed at the end of invoke; a return between the two would leave
            // the canvas shifted.
            drawContext.transform.translate(startInsetPx, 0f)

            if (segments.isEmpty()) {
                // Draw default track
                val start = Offset(if (isRtl) trackLength - 0f else 0f, scope.center.y)
                // Under RTL the default track runs from trackLength down to zero, covering the
                // same span mirrored.
                val end = Offset(if (isRtl) trackLength - trackLength else trackLength, scope.center.y)
                drawLine(
                    color = activeColor.value,
                    start = start,
                    end = end,
                    strokeWidth = trackThickness.value.toPx(),
                    cap = StrokeCap.Round,
                )
            } else {
                // Draw segmented track
                segments.forEachIndexed { index, segment ->
                    val segColor = if (segment.color == Color.Unspecified) {
                        activeColor.value
                    } else {
                        segment.color
                    }
                    val adjustedStartPx = if (isRtl) trackLength - segment.startPx else segment.startPx
                    val adjustedEndPx = if (isRtl) trackLength - segment.endPx else segment.endPx

                    val thickness = trackThickness.value.toPx()
                    val shouldDrawStartCap = index == 0
                    val shouldDrawEndCap = index == segments.size - 1
                    val start = Offset(adjustedStartPx, scope.center.y)
                    val end = Offset(adjustedEndPx, scope.center.y)
                    var drawEnd = end
                    if (shouldDrawEndCap) {
                        // The last segment's line stops one thickness short of its end, measured
                        // toward its start, leaving room for the circles drawCap adds.
                        drawEnd = end.copy(x = if (isRtl) end.x + thickness else end.x - thickness)
                    }
                    val inset = thickness / 2
                    // Shifts the origin right by half the thickness and narrows the drawing area
                    // by the same amount on both sides while this segment is drawn; it is reversed
                    // after the caps.
                    drawContext.transform.inset(inset, 0F, inset, 0F)
                    drawLine(
                        color = segColor,
                        start = start,
                        end = drawEnd,
                        strokeWidth = thickness,
                    )
                    // drawCap puts a circle one radius inside each point it is given, so the first
                    // segment gets circles just inside its start and its end.
                    if (shouldDrawStartCap) drawCap(segColor, start, end, thickness)
                    if (shouldDrawEndCap) drawCap(segColor, drawEnd, start, thickness)

                    drawContext.transform.inset(-inset, 0F, -inset, 0F)
                }
            }

            // fraction scales trackLength here, so 0.25 on a 400 px track starts the line at x =
            // 100, or x = 300 under RTL.
            val fractionStart = Offset(if (isRtl) trackLength - (trackLength * fraction) else trackLength * fraction, scope.center.y)
            val fractionEnd = Offset(if (isRtl) trackLength - trackEndPx else trackEndPx, scope.center.y)
            drawLine(
                color = thumbColor.value,
                start = fractionStart,
                end = fractionEnd,
                strokeWidth = thumbThickness.value.toPx(),
                cap = StrokeCap.Round,
            )

            // Draw a gap between the thumb and bar
            val gapStart = Offset(if (isRtl) trackLength - (trackLength * fraction) else trackLength * fraction, scope.center.y)
            val gapEnd = Offset(if (isRtl) trackLength - gapEndPx else gapEndPx, scope.center.y)
            drawLine(
                color = inactiveColor.value,
                start = gapStart,
                end = gapEnd,
                strokeWidth = thumbThickness.value.toPx(),
                cap = StrokeCap.Round,
            )

            // Each boundary gets a black bar gapSize wide that ends at the segment's endPx and is
            // 2 px thicker than the track, so it covers the track's edges; the last segment has no
            // following boundary and is skipped.
            for ((index, segment) in segments.withIndex()) {
                // Draw a gap between consecutive segments
                if (index == segments.size - 1) break
                var gapStart = segment.endPx - gapSize.value.toPx()
                gapStart = if (isRtl) trackLength - gapStart else gapStart
                var gapEnd = segment.endPx
                gapEnd = if (isRtl) trackLength - gapEnd else gapEnd
                val thickness = trackThickness.value.toPx()
                val start = Offset(x = gapStart, y = scope.center.y)
                val end = Offset(x = gapEnd, y = scope.center.y)
                drawLine(
                    color = Color.Black,
                    start = start,
                    end = end,
                    strokeWidth = thickness + 2,
                )
            }

            // Restores the translation applied at the start of invoke.
            drawContext.transform.translate(-startInsetPx, 0f)
        }
    }
}
