/*
 * Restarts one of two composables with the stored arguments, picking by classId: 0 redraws
 * DebugLogLevelBadge, and any other value calls TvFocusKt.MpvConfigOwnedContent.
 */
package com.torrivex.app.presentation.crash

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier

import com.torrivex.app.ui.player.controls.components.TvFocusKt

class DebugLogsScreenLambda22(
    @JvmField val value: Any, // DebugLogLevel or Modifier
    @JvmField val focused: Boolean,
    @JvmField val flags: Int,
    @JvmField val changed: Int,
    @JvmField val classId: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, composerFlags: Int) {
        // The casts throw ClassCastException when value is not the type its branch expects, so
        // classId must match what was stored.
        when (classId) {
            0 -> {
                val level = value as DebugLogLevel
                // Setting bit 0 of the stored flags before updateChangedFlags forces the restarted
                // call; the other branch does the same.
                DebugLogsScreenKt.DebugLogLevelBadge(level, focused, composer, Updater.updateChangedFlags(flags or 1), changed)
                return
            }
            else -> {
                val modifier = value as Modifier
                TvFocusKt.MpvConfigOwnedContent(Updater.updateChangedFlags(flags or 1), changed, composer, modifier, focused)
                return
            }
        }
    }
}
