/*
 * Holds a progress value and a modifier and hands them, together with the composer, to one of two
 * composables each time it is invoked.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.player.controls.components.MultipleSpeedPlayerUpdate
import kotlin.jvm.functions.Function2

// Restarts the watch progress bar (kind 0) or the speed update (any other kind).
class OverlayBarLambda(
    private val progress: Float,
    private val modifier: Modifier,
    changed: Int,
    private val kind: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * The constructor's changed argument and this one are both ignored, and each callee receives
     * updateChangedFlags(1) instead.
     */
    override fun invoke(composer: GapComposer, changed: Int) =
        when (kind) {
            0 -> WatchProgressOverlayBar(
                progress,
                modifier,
                composer,
                updateChangedFlags(1),
            )
            else -> MultipleSpeedPlayerUpdate(
                progress,
                modifier,
                composer,
                updateChangedFlags(1),
            )
        }
}
