/*
 * Stores the arguments of one LyricsSheetKt.VideoZoomSheet call and runs that call again with
 * whatever composer is passed in. It reuses the captured change flags rather than any flags
 * supplied at call time.
 */
package com.torrivex.app.ui.player.visualizer

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.torrivex.app.ui.player.controls.components.sheets.LyricsSheetKt

class VideoZoomSheetLambda(
    private val waveHeight: Float,
    private val onSelect: (Any?) -> Unit,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val isActive: Boolean,
    private val isPlaying: Boolean,
    private val modifier: Modifier,
    private val changed: Int
) : (GapComposer, Int) -> Unit {
    public override fun invoke(composer: GapComposer, ignoredFlags: Int) {
        // The second invoke parameter is never read. The flags come only from the captured changed
        // value, with its lowest bit forced on before updateChangedFlags.
        val currentChanged = updateChangedFlags(changed or 1)
        LyricsSheetKt.VideoZoomSheet(waveHeight, onSelect, onPrimary, onSecondary, isActive, isPlaying, modifier, composer, currentChanged)
    }
}
