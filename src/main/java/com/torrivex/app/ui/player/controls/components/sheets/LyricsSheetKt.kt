package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

/** The sheets' composables under the merged file-class name the compiled callers use (compiled forms: composer and flags passed on). */
object LyricsSheetKt {
    /** [AudioTrackRow]: a selectable track row with its secondary (details) line. */
    @JvmStatic
    fun AudioTrackRow(
        text: String, selected: Boolean, onClick: Function0<*>, modifier: Modifier?, isExternal: Boolean, secondaryText: String?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable(composer, changed, @androidx.compose.runtime.Composable {
        AudioTrackRow(text, selected, { onClick() }, modifier ?: Modifier, isExternal, secondaryText ?: "")
    })
}
