@file:JvmName("UpdateSheetComposables")

package com.torrivex.app.ui.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.update.Release
import com.torrivex.app.ui.downloads.formatBytes

/**
 * The update offer: versions, date and size, release notes, download progress, and the primary
 * action (download, or install once [isDownloaded]), skip and dismiss: the content is UpdateSheetLambda1.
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
        UpdateSheetLambda1(isDownloaded, release.version, isDownloading, downloadProgress, currentVersion, release, release.apkSize, onIgnore, onDismiss, onPrimaryAction)(this, currentComposer, 0)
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

/** The installed version beside the offered one. */
@Composable
fun VersionTransitionRow(currentVersion: String, latestVersion: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        VersionChip(currentVersion, false)
        Text("→", color = MaterialTheme.colorScheme.onSurfaceVariant)
        VersionChip(latestVersion, true)
    }
}

/** A version label; the offered version's chip is highlighted. */
@Composable
fun VersionChip(version: String, isLatest: Boolean) {
    Surface(shape = RoundedCornerShape(8.dp), color = if (isLatest) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant) {
        UpdateSheetLabelContent(isLatest, version)
    }
}

/** The release date and the APK size, where known. */
@Composable
fun ReleaseMetaRow(publishedAt: String, assetSize: Long) {
    Text(
        listOf(publishedAt.substringBefore('T'), if (assetSize > 0) formatBytes(assetSize) else "").filter { it.isNotBlank() }.joinToString(" • "),
        style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** The download's progress bar. */
@Composable
fun DownloadProgressSection(progress: Float) {
    LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))
}
