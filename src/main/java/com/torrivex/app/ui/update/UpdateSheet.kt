package com.torrivex.app.ui.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.domain.update.Release
import com.torrivex.app.ui.downloads.formatBytes

/**
 * The update offer: versions, date and size, release notes, download progress, and the primary
 * action (download, or install once [isDownloaded]), ignore and dismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdateSheet(
    release: Release,
    isDownloading: Boolean,
    downloadProgress: Float,
    isDownloaded: Boolean,
    currentVersion: String,
    onPrimaryAction: () -> Unit,
    onIgnore: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SheetHeader(release.version, isDownloaded)
            Text("$currentVersion → ${release.version}", style = MaterialTheme.typography.titleLarge)
            Text(
                listOf(release.publishedAt.substringBefore('T'), if (release.apkSize > 0) formatBytes(release.apkSize) else "").filter { it.isNotBlank() }.joinToString(" • "),
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(stringResource(R.string.update_whats_new), style = MaterialTheme.typography.titleSmall)
            Text(
                release.body.ifBlank { stringResource(R.string.update_no_release_notes) },
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState()),
            )
            if (isDownloading) LinearProgressIndicator(progress = { downloadProgress }, modifier = Modifier.fillMaxWidth())
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                if (!isDownloading) TextButton(onClick = onIgnore) { Text("Ignore") }
                TextButton(onClick = onDismiss) { Text("Later") }
                Button(onClick = onPrimaryAction, enabled = !isDownloading) { Text(if (isDownloaded) "Install" else "Download") }
            }
        }
    }
}

/** The sheet's heading: whether the update waits to be downloaded or installed, and its version. */
@Composable
fun SheetHeader(latestVersion: String, isDownloaded: Boolean) {
    Column {
        Text(if (isDownloaded) "Update ready to install" else "Update available", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text("Version $latestVersion", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
    }
}
