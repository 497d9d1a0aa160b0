/*
 * Holds every argument of a FrameNavigationSheet call and, when invoked with a composer, repeats
 * that call through LyricsSheetKt.FrameNavigationSheet with the same values.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier

class FrameNavigationSheetLambda10(
    val frameIndex: Int,
    val frameCount: Int,
    val onCancel: () -> Unit,
    val onPrevious: () -> Unit,
    val onNext: () -> Unit,
    val onPlayPause: () -> Unit,
    val content: @Composable () -> Unit,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val modifier: Modifier,
    changedFlags: Int
) : (GapComposer, Int) -> Unit {

    override fun invoke(
        composer: GapComposer,
        changed: Int,
    ) {
        // The changedFlags field and the changed argument are not read here; the flags passed on
        // are always updateChangedFlags(1).
        LyricsSheetKt.FrameNavigationSheet(
            frameIndex,
            frameCount,
            onCancel,
            onPrevious,
            onNext,
            onPlayPause,
            content,
            onDismiss,
            onConfirm,
            modifier,
            composer,
            Updater.updateChangedFlags(1),
        )
    }

}
