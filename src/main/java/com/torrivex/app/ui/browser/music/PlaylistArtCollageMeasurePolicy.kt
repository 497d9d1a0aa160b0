package com.torrivex.app.ui.browser.music

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import kotlin.math.sqrt

// Pyramid of three equal square cells: one centred on top, two side by side
// below it, separated by a 2dp gap and centred in the available space.
internal val PlaylistArtCollageMeasurePolicy = MeasurePolicy {
    measurables, constraints ->
    val gapPx = 2.dp.toPx()
    // Each cell is sized from the width alone so the bottom row spans it; e.g. 300px wide with a 2px gap
    // gives floor((300 − 2) / 2) = 149.
    val size = floor((constraints.maxWidth - gapPx) / 2f).toInt()
    val placeables = measurables.map { it.measure(Constraints.fixed(size, size)) }

    val d = size.toFloat()
    // Rows sit √3/2 · (d + gap) apart, so all three cell centres are d + gap from each other.
    val h = sqrt(3f) * (d + gapPx) / 2f
    val collageW = (d + gapPx) + d
    val collageH = d + h
    val offX = ((constraints.maxWidth - collageW) / 2f).toInt()
    val offY = ((constraints.maxHeight - collageH) / 2f).toInt()

    layout(constraints.maxWidth, constraints.maxHeight) {
        placeables.getOrNull(0)?.placeRelative(((collageW - d) / 2f + offX).toInt(), offY)
        placeables.getOrNull(1)?.placeRelative(offX, (offY + h).toInt())
        placeables.getOrNull(2)?.placeRelative((offX + (d + gapPx)).toInt(), (offY + h).toInt())
    }
}
