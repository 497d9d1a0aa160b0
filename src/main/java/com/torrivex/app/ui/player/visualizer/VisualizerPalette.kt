/*
 * Groups four packed ARGB color ints and converts a single color into red, green and blue floats
 * in 0..1, dropping alpha.
 */
package com.torrivex.app.ui.player.visualizer

import android.graphics.Color

data class VisualizerPalette(
    val background: Int,
    val primary: Int,
    val secondary: Int,
    val tertiary: Int
) {
    companion object {
        @JvmStatic
        fun toGlRgb(color: Int): FloatArray = floatArrayOf(
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f
        )
    }
}
