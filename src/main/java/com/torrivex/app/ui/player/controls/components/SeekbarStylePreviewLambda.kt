/*
 * Stores the arguments of a SeekbarStylePreview call and replays them when invoked with a
 * composer.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import com.torrivex.app.preferences.SeekbarStyle

class SeekbarStylePreviewLambda(
    private val style: SeekbarStyle,
    private val size: Float,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(
        composer: GapComposer,
        flags: Int
    ) {
        // The stored changed value, with its lowest bit set, goes through
        // Updater.updateChangedFlags before being passed as the change flags.
        SeekbarStylePreview(
            style = style,
            size = size,
            enabled = enabled,
            modifier = modifier,
            composer,
            Updater.updateChangedFlags(changed or 1)
        )
    }
}
