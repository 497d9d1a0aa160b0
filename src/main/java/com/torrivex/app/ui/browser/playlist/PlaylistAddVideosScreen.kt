/*
 * Lets the user pick media files from the device, folder by folder, and append them to one
 * playlist. Two produced states feed the list: folders load once on entry, and the files of the
 * opened folder reload whenever the folder state changes. The list shows folders while none is
 * open and that folder's files otherwise. A selection manager keyed by file path tracks the ticked
 * files. The bottom button copies the selection, writes it through the playlist repository in a
 * coroutine, then pops the screen.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.presentation.Screen
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.popSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * The "add videos" picker of a playlist: the device's video folders (audio folders for an audio
 * playlist); a folder opens its files, a tap selects them, and the button adds the selection to
 * playlist [playlistId] (files already in it are skipped) and goes back.
 */
@Serializable
data class PlaylistAddVideosScreen(val playlistId: Int, val isAudio: Boolean) : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val repository = koinInject<PlaylistRepository>()
        val stack = LocalBackStack.current
        val scope = rememberCoroutineScope()
        // Null means the folder level is shown. Tapping a folder sets this and opens its files,
        // and the back arrow clears it before it ever leaves the screen.
        var folder by remember { mutableStateOf<VideoFolder?>(null) }
        val folders by produceState(emptyList<VideoFolder>()) {
            // Audio folders are read without switching dispatcher, while video folders are read on
            // Dispatchers.IO. Until either returns, folders stays the empty initial list, so the
            // screen opens blank.
            value = if (isAudio) MediaFileRepository.getAudioFolders(context, 0)
            else withContext(Dispatchers.IO) { MediaFileRepository.getVideoFolders(context, false) }
        }
        // Keyed on folder, so opening or closing a folder restarts this producer. With no folder
        // the list becomes empty. Otherwise it holds the files of that single bucket, audio or
        // video according to isAudio.
        val videos by produceState(emptyList<Video>(), folder) {
            value = folder?.let { withContext(Dispatchers.IO) { MediaFileRepository.getVideosForBuckets(context, setOf(it.bucketId), isAudio) } }.orEmpty()
        }
        // Items are identified by path, which is also the row key below. The range callback always
        // returns 0 to 0, and the last two arguments are null and a no-op.
        val selection = rememberSelectionManager(videos, { it.path }, { _, _ -> 0 to 0 }, null, {})
        // Read on each composition, so the button's enabled state follows the ticks; with 0
        // selected the button stays disabled.
        val count = selection.getSelectedCount()

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(folder?.name ?: stringResource(R.string.playlist_add_videos_title)) },
                    navigationIcon = {
                        IconButton(onClick = { if (folder != null) folder = null else popSafely(stack) }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                        }
                    },
                )
            },
            bottomBar = {
                Button(
                    onClick = {
                        val chosen = selection.getSelectedItems().map { it as Video }
                        scope.launch {
                            // The selection was copied into chosen before launch, so ticks made
                            // while the write runs do not change it. Each file is passed as a pair
                            // of its path and display name.
                            repository.addItemsToPlaylist(playlistId, chosen.map { it.path to it.displayName })
                            // Runs in the same coroutine after addItemsToPlaylist returns, so the
                            // screen only closes once that call has finished.
                            popSafely(stack)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    enabled = count > 0,
                ) { PlaylistAddVideosButtonLambda(this@PlaylistAddVideosScreen, count)(this) }
            },
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                LazyColumn(Modifier.fillMaxSize()) {
                    // One LazyColumn serves both levels. Folders are keyed by bucketId and files
                    // by path, so each key must be unique within its list.
                    if (folder == null) {
                        items(folders, key = { it.bucketId }) { item ->
                            ListItem(
                                headlineContent = { Text(item.name) },
                                supportingContent = { Text(item.videoCount.toString()) },
                                modifier = Modifier.clickable { folder = item },
                            )
                        }
                    } else {
                        items(videos, key = { it.path }) { video ->
                            ListItem(
                                headlineContent = { Text(video.displayName) },
                                trailingContent = { Checkbox(selection.isSelected(video), { selection.toggle(video) }) },
                                modifier = Modifier.clickable { selection.toggle(video) },
                            )
                        }
                    }
                }
            }
        }
    }
}
