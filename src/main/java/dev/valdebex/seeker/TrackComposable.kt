/*
 * Declares a Canvas composable that draws a seeker track from precomputed pixel positions, plus
 * the drawCap helper that the segment drawing here and in SeekerTrackDrawer uses for round ends.
 * The track, progress line, gap line and boundary bars are drawn in that order, so later lines
 * paint over earlier ones. Colors switch to the disabled pair when enabled is false.
 */
package dev.valdebex.seeker

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun Track(
    modifier: Modifier,
    enabled: Boolean,
    segments: List<SegmentPxs>,
    colors: DefaultSeekerColor,
    fraction: Float,
    trackEndPx: Float,
    gapEndPx: Float,
    angle: Float,
    dimensions: DefaultSeekerDimensions,
) {
    // The angle value is read as dp and converted to px; it becomes the left x of the default
    // track, the progress line and the gap line, and an extra offset for the boundary bars.
    val inset = with(LocalDensity.current) { angle.dp.toPx() }
    val trackStrokeWidth = with(LocalDensity.current) { dimensions.trackThickness.toPx() }
    Canvas(modifier) {
        drawIntoCanvas {
            val inactiveColor = if (enabled) colors.inactiveTrackColor else colors.disabledInactiveTrackColor
            val activeColor = if (enabled) colors.trackColor else colors.disabledTrackColor
            val trackLength = size.width

            // Without segments the track is a single line from the inset to the full canvas width.
            if (segments.isEmpty()) {
                drawLine(
                    color = activeColor,
                    start = Offset(inset, center.y),
                    end = Offset(trackLength, center.y),
                    strokeWidth = trackStrokeWidth,
                )
            } else {
                segments.forEachIndexed { index, segment ->
                    val segColor = if (segment.color == Color.Unspecified) {
                        activeColor
                    } else {
                        segment.color
                    }
                    val start = segment.startPx
                    val end = segment.endPx
                    val shouldDrawStartCap = index == 0
                    val shouldDrawEndCap = index == segments.size - 1
                    // Each segment line has round caps, and drawCap then adds circles near both
                    // ends of the first and last segments.
                    drawLine(
                        color = segColor,
                        start = Offset(start, center.y),
                        end = Offset(end, center.y),
                        strokeWidth = trackStrokeWidth,
                        cap = StrokeCap.Round,
                    )
                    if (shouldDrawStartCap) drawCap(segColor, Offset(start, center.y), Offset(end, center.y), trackStrokeWidth)
                    if (shouldDrawEndCap) drawCap(segColor, Offset(end, center.y), Offset(start, center.y), trackStrokeWidth)
                }
            }

            // fraction is used directly as an x coordinate here, so it is in pixels, unlike the
            // ratio SeekerTrackDrawer takes.
            drawLine(
                color = activeColor,
                start = Offset(inset, center.y),
                end = Offset(fraction, center.y),
                strokeWidth = dimensions.thumbThickness.toPx(),
            )

            // Draw a gap between the thumb and bar
            drawLine(
                color = inactiveColor,
                start = Offset(inset, center.y),
                end = Offset(gapEndPx, center.y),
                strokeWidth = dimensions.thumbThickness.toPx(),
            )

            for ((index, segment) in segments.withIndex()) {
                // Draw a gap between consecutive segments
                if (index == segments.size - 1) break
                // For endPx 200, a gapSize of 4 px and an inset of 2 px, the bar runs from x = 198
                // to x = 200.
                val gapStart = segment.endPx - dimensions.gapSize.toPx() + inset
                val gapEnd = segment.endPx
                drawLine(
                    color = Color.Black,
                    start = Offset(x = gapStart, y = center.y),
                    end = Offset(x = gapEnd, y = center.y),
                    strokeWidth = trackStrokeWidth + 2,
                )
            }
        }
    }
}

/**
 * Draws a filled circle of radius strokeWidth/2 one radius inside each point: for width 8, the
 * centers are at startOffset.x + 4 and endOffset.x - 4; widths of zero or less draw nothing.
 */
internal fun DrawScope.drawCap(color: Color, startOffset: Offset, endOffset: Offset, strokeWidth: Float) {
    if (strokeWidth > 0F) {
        val strokeRadius = strokeWidth / 2
        drawCircle(
            color, strokeRadius,
            Offset(startOffset.x + strokeRadius, startOffset.y),
        )
        drawCircle(
            color, strokeRadius,
            Offset(endOffset.x - strokeRadius, endOffset.y),
        )
    }
}
