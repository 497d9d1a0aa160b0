/*
 * Draws an animated wavy seekbar into a DrawScope. Each pass refills a shared Path with a wave,
 * then either paints flat segmented track when the wave amplitude is near zero or strokes the wave
 * three times for the full, buffered and played ranges, adding end caps. A thumb line scaled by
 * visibility and optional clip markers are drawn on top. The wave's scroll and height come from
 * offsetState and amplitudeState, read on every draw, so animating those states moves the wave
 * without a new drawer, and the path only ever holds the last drawn wave.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * gapFractions are 0 to 1 positions along the width; the buffered end-cap check turns them into
 * pixels as fraction times width.
 */
internal class SquigglyTrackDrawer(
    private val progress: () -> Float,
    private val maxValue: Float,
    private val path: Path,
    private val thumbSize: Float,
    private val baseColor: Color,
    private val bufferedProgress: Float?,
    private val trackSegments: List<SkipSegment>,
    private val gapFractions: FloatArray,
    private val visibilityState: State<Float>,
    private val startMarker: Float?,
    private val endMarker: Float?,
    private val offsetState: MutableFloatState,
    private val amplitudeState: MutableFloatState
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val currentProgress = progress()

            // The 5dp stroke serves as the track thickness and as the extra reach added to
            // thumbSize for the wave arms and the thumb height.
            val strokePx = 5.dp.toPx()

            // Same clamping as the flat drawer: a non-positive maxValue or a non-finite progress
            // gives 0.
            val progressFraction = if (maxValue > 0 && currentProgress.isFinite()) {
                (currentProgress / maxValue).coerceIn(0f, 1f)
            } else 0f

            val progressX = progressFraction * size.width
            val centerY = size.height / 2f

            // Segment division point for squiggly vs flat transition,
            // mapped onto 0 to 1.0 of the track width
            val squigglyMaxFraction = 1.0f
            // With squigglyMaxFraction at 1 the remainder is 0, so squigglyEndX equals progressX;
            // a fraction of 0.3 on a 500px track gives 150.
            val remainder = squigglyMaxFraction - 1.0f
            val squigglyCurrentFraction = if (progressFraction > 1.0f) {
                progressFraction
            } else {
                (progressFraction / 1.0f).coerceIn(0f, 1f) * squigglyMaxFraction + remainder
            }
            val squigglyEndX = size.width * squigglyCurrentFraction

            // Build the wave path from half-periods of 40px with alternating direction
            path.reset()
            // Starting one half-period plus the scroll offset left of zero keeps x 0 covered while
            // the offset shifts the wave; an offset of 15 starts the path at -55.
            val startX = -offsetState.floatValue - 40f
            path.moveTo(startX, centerY)
            // The first point's amplitude is taken with direction 1 before the loop flips it.
            var previousAmplitude = computeAmplitude(squigglyEndX, thumbSize, amplitudeState, startX, 1.0f)
            var direction = 1.0f
            var x = startX
            // Each pass adds one 40px cubic half-period with both control points at its midpoint,
            // flipping direction so consecutive crests alternate sides. The loop stops at the
            // first endpoint at or past the width; starting at -40 on width 100 gives endpoints 0,
            // 40, 80 and 120.
            while (x < size.width) {
                direction = -direction
                val nextX = x + 40f
                val midX = 20f + x
                val nextAmplitude = computeAmplitude(squigglyEndX, thumbSize, amplitudeState, nextX, direction)
                val nextY = centerY + nextAmplitude
                path.cubicTo(midX, centerY + previousAmplitude, midX, nextY, nextX, nextY)
                x = nextX
                previousAmplitude = nextAmplitude
            }

            val amplitudeValue = amplitudeState.floatValue

            // Falls back to progressX when bufferedProgress is null, zero or negative, or maxValue
            // is not positive, which leaves no buffered span to draw.
            val bufferedEnd = bufferedProgress
                ?.takeIf { it > 0f && maxValue > 0f }
                ?.let { bufferedEndPx(it, maxValue, size.width, progressX) }
                ?: progressX

            val armMax = thumbSize + strokePx
            val gapPx = 1.dp.toPx()
            val currentVisibility = visibilityState.value
            // Above 0.05 amplitude the wave is stroked; at or below it the track is drawn flat, so
            // a nearly settled wave switches to straight segments.
            val isAnimating = amplitudeValue > 0.05f
            val contrastColor = baseColor.copy(alpha = 0.4f)
            val bufferedColor = baseColor.copy(alpha = 0.24f)

            if (!isAnimating) {
                // Flat mode reuses the flat seekbar's segment helpers with a 1dp gap and the
                // stroke width as track height, passing full, 0.4 and 0.24 alpha versions of
                // baseColor.
                val flatSegmentRects = seekbarTrackSegments(
                    trackSegments,
                    maxValue,
                    size.width,
                    gapPx,
                    emptyList()
                )
                drawSeekbarTrackSegments(
                    drawScope = this,
                    segmentRects = flatSegmentRects,
                    progressX = progressX,
                    bufferedEnd = bufferedEnd,
                    centerY = centerY,
                    trackHeightPx = strokePx,
                    progressColor = baseColor,
                    gapTrackColor = contrastColor,
                    gapColor = bufferedColor
                )
            } else {
                // Draw order: full track, buffered range, played range, end caps.
                drawPathWithGaps(maxValue, gapFractions, this, centerY, armMax, size.width, gapPx, path, strokePx, 0f, size.width, baseColor.copy(alpha = 0.24f))
                // The buffered wave is drawn only when the buffer reaches past the played
                // position.
                if (bufferedEnd > progressX) {
                    drawPathWithGaps(maxValue, gapFractions, this, centerY, armMax, size.width, gapPx, path, strokePx, progressX, bufferedEnd, baseColor.copy(alpha = 0.4f))
                    // The radius is half the stroke, shrunk to half the buffered length for short
                    // spans; a 10px stroke with 6px buffered gives 3.
                    val endCapRadius = min(strokePx / 2f, (bufferedEnd - progressX) / 2f)
                    // The cap is skipped when bufferedEnd lies within gapPx plus the radius of any
                    // gap position, so it cannot fill a segment gap.
                    val overlapsGap = gapFractions.any { fraction ->
                        abs(fraction * size.width - bufferedEnd) <= gapPx + endCapRadius
                    }
                    // The cap also needs a radius above half a pixel and must stop short of the
                    // track end, where the end cap covers the stroke.
                    if (endCapRadius > 0.5f && bufferedEnd < size.width - 0.5f && !overlapsGap) {
                        drawCircle(
                            color = baseColor.copy(alpha = 0.4f),
                            radius = endCapRadius,
                            center = Offset(
                                bufferedEnd - endCapRadius,
                                waveYAt(squigglyEndX, startX, centerY, thumbSize, amplitudeState, bufferedEnd - endCapRadius)
                            )
                        )
                    }
                }
                // Stroked last among the wave passes so the played range lies over the buffered
                // and full-track strokes.
                drawPathWithGaps(maxValue, gapFractions, this, centerY, armMax, size.width, gapPx, path, strokePx, 0f, progressX, baseColor)

                // Round caps at both ends of the track
                val radius = strokePx / 2f
                // Caps are drawn only when the track is wider than one stroke. Each cap takes the
                // color of the range covering that end, checking played, then buffered, then
                // unplayed, with a 0.5px tolerance.
                if (size.width > radius * 2) {
                    // Start cap
                    val startCapColor = if (progressX > 0.5f) baseColor
                    else if (bufferedEnd > 0.5f) baseColor.copy(alpha = 0.4f)
                    else baseColor.copy(alpha = 0.24f)

                    // Cap centers use waveYAt so they sit on the curve rather than on the center
                    // line.
                    drawCircle(
                        color = startCapColor,
                        radius = radius,
                        center = Offset(
                            x = radius,
                            y = waveYAt(squigglyEndX, startX, centerY, thumbSize, amplitudeState, radius)
                        )
                    )

                    // End cap
                    val endCapColor = if (progressX >= size.width - 0.5f) baseColor
                    else if (bufferedEnd >= size.width - 0.5f) baseColor.copy(alpha = 0.4f)
                    else baseColor.copy(alpha = 0.24f)

                    drawCircle(
                        color = endCapColor,
                        radius = radius,
                        center = Offset(
                            x = size.width - radius,
                            y = waveYAt(squigglyEndX, startX, centerY, thumbSize, amplitudeState, size.width - radius)
                        )
                    )
                }
            }

            // Vertical thumb line, scaled by visibility
            val headHeightMax = thumbSize + strokePx
            val visibilityVal = currentVisibility
            // Thumb height and width scale with visibility; visibility 0.5 with thumbSize 20px and
            // a 10px stroke gives a half-height of 15px.
            val headHeight = headHeightMax * visibilityVal
            val headWidth = 5.dp.toPx()

            // A nearly hidden thumb, under 0.5px half-height or 0.05 visibility, is not drawn at
            // all.
            if (headHeight > 0.5f && visibilityVal > 0.05f) {
                val lineWidth = headWidth * visibilityVal
                // Keeps the thumb line inside the track
                val headX = if (size.width > lineWidth) {
                    (progressX).coerceIn(lineWidth / 2f, size.width - lineWidth / 2f)
                } else {
                    // When the track is narrower than the line, the coerceIn range above would be
                    // empty and throw, so the line is centered instead.
                    size.width / 2f
                }

                drawLine(
                    color = baseColor.copy(alpha = visibilityVal),
                    start = Offset(headX, centerY - headHeight),
                    end = Offset(headX, centerY + headHeight),
                    strokeWidth = lineWidth,
                    cap = StrokeCap.Round
                )
            }

            // Clip range markers
            val markerColor = Color(0xFFFFB300)
            // Markers reach the larger of thumbSize and the stroke width on each side of center,
            // so they are at least as tall as the track is thick even with a small thumb.
            val markerWidth = 2.dp.toPx()

            startMarker?.let { start ->
                if (maxValue > 0) {
                    val x = (start / maxValue).coerceIn(0f, 1f) * size.width
                    drawLine(
                        color = markerColor,
                        start = Offset(x, centerY - max(thumbSize, strokePx)),
                        end = Offset(x, centerY + max(thumbSize, strokePx)),
                        strokeWidth = markerWidth
                    )
                }
            }
            endMarker?.let { end ->
                if (maxValue > 0) {
                    val x = (end / maxValue).coerceIn(0f, 1f) * size.width
                    drawLine(
                        color = markerColor,
                        start = Offset(x, centerY - max(thumbSize, strokePx)),
                        end = Offset(x, centerY + max(thumbSize, strokePx)),
                        strokeWidth = markerWidth
                    )
                }
            }
            // The band is drawn after the thumb and markers, so its translucent fill tints them;
            // min and max order it as in the flat drawer.
            if (startMarker != null && endMarker != null && maxValue > 0) {
                // startMarker and endMarker are private vals, which lets the null check above
                // smart-cast them here.
                val startX = (min(startMarker, endMarker) / maxValue).coerceIn(0f, 1f) * size.width
                val endX = (max(startMarker, endMarker) / maxValue).coerceIn(0f, 1f) * size.width
                drawRect(
                    color = markerColor.copy(alpha = 0.2f),
                    topLeft = Offset(startX, centerY - max(thumbSize, strokePx)),
                    size = Size(endX - startX, max(thumbSize, strokePx) * 2)
                )
            }
        }
    }
}
