/*
 * Draws a vertical accent line along the left padding edge of a block as a draw callback: invoke
 * gets the DrawScope and draws one line at the start padding, inset 2dp from the top and bottom.
 * The variant changes only the stroke width.
 */
package com.mikepenz.markdown.compose.elements

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

internal class MarkdownAlertLine(
    private val padding: PaddingValues.Absolute,
    private val color: Color,
    private val variant: Int,
): (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // The direction is fixed to left-to-right, so the line always sits at the left padding
            // whatever the surrounding layout direction.
            val layoutDirection = LayoutDirection.Ltr
            if (variant == 0) {
                val startX = padding.calculateStartPadding(layoutDirection).toPx()
                val startY = 2.dp.toPx()
                val strokeWidth = 4.dp.toPx()
                val endX = padding.calculateStartPadding(layoutDirection).toPx()
                // Example: with a height of 100px at density 1, the line runs from y=2 to y=98.
                val endY = scope.size.height - 2.dp.toPx()
                scope.drawLine(
                    color = color,
                    start = Offset(startX, startY),
                    end = Offset(endX, endY),
                    strokeWidth = strokeWidth,
                )
            } else {
                // Any variant other than 0 gets this thinner 2dp stroke; variant 0 gets 4dp.
                val strokeWidth = 2.dp.toPx()
                val startX = padding.calculateStartPadding(layoutDirection).toPx()
                val startY = 2.dp.toPx()
                val endX = padding.calculateStartPadding(layoutDirection).toPx()
                val endY = scope.size.height - 2.dp.toPx()
                scope.drawLine(
                    color = color,
                    start = Offset(startX, startY),
                    end = Offset(endX, endY),
                    strokeWidth = strokeWidth,
                )
            }
        }
    }
}
