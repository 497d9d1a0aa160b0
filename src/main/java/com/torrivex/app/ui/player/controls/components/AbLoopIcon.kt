package com.torrivex.app.ui.player.controls.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * The A-B loop icon: a loop line between two markers; a marker is filled once its point is set
 * ([hasA], [hasB]), hollow otherwise.
 */
@Composable
fun AbLoopIcon(modifier: Modifier, tint: Color, hasA: Boolean = false, hasB: Boolean = false) {
    Canvas(modifier) {
        val r = size.minDimension * 0.14f
        val y = size.height / 2f
        val a = Offset(size.width * 0.2f, y)
        val b = Offset(size.width * 0.8f, y)
        val stroke = size.minDimension * 0.08f
        drawLine(tint, Offset(a.x + r, y), Offset(b.x - r, y), stroke, StrokeCap.Round)
        drawArc(tint, 180f, 180f, false, Offset(a.x, y - size.height * 0.3f),
            androidx.compose.ui.geometry.Size(b.x - a.x, size.height * 0.6f), style = Stroke(stroke, cap = StrokeCap.Round))
        drawCircle(tint, r, a, style = if (hasA) androidx.compose.ui.graphics.drawscope.Fill else Stroke(stroke))
        drawCircle(tint, r, b, style = if (hasB) androidx.compose.ui.graphics.drawscope.Fill else Stroke(stroke))
    }
}
