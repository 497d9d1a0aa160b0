/*
 * Calls VideoTimer again with the captured arguments and the composer given when invoked, ignoring
 * the incoming changed argument.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier

class SeekbarLambda25(
    private val progress: Float,
    private val isPlaying: Boolean,
    private val modifier: Modifier,
    private val durationNanos: Long,
    private val onTick: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        // Only the first flag word gets its lowest bit set and passes through updateChangedFlags;
        // the second is forwarded raw.
        VideoTimer(
            progress = progress,
            isPlaying = isPlaying,
            modifier = modifier,
            durationNanos = durationNanos,
            onTick = onTick,
            composer = composer,
            changed = Updater.updateChangedFlags(changedFlags or 1),
            changed1 = changedFlags1
        )
    }
}
