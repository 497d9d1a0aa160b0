/*
 * Re-enters PlaylistSheet with exactly the arguments captured when this object was built, so the
 * sheet can be composed again given only a composer. The first argument must be a GapComposer, the
 * second is ignored, and the result is always Unit.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import com.torrivex.app.preferences.PlayerPreferences
import kotlinx.collections.immutable.ImmutableList

class PlaylistSheetLambda21(
    private val list: ImmutableList<PlaylistItem>,
    private val onDismiss: () -> Unit,
    private val onSelect: (PlaylistItem) -> Unit,
    private val content: (Int, Int) -> Unit,
    private val index: Int,
    private val flag: Boolean,
    private val preferences: PlayerPreferences,
    private val flag1: Boolean,
    private val amount: Float,
    private val flag2: Boolean,
    private val modifier: Modifier,
    private val changedFlags: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as GapComposer
        // The lowest bit is set on the stored flags before updateChangedFlags sees them, so every
        // re-entry passes a changed mask with bit 1 turned on.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        PlaylistSheet(
            list, onDismiss, onSelect, content, index, flag, preferences, flag1, amount, flag2, modifier, composer, updateChangedFlags,
        )
        return Unit
    }
}
