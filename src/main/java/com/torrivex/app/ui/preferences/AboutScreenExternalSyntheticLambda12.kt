package com.torrivex.app.ui.preferences

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The About header card's background (AboutScreenExternalSyntheticLambda8): a diagonal gradient
 * from [startColor] to [endColor] (packed Color values) whose stops slide with the glow animation
 * in [animationState] (0 to 1), read at draw time so the card redraws as it runs.
 */
class AboutScreenExternalSyntheticLambda12(
    private val startColor: Long,
    private val endColor: Long,
    private val animationState: State<*>,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val colors = listOf(Color(startColor.toULong()), Color(endColor.toULong()))
        return scope.onDrawBehind {
            val shift = (animationState.value as Float) * size.width
            drawRect(Brush.linearGradient(colors, Offset(shift - size.width, 0f), Offset(shift + size.width, size.height)))
        }
    }
}
