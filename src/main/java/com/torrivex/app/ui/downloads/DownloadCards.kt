package com.torrivex.app.ui.downloads

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.domain.download.AppDownload
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.LinkDownloadCoordinator
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.domain.download.YtdlpDownloadEngine.JobState
import org.koin.compose.koinInject
import java.util.Locale

/** 1536 → "1.5 KB"; sizes under a kilobyte in bytes. */
fun formatBytes(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = listOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f %s", value, units[unit])
}

/** One direct download; a playable one opens through [onOpen] when it is given. */
@Composable
fun DownloadCard(
    download: AppDownload,
    activeSnapshot: AppDownloadManager.ActiveSnapshot? = null,
    onOpen: (() -> Unit)? = null,
    onRetry: () -> Unit,
    onRemove: () -> Unit = {},
) {
    val open = onOpen?.takeIf { download.isPlayable }
    Card(Modifier.fillMaxWidth().then(if (open != null) Modifier.clickable(onClick = open) else Modifier)) {
        DownloadRowContent(download.status, download, onRetry, onRemove, activeSnapshot?.speedBytesPerSec ?: 0L)(this)
    }
}

/** One yt-dlp job with cancel, retry and remove; a finished one opens its file when [context] is given. */
@Composable
fun YtdlpDownloadCard(job: YtdlpDownloadEngine.Job, ytdlpEngine: YtdlpDownloadEngine, context: Context? = null) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(horizontal = 14.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(job.title, style = MaterialTheme.typography.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
            val status = when (job.state) {
                JobState.QUEUED -> stringResource(R.string.downloads_queued)
                JobState.RUNNING -> job.progressText.ifBlank { "${job.progress.toInt()}%" }
                JobState.FAILED -> stringResource(R.string.downloads_failed) + (job.error?.let { ": $it" } ?: "")
                JobState.CANCELLED -> stringResource(R.string.downloads_cancelled)
                JobState.SUCCESS -> job.outputFile?.substringAfterLast('/') ?: stringResource(R.string.downloads_downloaded)
            }
            Text(status, style = MaterialTheme.typography.bodySmall, color = if (job.state == JobState.FAILED) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
            if (job.state == JobState.RUNNING || job.state == JobState.QUEUED) {
                LinearProgressIndicator(progress = { job.progressPercent / 100f }, modifier = Modifier.fillMaxWidth())
            }
            Row {
                when (job.state) {
                    JobState.RUNNING, JobState.QUEUED -> TextButton(onClick = DownloadJobAction(ytdlpEngine, job, 0)) { Text(stringResource(R.string.downloads_cancel)) }
                    JobState.FAILED, JobState.CANCELLED -> TextButton(onClick = DownloadJobAction(ytdlpEngine, job, 1)) { Text(stringResource(R.string.content_desc_retry_download)) }
                    JobState.SUCCESS -> if (context != null) TextButton(onClick = { job.open(context) }) { Text("Open") }
                }
                TextButton(onClick = DownloadJobAction(ytdlpEngine, job, if (job.state == JobState.SUCCESS) 3 else 2)) { Text(stringResource(R.string.content_desc_remove_download)) }
            }
        }
    }
}

/** A yt-dlp job's row as the compiled job list draws it: title and state, then cancel (running or queued) or retry (failed or cancelled), and remove. */
@Composable
fun YtdlpJobRow(job: YtdlpDownloadEngine.Job, onCancel: () -> Unit, onRetry: () -> Unit, onRemove: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(horizontal = 14.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(job.title, style = MaterialTheme.typography.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Row {
                when (job.state) {
                    JobState.RUNNING, JobState.QUEUED -> TextButton(onClick = onCancel) { Text(stringResource(R.string.downloads_cancel)) }
                    JobState.FAILED, JobState.CANCELLED -> TextButton(onClick = onRetry) { Text(stringResource(R.string.content_desc_retry_download)) }
                    JobState.SUCCESS -> Unit
                }
                TextButton(onClick = onRemove) { Text(stringResource(R.string.content_desc_remove_download)) }
            }
        }
    }
}

/** [YtdlpJobRow] in compiled form, as DownloadsScreenContentItems4 calls it. */
object DownloadsScreenKt {
    @JvmStatic
    fun YtdlpJobRow(job: YtdlpDownloadEngine.Job, onCancel: () -> Unit, onRetry: () -> Unit, onRemove: () -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer, changed, @Composable { YtdlpJobRow(job, onCancel, onRetry, onRemove) })

    /** The downloads top bar's title: "Downloads" in bold (MpvHelpScreenLambda 16), as MpvHelpScreenLambda's top bar branch names it. */
    @JvmField val `lambda$10014855`: Any = com.torrivex.app.ui.editor.MpvHelpScreenLambda(16)
}

/** The link shared to the app, with a button that downloads it the way the Network tab does. */
@Composable
fun QuickDownloadScreen(url: String, onFinish: () -> Unit) {
    val coordinator: LinkDownloadCoordinator = koinInject()
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.downloads_download), style = MaterialTheme.typography.titleLarge)
        Text(url, style = MaterialTheme.typography.bodyMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onFinish) { Text("Cancel") }
            Button(onClick = {
                coordinator.download(context, url)
                onFinish()
            }) { Text(stringResource(R.string.downloads_download)) }
        }
    }
}
