/*
 * Draws the picker as a modal bottom sheet from a TorrentSelectionUiState that the caller owns. It
 * keeps no state beyond the sheet's own and reports back, retry and file picks through its three
 * callbacks. The body picks one of three views in order: the failure with a retry button, a
 * spinner while no catalog exists, or the file list.
 */
package com.torrivex.app.ui.torrent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.domain.torrent.formatTorrentBytes

/**
 * The torrent file picker sheet of the Network tab: a spinner while the torrent is read, its
 * failure with a retry, or its files; picking one hands on its index.
 */
@Composable
fun TorrentSelectionScreen(state: TorrentSelectionUiState, onBack: () -> Unit, onRetry: () -> Unit, onOpenFile: (Int) -> Unit) {
    // Read once so that the smart cast to non-null holds inside the list branch.
    val catalog = state.catalog
    // Skipping the half-expanded stop opens the sheet at full height; a swipe down or a tap
    // outside calls onBack.
    ModalBottomSheet(onDismissRequest = onBack, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Shows the torrent's name once it is prepared, else the raw input, else an empty
            // title.
            Text(
                catalog?.torrentName ?: state.input.orEmpty(),
                Modifier.padding(horizontal = 24.dp),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The error is checked first, so a failure shows even though no catalog arrived.
            when {
                state.error != null -> Column(Modifier.padding(horizontal = 24.dp)) {
                    Text(state.error, color = MaterialTheme.colorScheme.error)
                    TextButton(onClick = onRetry) { Text(stringResource(R.string.network_retry)) }
                }
                catalog == null -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                else -> LazyColumn {
                    // The key is the file's own torrent index, but a click passes the row
                    // position: for rows holding torrent indices 0, 3 and 5, the last row reports
                    // 2.
                    itemsIndexed(catalog.files, key = { _, file -> file.index }) { index, file ->
                        ListItem(
                            modifier = Modifier.clickable { onOpenFile(index) },
                            headlineContent = { Text(file.name, maxLines = 2, overflow = TextOverflow.Ellipsis) },
                            supportingContent = { Text(formatTorrentBytes(file.size)) },
                        )
                    }
                }
            }
        }
    }
}
