package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.roundToInt

/** Stores the rounded y-position of the laid-out element within its parent layout (0 without a parent). */
class TopPositionTracker(
    private val topPx: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val parentCoords = coordinates.parentLayoutCoordinates
        // Maps this node's origin into the parent's space and rounds to whole pixels, e.g. a y of
        // 47.6 is stored as 48.
        topPx.value = parentCoords?.localPositionOf(coordinates, Offset.Zero)?.y?.roundToInt() ?: 0
    }
}
