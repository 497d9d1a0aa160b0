package com.torrivex.app.ui.downloads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.download.AppDownload

/** A download under way: its title, status and [speed] (bytes a second, shown when above 0), with pause and cancel. */
@Composable
fun ActiveDownloadRow(download: AppDownload, speed: Long, onPause: () -> Unit, onCancel: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(download.displayTitle, style = MaterialTheme.typography.bodyLarge)
            Text(listOfNotNull(download.status.name, speed.takeIf { it > 0L }?.let { "${it / 1024} KB/s" }).joinToString(" \u2022 "), style = MaterialTheme.typography.bodySmall)
        }
        TextButton(onPause) { Text("Pause") }
        TextButton(onCancel) { Text("Cancel") }
    }
}
