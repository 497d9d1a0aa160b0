/*
 * Lays out one file row inside the sheet's card, placing the badge, name and size, a play button
 * and a delete button side by side. The viewed flag sets colors and font weight for both the badge
 * and the name, so watched rows appear muted. Clicks go through remembered TorrentFileAction
 * instances: play passes the entity, and delete passes only the stable key. The surrounding card
 * also plays the file on click, so the play button repeats that action.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.domain.torrent.formatTorrentBytes
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.utils.media.MediaInfoParser
import com.torrivex.app.ui.icons.Icon

/**
 * Holds per-row values captured by the sheet. Invoke receives the card's ColumnScope but lays
 * everything out in its own Row.
 */
internal class TorrentFileRow(
    private val isViewed: Boolean,
    private val onPlayFile: (NetworkStreamEntryEntity) -> Unit,
    private val entity: NetworkStreamEntryEntity,
    private val onDeleteFile: (String) -> Unit,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Children are centered vertically, so the 44 dp badge and 36 dp buttons line up with a
        // label of one or two lines.
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Index badge or viewed check
            Surface(
                modifier = Modifier.size(44.dp),
                shape = RoundedCornerShape(10.dp),
                color = if (isViewed) MaterialTheme.colorScheme.surfaceContainerHighest
                        else MaterialTheme.colorScheme.primaryContainer
            ) {
                // The badge content is built and invoked in one step, with index as the fallback
                // number.
                TorrentFileStatusContent(isViewed, entity, index)()
            }

            // File info
            Column(modifier = Modifier.weight(1f)) {
                // The label is remembered by file name, so episodeLabel runs again only when the
                // name changes, not on every recomposition.
                val label = remember(entity.fileName) { MediaInfoParser.episodeLabel(entity.fileName) }
                // Long labels stop at two lines with an ellipsis. Viewed files use the muted color
                // at normal weight, and unviewed files use full color at semibold.
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (isViewed) MaterialTheme.colorScheme.onSurfaceVariant
                            else MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (isViewed) FontWeight.Normal else FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // The size line appears only for positive sizes, so a size of 0 leaves just the
                // label.
                if (entity.fileSize > 0) {
                    // The size is formatted by formatTorrentBytes and drawn at 70 percent alpha
                    // below the label.
                    Text(
                        text = entity.fileSize.formatTorrentBytes(),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
            }

            // Play button
            FilledTonalIconButton(
                onClick = remember(onPlayFile, entity) { TorrentFileAction(onPlayFile, entity, 1) },
                modifier = Modifier.size(36.dp)
            ) {
                // The enclosing button's kind 1 action passes the whole entity to onPlayFile,
                // which has the same effect as clicking the card.
                Icon(
                    Icons.Shared.PlayArrow,
                    "Play",
                    Modifier.size(20.dp),
                    MaterialTheme.colorScheme.primary
                )
            }

            // Delete button
            IconButton(
                onClick = remember(onDeleteFile, entity) { TorrentFileAction(onDeleteFile, entity, 2) },
                modifier = Modifier.size(36.dp)
            ) {
                // The enclosing button's kind 2 action passes only the stable key to onDeleteFile,
                // so removal works by key rather than by entity.
                Icon(
                    Icons.Shared.Delete,
                    "Remove from Media",
                    Modifier.size(18.dp),
                    MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
