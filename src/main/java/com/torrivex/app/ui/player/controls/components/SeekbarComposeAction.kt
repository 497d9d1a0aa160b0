/*
 * Stores one set of seekbar arguments and, when invoked with a Composer, runs either the slim or
 * the normal seekbar composable with them. classId picks the variant, and the stored changed flags
 * are forwarded with their lowest bit set.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

internal class SeekbarComposeAction(
    private val progress: () -> Float,
    private val maxValue: Float,
    private val segments: ImmutableList<SkipSegment>,
    private val enabled: Boolean,
    private val showIndicator: Boolean,
    private val bufferedProgress: Float?,
    private val startMarker: Float?,
    private val endMarker: Float?,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only classId 0 selects SlimSeekbar; every other value, negatives included, falls through
        // to NormalSeekbar.
        when (classId) {
            0 -> SlimSeekbar(progress, maxValue, segments, enabled, showIndicator, bufferedProgress, startMarker, endMarker, modifier, composer, updateChangedFlags(changedFlags or 0b0001))
            else -> NormalSeekbar(progress, maxValue, segments, enabled, showIndicator, bufferedProgress, startMarker, endMarker, modifier, composer, updateChangedFlags(changedFlags or 0b0001))
        }
    }
}
