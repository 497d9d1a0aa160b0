/*
 * Wraps the arguments of one LoadingChip call so that the call can be run again later as a
 * Composer lambda.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class LoadingChipContent(
    private val width: Float,
    private val height: Float,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 1 is set in the stored flags before they are passed on, and the incoming force
        // argument is not used.
        LyricsSheetKt.LoadingChip(width, height, enabled, modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
