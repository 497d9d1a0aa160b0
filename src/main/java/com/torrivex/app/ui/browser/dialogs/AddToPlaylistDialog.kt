@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torrivex.app.R
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.ui.browser.music.CreatePlaylistDialog
import com.torrivex.app.ui.browser.music.callComposable
import kotlinx.coroutines.Dispatchers
import org.koin.compose.koinInject

/**
 * Picks a local playlist for [videos] (songs when [isAudio]; a Jellyfin selection when [isJellyfin]): a row per playlist adds them to it
 * ([AddToPlaylistDialogItemsHandler]), "create" names a new one that receives them ([AddToPlaylistDialogAddHandler]).
 */
@Composable
fun AddToPlaylistDialog(
    isAudio: Boolean, videos: List<Any>, onSuccess: () -> Unit, onDismiss: () -> Unit, isJellyfin: Boolean = false, modifier: Modifier = Modifier,
) {
    val repository = koinInject<PlaylistRepository>()
    val model = viewModel<AddToPlaylistViewModel>(factory = viewModelFactory { initializer { AddToPlaylistViewModel(repository) } })
    LaunchedEffect(model, isAudio) { model.observePlaylists(isAudio) }
    val playlists = model.playlists.collectAsState()
    val context = LocalContext.current
    // The handlers toast once the playlist is written, so their jobs resume on the main thread.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    val showCreate = remember { mutableStateOf(false) }
    if (showCreate.value) {
        CreatePlaylistDialog({ showCreate.value = false }, AddToPlaylistDialogAddHandler(scope, model, videos, isJellyfin, isAudio, context, onSuccess, onDismiss, showCreate))
        return
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(stringResource(R.string.ui_add_to_playlist)) },
        text = {
            val rows = AddToPlaylistDialogItemsHandler(scope, model, videos, isJellyfin, isAudio, context, onSuccess, onDismiss, playlists)
            LazyColumn(Modifier.heightIn(max = 360.dp)) { rows(this as LazyListIntervalContent) }
        },
        confirmButton = { TextButton({ showCreate.value = true }) { Text(stringResource(R.string.ui_create_playlist)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

@JvmName("AddToPlaylistDialogCompiled")
fun AddToPlaylistDialog(
    isAudio: Boolean, videos: List<Any>, onSuccess: () -> Unit, onDismiss: () -> Unit, isJellyfin: Boolean, modifier: Modifier?,
    composer: Composer, changed: Int, default: Int,
) = callComposable(composer, changed) { AddToPlaylistDialog(isAudio, videos, onSuccess, onDismiss, isJellyfin, modifier ?: Modifier) }

/** One playlist of the dialog: its name and item count; a tap hands it to [onClick]. */
@Composable
fun PlaylistItemCard(option: PlaylistOption, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(option.name) },
        supportingContent = { Text(option.subtitle.ifEmpty { option.itemCount.toString() }) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/** The option itself, under the name the list handlers read its id and name by. */
val PlaylistOption.playlist: PlaylistOption get() = this
