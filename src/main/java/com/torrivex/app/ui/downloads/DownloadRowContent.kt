/*
 * Builds the Compose content for one download row: a title, a one-line status summary, retry and
 * remove buttons, and a progress bar. The caller passes in the row's status, the download, two
 * click callbacks and a transfer rate, then calls the object as a composable. The status text is
 * chosen from download.status. The text colour, the retry button and the progress bar follow the
 * separate status field.
 */
package com.torrivex.app.ui.downloads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.domain.download.AppDownload
import com.torrivex.app.domain.download.AppDownloadStatus

/**
 * Card content for one download: title, status line, retry/remove actions
 * and a progress bar while the download is queued or running.
 */
class DownloadRowContent(
    private val status: AppDownloadStatus,
    private val download: AppDownload,
    private val onRetry: () -> Unit,
    private val onRemove: () -> Unit,
    private val bytesPerSecond: Long
) {

    /**
     * Draws the row every time it is invoked. It reads only the constructor values and the
     * download's entity. The ColumnScope argument is not used in the body.
     */
    @Composable
    operator fun invoke(instance: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight makes the text column take the width left over after the icon
                // buttons. A long title or status line is then cut with an ellipsis instead of
                // pushing the buttons off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = download.displayTitle,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    val entity = download.entity
                    // Statuses other than QUEUED, RUNNING, FAILED and CANCELLED fall to the else
                    // branch and show the downloaded string.
                    val statusText = when (download.status) {
                        AppDownloadStatus.QUEUED -> stringResource(R.string.downloads_queued)
                        AppDownloadStatus.RUNNING -> {
                            val progress = entity.progress
                            val totalBytes = entity.totalBytes
                            val builder = StringBuilder("$progress%")
                            // The byte counts are derived from the percentage, not from a
                            // received-byte count. For example, progress 40 with totalBytes 1000
                            // gives 40 * 1000 / 100 = 400, so the text reads "40%  •  " followed
                            // by formatBytes(400), "/" and formatBytes(1000). If the total is zero
                            // or unknown, only the percentage is shown.
                            if (totalBytes > 0L) {
                                builder.append(
                                    "  \u2022  " + formatBytes(entity.progress * totalBytes / 100L) +
                                        "/" + formatBytes(totalBytes)
                                )
                            }
                            // The rate segment is added only for a positive bytesPerSecond, so a
                            // stalled or unmeasured transfer shows no speed.
                            if (bytesPerSecond > 0L) {
                                builder.append("  \u2022  " + formatBytes(bytesPerSecond) + "/s")
                            }
                            builder.toString()
                        }
                        AppDownloadStatus.FAILED -> {
                            val failed = stringResource(R.string.downloads_failed)
                            // Append the reason only when it has visible text
                            val reason = entity.failureReason
                                ?.takeUnless { it.isBlank() }
                                ?.let { ": $it" }
                            // A null or blank reason adds nothing. A reason such as "disk full" is
                            // appended as ": disk full".
                            failed + (reason ?: "")
                        }
                        AppDownloadStatus.CANCELLED -> stringResource(R.string.downloads_cancelled)
                        else -> stringResource(R.string.downloads_downloaded)
                    }
                    Text(
                        text = statusText,
                        color = if (status == AppDownloadStatus.FAILED) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Retry is offered only for downloads that ended without completing. The remove
                // button below is shown for every status.
                if (status == AppDownloadStatus.FAILED || status == AppDownloadStatus.CANCELLED) {
                    IconButton(onClick = onRetry) {
                        Icon(
                            imageVector = Icons.Filled.Refresh,
                            contentDescription = stringResource(R.string.content_desc_retry_download)
                        )
                    }
                }
                IconButton(onClick = onRemove) {
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = stringResource(R.string.content_desc_remove_download)
                    )
                }
            }
            // The bar is drawn only while the download is queued or running.
            if (status == AppDownloadStatus.RUNNING || status == AppDownloadStatus.QUEUED) {
                // The percentage is scaled to the 0..1 range the indicator expects, so 40 becomes
                // 0.4f.
                LinearProgressIndicator(
                    progress = { download.entity.progress / 100f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                )
            }
        }
    }
}
