/*
 * Draws one permission entry: a tinted icon tile, a title with a granted badge, a description, a
 * grant hint while not granted, and a trailing check or chevron. granted drives the tile colour,
 * the title dimming, the badge, the hint and the trailing icon. isLarge only switches the title
 * and description text styles between the larger and smaller variants.
 */
package com.torrivex.app.ui.browser.states

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * Holds only display inputs; title and description are shown as given, while the badge and hint
 * text come from string resources.
 */
class PermissionStatusRow(
    private val granted: Boolean,
    private val icon: AppIcon,
    private val isLarge: Boolean,
    private val description: String,
    private val title: String
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Ungranted entries get the primaryContainer tile so they stand out; granted ones use
            // surfaceVariant.
            Surface(
                modifier = Modifier.size(44.dp),
                shape = RoundedCornerShape(12.dp),
                color = if (granted) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.primaryContainer
            ) {
                PermissionIconContent(icon = icon, granted = granted)
            }
            
            Spacer(Modifier.width(14.dp))
            
            // weight(1f) makes the text column take all the width left after the tile and spacers,
            // which pushes the trailing icon to the end of the row.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.weight(1f)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A granted title is drawn at 70% alpha of onSurface, so it recedes beside
                    // pending entries.
                    Text(
                        text = title, 
                        style = if (isLarge) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = if (granted) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurface
                    )
                    // The 8 dp spacer and the badge are added together, so an ungranted title has
                    // no trailing gap.
                    if (granted) {
                        Spacer(Modifier.width(8.dp))
                        PillBadge(stringResource(R.string.ui_permission_granted))
                    }
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    text = description, 
                    style = if (isLarge) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodySmall, 
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Only pending entries get the extra 4 dp gap and the primary-coloured hint line
                // under the description.
                if (!granted) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.ui_grant_permission_hint), 
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            // A check in the primary colour marks a granted entry; a chevron in onSurfaceVariant
            // marks one that still needs to be granted.
            if (granted) {
                Icon(
                    Icons.Shared.CheckCircle,
                    null,
                    Modifier.size(24.dp),
                    MaterialTheme.colorScheme.primary
                )
            } else {
                Icon(
                    Icons.Shared.ChevronRight,
                    null,
                    Modifier.size(24.dp),
                    MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
