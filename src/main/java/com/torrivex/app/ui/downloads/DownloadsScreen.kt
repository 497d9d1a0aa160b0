/*
 * Shows two download sources in one list: rows from AppDownloadManager and jobs from
 * YtdlpDownloadEngine, each split into active and completed by whether it reached SUCCESS. The
 * screen holds no download data itself, and any emission from the collected flows recomposes the
 * list. A header card opens a folder picker whose result goes to manager.setDownloadLocation, and
 * it can also cancel downloads. Completed manager rows receive confirmRemoveState. While that
 * state holds a row, an AlertDialog offers removal with or without deleting the file, and both
 * choices clear the state to close it.
 */
package com.torrivex.app.ui.downloads

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.torrivex.app.MR
import com.torrivex.app.domain.download.AppDownload
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.AppDownloadStatus
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.presentation.Screen
import com.torrivex.app.presentation.components.AppBar
import com.torrivex.app.ui.theme.padding
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.utils.media.OpenDocumentTreeContract
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.serialization.Serializable
import okhttp3.internal.http2.ReaderRunnable
import org.koin.compose.koinInject

/**
 * Compose screen listing in-flight and completed downloads.
 */
@Serializable
object DownloadsScreen : Screen {

    /**
     * Entry point of the screen; everything below recomposes whenever one of the three collected
     * flows changes or confirmRemoveState is written.
     */
    @Composable
    override fun Content() {
        // Used for the permission check, for the contentResolver in the picker callback, and
        // passed down to the completed cards.
        val context = LocalContext.current
        val backStack = LocalBackStack.current
        // Both objects come from Koin; the screen only reads their flows and calls their actions.
        val manager: AppDownloadManager = koinInject()
        val engine: YtdlpDownloadEngine = koinInject()

        // collectAsState without an initial value applies to StateFlow, so each current value is
        // shown on the first frame and each new value triggers recomposition.
        val downloadsList by manager.downloads.collectAsState()
        val ytdlpJobs by engine.jobs.collectAsState()
        // Keyed by download id; the lookup in the active section yields null for any row that has
        // no snapshot entry.
        val activeSnapshotMap by manager.activeSnapshot.collectAsState()

        // The result callback is empty, so denying the permission changes nothing on this screen.
        val notificationPermissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { }

        // Ask once for the notification permission so download progress can be shown
        LaunchedEffect(Unit) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions skip the
            // request. The LaunchedEffect runs when the screen enters composition, not on each
            // recomposition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Launching from inside LaunchedEffect makes the request after the launcher is
                // registered.
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // A null uri, when the picker returns nothing, leaves the location unchanged.
        val openSubtitleFilePicker = rememberLauncherForActivityResult(
            contract = OpenDocumentTreeContract()
        ) { uri: Uri? ->
            if (uri != null) {
                // Taking the persistable grant before storing the uri keeps read and write access
                // to the chosen tree after the app process restarts.
                context.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                )
                manager.setDownloadLocation(uri)
            }
        }

        // The MutableState object itself is kept so it can be handed to the completed-row content,
        // which writes the row to remove; the delegate below reads and writes the same state.
        // Plain remember does not survive a configuration change.
        val confirmRemoveState = remember { mutableStateOf<AppDownload?>(null) }
        var confirmRemove by confirmRemoveState

        // Every status other than SUCCESS counts as pending. For example, statuses [SUCCESS,
        // other, SUCCESS] give two finished rows and one pending row.
        val pending = downloadsList.filter { it.status != AppDownloadStatus.SUCCESS }
        val finished = downloadsList.filter { it.status == AppDownloadStatus.SUCCESS }

        // Jobs are split the same way, using JobState.SUCCESS.
        val pendingJobs = ytdlpJobs.filter { it.state != YtdlpDownloadEngine.JobState.SUCCESS }
        val finishedJobs = ytdlpJobs.filter { it.state == YtdlpDownloadEngine.JobState.SUCCESS }

        // removeLastOrNull returns null on an empty back stack, so navigating up then does nothing
        // instead of throwing.
        Scaffold(
            topBar = {
                AppBar(
                    title = { Text(stringResource(MR.strings.downloads)) },
                    navigateUp = { backStack.removeLastOrNull() }
                )
            }
        ) { contentPadding ->
            LazyColumn(
                modifier = Modifier.padding(contentPadding),
                contentPadding = PaddingValues(
                    horizontal = MaterialTheme.padding.medium,
                    vertical = MaterialTheme.padding.small
                ),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.padding.small)
            ) {
                // A fixed key keeps this card as the first item whatever the lists below contain.
                item(key = "location") {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.secondaryContainer,
                            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                        ),
                    ) {
                        Column(Modifier.padding(MaterialTheme.padding.medium)) {
                            Row {
                                // The picker result comes back through openSubtitleFilePicker's
                                // callback above, not here.
                                TextButton(
                                    onClick = {
                                        openSubtitleFilePicker.launch(null)
                                    }
                                ) {
                                    Text(text = "Change Downloads Location")
                                }
                                // Only the manager is asked to cancel; engine jobs are not touched
                                // by this button.
                                TextButton(
                                    onClick = {
                                        manager.cancelAllDownloads()
                                    }
                                ) {
                                    Text(text = "Cancel downloads")
                                }
                            }
                            Text(
                                text = "Location where downloaded files are stored"
                            )
                        }
                    }
                }

                // The empty message appears only when both sources are empty at once.
                if (downloadsList.isEmpty() && ytdlpJobs.isEmpty()) {
                    item(key = "empty") {
                        Text(
                            text = stringResource(MR.strings.downloads_empty),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }

                // The header shows if either source has pending entries. Engine jobs are listed
                // before manager rows.
                if (pending.isNotEmpty() || pendingJobs.isNotEmpty()) {
                    item(key = "active_header") {
                        Text(
                            text = "Active Downloads",
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.padding(vertical = MaterialTheme.padding.small)
                        )
                    }

                    // LazyColumn keys must be unique across the whole list, so two jobs with the
                    // same url would throw at layout time.
                    items(pendingJobs, key = { it.url }) { job ->
                        YtdlpDownloadCard(
                            job = job,
                            ytdlpEngine = engine,
                        )
                    }

                    // Retry is routed by id, so the card needs no reference to the manager.
                    items(pending, key = { it.id }) { download ->
                        DownloadCard(
                            download = download,
                            activeSnapshot = activeSnapshotMap[download.id],
                            onRetry = { manager.retry(download.id) },
                        )
                    }
                }

                // The completed section follows the same order: engine jobs first, then manager
                // rows.
                if (finished.isNotEmpty() || finishedJobs.isNotEmpty()) {
                    item(key = "completed_header") {
                        Text(
                            text = "Completed Downloads",
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.padding(vertical = MaterialTheme.padding.small)
                        )
                    }

                    // Unlike pending job cards, completed ones are also given the context.
                    items(finishedJobs, key = { it.url }) { job ->
                        YtdlpDownloadCard(
                            job = job,
                            ytdlpEngine = engine,
                            context = context,
                        )
                    }

                    // Only completed downloads offer removal. Tapping it opens the confirmation
                    // dialog rather than removing the row at once.
                    // The first commit's finished row (DownloadsScreenItemContent id 0): play (sidecar
                    // subtitles, poster, audio flag) and remove (holds the row for the dialog below).
                    items(finished.size, key = { finished[it].id }, itemContent = ComposableLambdaImpl(802480018, true, DownloadsScreenItemContent(finished, context, manager, confirmRemoveState, 0)))
                }
            }
        }

        // The dialog exists only while confirmRemove is non-null. Confirm removes the row and
        // deletes its file, and the dismiss button removes the row but keeps the file. A tap
        // outside or back press only clears the state, so the row stays.
        confirmRemove?.let { row ->
            AlertDialog(
                onDismissRequest = { confirmRemove = null },
                title = { Text(stringResource(MR.strings.downloads_remove_confirm_title)) },
                text = { Text(stringResource(MR.strings.downloads_remove_confirm_message, row.fileName)) },
                confirmButton = {
                    TextButton(onClick = {
                        manager.remove(row, deleteFile = true)
                        confirmRemove = null
                    }) { Text(stringResource(MR.strings.downloads_remove_and_delete)) }
                },
                dismissButton = {
                    TextButton(onClick = {
                        manager.remove(row, deleteFile = false)
                        confirmRemove = null
                    }) { Text(stringResource(MR.strings.downloads_remove_only)) }
                },
            )
        }
    }
}
