/*
 * Draws a close icon whose click hands this AspectRatio to the delete callback.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

class AspectRatioDeleteItem(
    private val onDeleteCustomRatio: (AspectRatio) -> Unit,
    private val ratio: AspectRatio
) {
    @Composable
    operator fun invoke() {

        // Keyed on both inputs, so the action is rebuilt only when either one changes.
        val onClick = remember(this.onDeleteCustomRatio, this.ratio) {
            // Kind 2 makes the action pass the whole AspectRatio, not its numeric ratio.
            AspectRatioSelectAction(this.onDeleteCustomRatio, this.ratio, 2)
        }

        Icon(Icons.Shared.Close, null, Modifier.clickable(onClick = onClick))

    }
}
