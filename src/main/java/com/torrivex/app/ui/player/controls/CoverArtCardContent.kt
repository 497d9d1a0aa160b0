/*
 * Composable wrapper that draws a cover-art card from a bitmap and a playlist item, passing the
 * item's logo only when present and non-blank; both classId branches do the same.
 */
package com.torrivex.app.ui.player.controls

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem

class CoverArtCardContent(
    private val bitmap: Bitmap?,
    private val item: PlaylistItem?,
    private val classId: Int = 0
) {
    @Composable
    operator fun invoke(): Unit = when (classId) {
        0 -> CoverArtCardImage(bitmap, item?.tvgLogo?.takeIf { it.isNotBlank() })
        else -> CoverArtCardImage(bitmap, item?.tvgLogo?.takeIf { it.isNotBlank() })


}
}
