/*
 * Draws one padded row holding a speed icon and the playback rate as text; a speed of 1.5f, for
 * example, shows "1.50x". The icon tint is the supplied color when useColor is true, otherwise the
 * theme's primary colour. The text sets no colour of its own and uses the bodyMedium style.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

class PlayerControlsSharedLambda40(
    val useColor: Boolean,
    val color: Color,
    val speed: Float,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Shared.Speed,
                stringResource(R.string.ui_playback_speed),
                Modifier.size(20.dp),
                if (useColor) color else MaterialTheme.colorScheme.primary,
            )
            // String.format uses the default locale, so the decimal separator follows it and can
            // show as "1,50x". maxLines keeps the label on one line.
            Text(
                String.format("%.2fx", speed),
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
