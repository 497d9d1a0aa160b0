/*
 * Draws the trailing buttons of an add-track row. An optional icon button appears only when a
 * click handler is supplied. A close button always follows it, and each button has its own enabled
 * flag.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class AddTrackIconButtons(
    private val onIconClick: (() -> Unit)?,
    private val iconEnabled: Boolean,
    private val onCloseClick: () -> Unit,
    private val closeEnabled: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The property is copied to a local so the null check can smart-cast it to a non-null
        // handler.
        val iconClick = onIconClick
        if (iconClick != null) {
            IconButton(onClick = iconClick, enabled = iconEnabled, content = LyricsSheetKt.`lambda$2126211951`)
        }
        IconButton(onClick = onCloseClick, enabled = closeEnabled, content = LyricsSheetKt.`_lambda$_522419478`)
    }
}
