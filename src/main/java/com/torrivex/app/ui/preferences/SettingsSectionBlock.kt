package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.presentation.Screen

/**
 * One section of the settings list, as the settings pane draws it: its tinted title over its destinations, the one
 * for [screen] marked. [onChange] is handed in by the section rows' caller; nothing in the build shows what it reports.
 */
@Composable
fun SettingsSectionBlock(section: SettingsSection, screen: Screen, @Suppress("UNUSED_PARAMETER") onChange: (Boolean) -> Unit) {
    Column {
        Text(section.title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = section.color, style = MaterialTheme.typography.labelLarge)
        section.settings.forEach { destination ->
            ListItem(
                headlineContent = { Text(destination.title) },
                supportingContent = { Text(destination.subtitle) },
                colors = if (destination.screen == screen) ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.secondaryContainer) else ListItemDefaults.colors(),
            )
        }
    }
}
