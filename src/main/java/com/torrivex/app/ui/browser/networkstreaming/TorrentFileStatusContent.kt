/*
 * Draws the inside of a file's square badge: a check mark for a viewed file, otherwise its
 * one-based number. TorrentFileRow creates one per row and invokes it inside its Surface, which
 * supplies the badge's size, shape and background.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.icons.Icon

internal class TorrentFileStatusContent(
    private val isViewed: Boolean,
    private val file: NetworkStreamEntryEntity,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            // Once a file is viewed, the check replaces its number entirely.
            if (isViewed) {
                Icon(
                    Icons.Shared.Check,
                    "Watched",
                    Modifier.size(20.dp),
                    MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else {
                // The file's own index takes priority over its list position, and one is added for
                // display. A fileIndex of 0 shows 1, and a null fileIndex at list position 4 shows
                // 5.
                Text(
                    text = ((file.fileIndex ?: index) + 1).toString(),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
