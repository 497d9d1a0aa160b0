/*
 * Renders the body of a video quality picker: a header row with an HD icon, a title and a summary,
 * then a scrolling list with one clickable row per entry in qualities. The function is generic
 * over the quality type. Callers can pass any list and receive the chosen element back unchanged
 * through onQualitySelected.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

// Header with icon, title and summary, followed by the list of selectable qualities.
@Composable
fun <T> VideoQualitySheetContent(
    qualities: List<T>,
    onQualitySelected: (T) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This icon has a content description, so screen readers announce it even though the
            // title text follows.
            Icon(
                Icons.Shared.Hd,
                stringResource(R.string.player_video_quality_button),
                Modifier.size(24.dp),
                MaterialTheme.colorScheme.primary,
            )
            Column {
                Text(
                    text = stringResource(R.string.player_video_quality),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    text = stringResource(R.string.player_video_quality_summary),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The bottom content padding adds space below the last quality row.
        LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
            // Each row's label is quality.toString(), so the element type decides the text shown.
            // For a plain String list, the strings appear exactly as given.
            items(qualities) { quality ->
                Text(
                    text = quality.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The selection is delivered before onDismiss, so the caller receives
                            // the choice even if dismissing removes this content.
                            onQualitySelected(quality)
                            onDismiss()
                        }
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                )
            }
        }
    }
}
