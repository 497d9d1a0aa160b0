/*
 * Shows the zoom icon next to the zoom factor written as a whole-number percentage. Both values
 * are fixed when the object is built, and invoke composes them into a padded row.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/** Row with the zoom icon and the current zoom level as a percentage. */
internal class ZoomLevelLabel(val zoom: Float, val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)
        ) {
            // When disabled, the tint falls back to onSurface at 0.38 alpha instead of the primary
            // color.
            Icon(
                Icons.Shared.ZoomIn,
                contentDescription = stringResource(R.string.player_sheets_zoom_slider_label),
                tint = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
                modifier = Modifier.size(20.dp)
            )
            // The zoom is treated as a factor and %.0f rounds it, so 1.256 shows as "126%". The
            // digits follow the default locale.
            Text(
                text = String.format("%.0f%%", zoom * 100),
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
