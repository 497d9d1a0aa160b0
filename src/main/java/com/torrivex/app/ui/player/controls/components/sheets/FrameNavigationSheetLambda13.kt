/*
 * Holds every argument of a FrameReviewOverlay call, plus two changed-flag words, and repeats that
 * call with the composer it is invoked with.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier

class FrameNavigationSheetLambda13(
    val frameIndex: Int,
    val frameCount: Int,
    val label: String,
    val progress: Float,
    val range: Float,
    val enabled: Boolean,
    val paused: Boolean,
    val seeking: Boolean,
    val showSubs: Boolean,
    val onFrame: (Int) -> Unit,
    val onReset: () -> Unit,
    val onDragEnd: () -> Unit,
    val onSubsToggle: (Int, Int) -> Unit,
    val onValueChange: (Float) -> Unit,
    val onCancel: () -> Unit,
    val modifier: Modifier,
    val changedA: Int,
    val changedB: Int
) : (GapComposer, Int) -> Unit {

    override fun invoke(
        composer: GapComposer,
        changed: Int,
    ) {
        // changedA has bit 0 set before updateChangedFlags, and changedB goes through
        // updateChangedFlags as it is. The changed argument of invoke is not read.
        LyricsSheetKt.FrameReviewOverlay(frameIndex,
            frameCount,
            label,
            progress,
            range,
            enabled,
            paused,
            seeking,
            showSubs,
            onFrame,
            onReset,
            onDragEnd,
            onSubsToggle,
            onValueChange,
            onCancel,
            modifier,
            composer,
            Updater.updateChangedFlags(changedA or 1),
            Updater.updateChangedFlags(changedB))
    }

}
