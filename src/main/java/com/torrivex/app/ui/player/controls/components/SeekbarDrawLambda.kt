/*
 * Draws the player seekbar as a reusable draw callback in one of two modes chosen by a private
 * kind code: a styled progress track with its thumb, or a translucent range selection with dashed
 * edges. Both public constructors fill the same value field, color field and two untyped slots,
 * and invoke casts those slots back according to kind, so each slot's type must match the
 * constructor that set it. The color is stored as a raw ULong and wrapped in Color on every draw.
 * All geometry comes from the draw scope's current size, with the track centred vertically.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player.controls.components

import android.graphics.DashPathEffect
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.AndroidPathEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.SeekbarStyle
import kotlin.ranges.coerceIn

/**
 * Kind 0 means the progress track and any other kind means the selection markers. For kind 0,
 * value is the progress fraction; for kind 1, it is a bar height in dp.
 */
class SeekbarDrawLambda private constructor(
    private val kind: Int,
    private val value: Float,
    private val colorArg: ULong,
    private val first: Any,
    private val second: Any
) : Function1<DrawScope, Unit> {
    /**
     * In the progress-track form, visualValue is the fraction of the width to fill and style picks
     * the shape. outlinePath is a reusable path that only the SLIM style resets and refills on
     * each draw.
     */
    constructor(
        visualValue: Float,
        style: SeekbarStyle,
        accentColor: ULong,
        outlinePath: AndroidPath
    ) : this(
        kind = 0,
        value = visualValue,
        colorArg = accentColor,
        first = style,
        second = outlinePath
    )

    /**
     * In the selection form, barHeight is in dp and is converted during the draw. Both states are
     * read at draw time, so changes to them show on the next draw without a new instance.
     */
    constructor(
        barHeight: Float,
        accentColor: ULong,
        selectionStart: State<Float>,
        selectionEnd: State<Float>
    ) : this(
        kind = 1,
        value = barHeight,
        colorArg = accentColor,
        first = selectionStart,
        second = selectionEnd
    )

    override fun invoke(
        drawScope: DrawScope
    ) {
        val rawW = drawScope.size.width
        val h = drawScope.size.height
        // Any kind other than 0 takes the selection branch, where the casts throw a
        // ClassCastException if the slots do not hold State objects.
        when (kind) {
            0 -> drawMorphingSeekbarScope(drawScope, rawW, h)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val selectionStart = first as State<Float>

                @Suppress("UNCHECKED_CAST")
                val selectionEnd = second as State<Float>
                drawSeekbarMarkersScope(drawScope, rawW, h, selectionStart, selectionEnd)
            }
        }
    }

    private fun drawMorphingSeekbarScope(
        drawScope: DrawScope,
        w: Float,
        h: Float,
    ) {
        val style = first as SeekbarStyle
        val outlinePath = second as AndroidPath
        val visualValue = value
        // visualValue is not clamped here, and only some branches below clamp the result; for
        // example, a width of 300 px and a value of 0.4 give a progress width of 120 px.
        val progressWidth = w * visualValue
        // Every style centres its track on this vertical midpoint.
        val clipY = h / 2f
        val accentCompose = Color(colorArg)
        when (style) {
            SeekbarStyle.POINT -> {
                val trackHeight = drawScope.run { 4.dp.toPx() }
                val dotRadius = drawScope.run { 7.dp.toPx() }
                val trackBgColor = Color(colorArg).copy(alpha = 0.24f)
                // Background track
                drawScope.drawRoundRect(
                    color = trackBgColor,
                    topLeft = Offset(0f, clipY - trackHeight / 2),
                    size = Size(w, trackHeight),
                    cornerRadius = CornerRadius(trackHeight / 2)
                )
                // Progress fill
                drawScope.drawRoundRect(
                    color = accentCompose,
                    topLeft = Offset(0f, clipY - trackHeight / 2),
                    size = Size(progressWidth, trackHeight),
                    cornerRadius = CornerRadius(trackHeight / 2)
                )
                // Dot indicator at the current thumb position
                val dotX = if (w <= dotRadius * 2) {
                    w / 2f
                } else {
                    progressWidth.coerceIn(dotRadius, w - dotRadius)
                }
                drawScope.drawCircle(accentCompose, dotRadius, Offset(dotX, clipY))
            }

            SeekbarStyle.CIRCLE -> {
                val lineH = drawScope.run { 8.dp.toPx() }
                val cornerLine = lineH / 2f
                val thumbW = drawScope.run { 3.dp.toPx() }
                val thumbH = drawScope.run { 12.dp.toPx() }
                val gap = drawScope.run { 10.dp.toPx() }
                // The fill and the background both stop gapHalf short of the progress point,
                // leaving room for the thumb. For example, a 6 px thumb and a 20 px gap give a
                // gapHalf of 13, so at a progress of 100 the fill ends at 87 and the background
                // starts at 113.
                val gapHalf = (thumbW + gap) / 2f
                val gapStart = (progressWidth - gapHalf).coerceIn(0f, w)
                val gapStop = (progressWidth + gapHalf).coerceIn(0f, w)
                val bgEnd = w - gapStop
                val trackBgColor = Color(colorArg).copy(alpha = 0.24f)
                drawScope.drawRoundRect(
                    color = trackBgColor,
                    topLeft = Offset(gapStop, clipY - lineH / 2),
                    size = Size(bgEnd.coerceAtLeast(0f), lineH),
                    cornerRadius = CornerRadius(cornerLine)
                )
                // Skips the fill when the gap reaches the left edge, so no zero-width rect is
                // drawn at the start.
                if (gapStart > 0f) {
                    drawScope.drawRoundRect(
                        color = accentCompose,
                        topLeft = Offset(0f, clipY - lineH / 2),
                        size = Size(gapStart, lineH),
                        cornerRadius = CornerRadius(cornerLine)
                    )
                }
                // Centres the thumb on the progress point but keeps it wholly inside the track.
                // The upper bound is floored at 0 so that coerceIn never gets a maximum below its
                // minimum, which would throw.
                val thumbX = (progressWidth - thumbW / 2f).coerceIn(0f, (w - thumbW).coerceAtLeast(0f))
                // The thumb reaches thumbH above and below the centre, so it stands twice thumbH
                // tall, higher than the line.
                drawScope.drawRoundRect(
                    color = accentCompose,
                    topLeft = Offset(thumbX, clipY - thumbH),
                    size = Size(thumbW, thumbH * 2f),
                    cornerRadius = CornerRadius(thumbW / 2)
                )
            }

            SeekbarStyle.SQUIGGLE -> {
            }

            // Uses the same gap layout as CIRCLE with a taller line and a wider gap, but here the
            // thumb is exactly as tall as the line.
            SeekbarStyle.WAVY -> {
                val lineH = drawScope.run { 16.dp.toPx() }
                val cornerLine = lineH / 2f
                val thumbW = drawScope.run { 4.dp.toPx() }
                val gap = drawScope.run { 18.dp.toPx() }
                val gapHalf = (thumbW + gap) / 2f
                val gapStart = (progressWidth - gapHalf).coerceIn(0f, w)
                val gapStop = (progressWidth + gapHalf).coerceIn(0f, w)
                val bgEnd = w - gapStop
                val trackBgColor = Color(colorArg).copy(alpha = 0.24f)
                drawScope.drawRoundRect(
                    color = trackBgColor,
                    topLeft = Offset(gapStop, clipY - cornerLine),
                    size = Size(bgEnd.coerceAtLeast(0f), lineH),
                    cornerRadius = CornerRadius(cornerLine)
                )
                if (gapStart > 0f) {
                    drawScope.drawRoundRect(
                        color = accentCompose,
                        topLeft = Offset(0f, clipY - cornerLine),
                        size = Size(gapStart, lineH),
                        cornerRadius = CornerRadius(cornerLine)
                    )
                }
                val thumbX = (progressWidth - thumbW / 2f).coerceIn(0f, (w - thumbW).coerceAtLeast(0f))
                drawScope.drawRoundRect(
                    color = accentCompose,
                    topLeft = Offset(thumbX, clipY - cornerLine),
                    size = Size(thumbW, lineH),
                    cornerRadius = CornerRadius(thumbW / 2)
                )
            }

            SeekbarStyle.SLIM -> {
                val lineH = drawScope.run { 10.dp.toPx() }
                val corner = lineH / 2f
                val trackBgColor = Color(colorArg).copy(alpha = 0.24f)

                // Background track
                drawScope.drawRoundRect(
                    color = trackBgColor,
                    topLeft = Offset(0f, clipY - corner),
                    size = Size(w, lineH),
                    cornerRadius = CornerRadius(corner)
                )

                // With no progress, only the background is drawn; returning ends the whole call,
                // since nothing follows the when.
                if (progressWidth <= 0f) {
                    return
                }

                // Progress fill; the right end is only rounded once it reaches the end of the track
                drawScope.drawPath(
                    path = outlinePath.apply {
                        // The same path object is reused on each draw, so the previous shape must
                        // be cleared before the new one is added.
                        reset()
                        addRoundRect(
                            RoundRect(
                                0f, clipY - corner,
                                progressWidth, clipY + corner,
                                topLeftCornerRadius = CornerRadius(corner),
                                topRightCornerRadius = CornerRadius(if (progressWidth >= w - 0.5f) corner else 0f),
                                bottomRightCornerRadius = CornerRadius(if (progressWidth >= w - 0.5f) corner else 0f),
                                bottomLeftCornerRadius = CornerRadius(corner)
                            )
                        )
                    },
                    color = accentCompose
                )
            }
            else -> Unit

        }
    }

    private fun drawSeekbarMarkersScope(
        drawScope: DrawScope,
        w: Float,
        h: Float,
        selectionStart: State<Float>,
        selectionEnd: State<Float>,
    ) {
        val color = Color(colorArg)
        val startFraction = selectionStart.value.coerceIn(0f, 1f)
        val startX = w * startFraction
        // The end fraction is clamped to at least the clamped start, so an end before the start
        // collapses to zero width and the early return below draws nothing; for example, a start
        // of 0.6 and an end of 0.4 give an end of 0.6.
        val endFraction = selectionEnd.value.coerceIn(selectionStart.value.coerceIn(0f, 1f), 1f)
        val endX = w * endFraction
        val selectionW = endX - startX
        // Also skips drawing when the height is zero, where the bar and its strokes would have no
        // size.
        if (selectionW <= 0f || h <= 0f) return

        // Here value is the bar height in dp; it is capped at the canvas height and then centred
        // by barTop.
        val barH = drawScope.run { Dp(value).toPx() }.coerceAtMost(h)
        val barTop = (h - barH) / 2f
        val radius = barH / 2f
        // The outline is 1 dp but never thicker than a third of the bar, so a thin bar still shows
        // fill inside its stroke.
        val outlineWidth = drawScope.run { 1.dp.toPx() }.coerceAtMost(barH / 3f)

        // Filled selection
        drawScope.drawRoundRect(
            color = color.copy(alpha = 0.32f),
            topLeft = Offset(startX, barTop),
            size = Size(selectionW, barH),
            cornerRadius = CornerRadius(radius)
        )
        // Selection outline
        drawScope.drawRoundRect(
            color = color.copy(alpha = 0.86f),
            topLeft = Offset(startX, barTop),
            size = Size(selectionW, barH),
            cornerRadius = CornerRadius(radius),
            style = Stroke(width = outlineWidth)
        )

        // boundaryStroke is capped at a quarter of the height, while boundaryWidth is not.
        val boundaryStroke = drawScope.run { 2.dp.toPx() }.coerceAtMost(h / 4f)
        val dashOn = drawScope.run { 4.dp.toPx() }
        val dashOff = drawScope.run { 3.dp.toPx() }
        val boundaryWidth = drawScope.run { 2.dp.toPx() }
        // The dashes are 4 dp on and 3 dp off, starting at phase 0.
        val dashEffect = AndroidPathEffect(DashPathEffect(floatArrayOf(dashOn, dashOff), 0f))

        // Dashed boundaries at both ends of the selection
        `ClipRangeSelection_zSi9XkE$lambda$2$0$drawBoundary`(
            colorArg.toLong(), boundaryStroke, drawScope, boundaryWidth, dashEffect, startX
        )
        // The same helper runs once for each edge with only the x position changed, and the color
        // is passed as the signed Long form of its bits.
        `ClipRangeSelection_zSi9XkE$lambda$2$0$drawBoundary`(
            colorArg.toLong(), boundaryStroke, drawScope, boundaryWidth, dashEffect, endX
        )
    }
}
