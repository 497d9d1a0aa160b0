package com.torrivex.app.ui.theme

import android.graphics.Bitmap
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.core.view.drawToBitmap

/**
 * The animated theme switch: a screenshot of the old theme is taken from [captureView] and drawn
 * over the new one, cut away by a circle that grows from [clickPosition] as [animationProgress]
 * runs from 0 to 1.
 */
@Stable
class ThemeTransitionState {
    var isAnimating by mutableStateOf(false)

    val animationProgress: Animatable<Float, AnimationVector1D> = Animatable(0f)

    var screenshotBitmap by mutableStateOf<Bitmap?>(null)

    var clickPosition by mutableStateOf(Offset.Zero)

    /** The view the screenshot is taken from; set by the theme while it is composed. */
    var captureView: View? = null

    /** Captures the current screen and starts the reveal from [position]. */
    fun startTransition(position: Offset) {
        val view = captureView ?: return
        if (view.width <= 0 || view.height <= 0) return
        screenshotBitmap = view.drawToBitmap()
        clickPosition = position
        isAnimating = true
    }

    /** Starts the reveal from [position], then applies the theme change in [block]. */
    suspend fun animate(position: Offset, block: suspend () -> Unit) {
        if (isAnimating) return
        startTransition(position)
        block()
    }
}
