package com.torrivex.app.ui.player.controls

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// classId 0: shifted left by base, 1: shifted right by base, otherwise (base, delta) as (x, y)
class DensityOffset(
    private val base: Float,
    private val delta: Float,
    private val classId: Int = 0
) : (Density) -> IntOffset {
    /**
     * The density argument goes unused; base and delta are already in pixels.
     */
    override fun invoke(density: Density): IntOffset = when (this.classId) {
        // With base 58 and delta 20, x is -38.
        0 -> IntOffset((-base + delta).roundToInt(), 0)
        1 -> IntOffset((base + delta).roundToInt(), 0)
        else -> IntOffset(base.roundToInt(), delta.roundToInt())


}
}
