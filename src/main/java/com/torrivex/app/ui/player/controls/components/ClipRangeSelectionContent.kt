/*
 * Holds the arguments of one ClipRangeSelection call and replays that call with them when invoked
 * with a Composer, so the clip range overlay can be composed again with the same start, end,
 * width, color, height and modifier.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class ClipRangeSelectionContent(
    private val rangeStart: Float,
    private val rangeEnd: Float,
    private val trackWidth: Float,
    private val color: Color,
    private val height: Float,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ClipRangeSelection(
            rangeStart,
            rangeEnd,
            trackWidth,
            color,
            height,
            modifier,
            composer,
            updateChangedFlags(1),
        )
    }
}
