/*
 * Captures every argument of a SquigglySeekbar call, including both value-change callbacks, and
 * replays that call when invoked with a Composer. The first changed-flags word is forwarded with
 * its lowest bit set, the second goes through updateChangedFlags unchanged, and defaultFlags is
 * passed as given.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

internal class SquigglySeekbarContent(
    private val progress: () -> Float,
    private val maxValue: Float,
    private val segments: ImmutableList<SkipSegment>,
    private val enabled: Boolean,
    private val showIndicator: Boolean,
    private val animated: Boolean,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: () -> Unit,
    private val bufferedProgress: Float?,
    private val startMarker: Float?,
    private val endMarker: Float?,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are passed by position in constructor order, so a new SquigglySeekbar
        // parameter has to be added at the matching place here and in the constructor.
        SquigglySeekbar(
            progress,
            maxValue,
            segments,
            enabled,
            showIndicator,
            animated,
            onValueChange,
            onValueChangeFinished,
            bufferedProgress,
            startMarker,
            endMarker,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 0b0001),
            updateChangedFlags(changedFlags1),
            defaultFlags,
        )
    }
}
