/*
 * Shows one playlist's entries and lets the user play, filter, reorder and remove them. A
 * PlaylistDetailViewModel made per playlist id supplies the playlist, its items and a loading flag
 * as flows collected into state. The chosen filter tag narrows those items into the shown list.
 * Taps launch the player activity by class name with the playlist id, and drags go to the view
 * model's moveItem through reorderMove. The bin only sets a pending item, which the removal dialog
 * at the end confirms or clears.
 */
package com.torrivex.app.ui.browser.playlist

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.foundation.lazy.rememberLazyListState
import com.torrivex.app.R
import com.torrivex.app.preferences.ThumbnailQuality
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.selection.rememberSelectionManager
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.navigateTo
import com.torrivex.app.ui.utils.popSafely
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * One playlist opened from the playlists tab: its items, the M3U group / favourites chips for an
 * M3U playlist, a tap plays the item (its play history is recorded), the bin removes it; a user
 * playlist's add action opens the [PlaylistAddVideosScreen] picker.
 */
@Serializable
data class PlaylistDetailScreen(val playlistId: Int) : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val repository = koinInject<PlaylistRepository>()
        // The key includes the playlist id, so each playlist gets its own view model in the store.
        // The factory builds it from the application context, the id and the injected repository.
        val viewModel: PlaylistDetailViewModel = viewModel(
            key = "playlist_$playlistId",
            factory = viewModelFactory { initializer { PlaylistDetailViewModel(context.applicationContext as Application, playlistId, repository) } },
        )
        val stack = LocalBackStack.current
        val playlist by viewModel.playlist.collectAsState()
        val items by viewModel.videoItems.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        // rememberSaveable keeps the filter tag across recreation. Its starting value comes from
        // PlaylistScreenLambda0, and the result is cast to a MutableState of String.
        var filter by rememberSaveable { PlaylistScreenLambda0(27)() as MutableState<String> }
        var removing by remember { mutableStateOf<PlaylistVideoItem?>(null) }
        // There are three cases. The all tag keeps every item, and the favourites tag keeps items
        // flagged favourite. Any other tag is matched exactly against the group title: filter News
        // keeps only items whose groupTitle is News, and an item with a null group never matches.
        val shown = when (filter) {
            "__m3u_all__" -> items
            "__m3u_favorites__" -> items.filter { it.playlistItem.isFavorite }
            else -> items.filter { it.playlistItem.groupTitle == filter }
        }

        // Built over the filtered list rather than all items, with each entry identified by its
        // playlist item id.
        val selection = rememberSelectionManager(shown, { it.playlistItem.id }, { _, _ -> 0 to 0 }, null, {})
        val cardConfig = remember { VideoCardUiConfig(false, true, false, false, false, false, true, false, false, 0, false, true, false, ThumbnailQuality.Medium) }
        // The player is addressed by class name, with the item's uri as data and the title and
        // playlist id as extras. FLAG_ACTIVITY_NEW_TASK is added when the context is not an
        // Activity, since Android requires it to start an activity from such a context.
        val play = { item: PlaylistVideoItem ->
            val intent = Intent(Intent.ACTION_VIEW, item.video.uri)
                .setClassName(context, "com.torrivex.app.ui.player.PlayerActivity")
                .putExtra("title", item.video.displayName)
                .putExtra("playlist_id", playlistId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(playlist?.name.orEmpty()) },
                    navigationIcon = {
                        IconButton(onClick = { popSafely(stack) }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                    },
                    actions = {
                        if (playlist?.isM3uPlaylist == false) {
                            // Shown only once the playlist has loaded and is not M3U, because the
                            // comparison with false fails while playlist is null. The picker's
                            // audio mode follows isAudio, with null counting as false.
                            IconButton(onClick = { navigateTo(stack, PlaylistAddVideosScreen(playlistId, playlist?.isAudio == true)) }) {
                                Icon(Icons.Default.Add, stringResource(R.string.playlist_add_videos_title))
                            }
                        }
                    },
                )
            },
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                // Chips are built from all items, not the filtered ones, so every group stays on
                // offer whichever chip is selected. Null group titles are dropped and duplicates
                // removed, as the row keys chips by title.
                if (playlist?.isM3uPlaylist == true) {
                    M3UPlaylistFilterRow(
                        items.mapNotNull { it.playlistItem.groupTitle }.distinct(),
                        items.any { it.playlistItem.isFavorite },
                        filter,
                        { filter = it },
                    )
                }
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Order matters: loading is checked first, so the empty text appears only
                    // after loading ends with no items. Emptiness is judged on all items, so a
                    // filter that matches nothing shows an empty list rather than this text.
                    when {
                        isLoading -> CircularProgressIndicator()
                        items.isEmpty() -> Text(stringResource(R.string.playlist_empty_description))
                        else -> {
                            // Rows are dragged into a new order only while every item is shown.
                            val listState = rememberLazyListState()
                            val reorderState = rememberReorderableLazyListState(listState) { from, to ->
                                reorderMove(filter == "__m3u_all__", viewModel::moveItem, from, to)
                            }
                            val dragging = remember { mutableStateOf(emptySet<Int?>()) }
                            // items.maxBy on lastPlayedAt picks the most recently played entry.
                            // This branch is reached only when items is non-empty, so maxBy cannot
                            // throw on an empty list here.
                            val content = PlaylistVideoListItems(
                                shown, reorderState, false, { item -> play(item) }, selection, items.maxBy { it.playlistItem.lastPlayedAt },
                                {}, { item -> removing = item }, true, 0, cardConfig, true, remember { mutableStateOf(emptySet<Int?>()) }, dragging,
                            )
                            if (playlist?.isM3uPlaylist == true) {
                                // An M3U entry's row (PlaylistVideoItemContent): logo, group, DRM/UA chips; a long press
                                // toggles its favourite, which the favourites chip shows.
                                val selecting = remember { mutableStateOf(false) }
                                LazyColumn(Modifier.fillMaxSize(), listState) {
                                    // Rows are keyed by playlist item id, the same key given to
                                    // ReorderableItem, so the reorder state and the list agree on
                                    // which row is dragged. The favourite callback passes the
                                    // negation of the item's current flag to setItemFavorite.
                                    items(shown.size, key = { shown[it].playlistItem.id }) { index ->
                                        ReorderableItem(reorderState, shown[index].playlistItem.id) { isDragging ->
                                            PlaylistVideoItemContent(
                                                shown, index, true, { viewModel.setItemFavorite(it, !it.playlistItem.isFavorite) }, selection,
                                                items.maxBy { it.playlistItem.lastPlayedAt }, { play(it) }, { removing = it }, false, 0, cardConfig,
                                                filter == "__m3u_all__", selecting, selecting,
                                            )(this, isDragging)
                                        }
                                    }
                                }
                            } else {
                                // Non-M3U playlists draw the prebuilt list content into the same
                                // listState that reorderState watches.
                                LazyColumn(Modifier.fillMaxSize(), listState) { content(this) }
                            }
                        }
                    }
                }
            }
        }

        // The dialog is visible while removing is set. Confirming removes that item's video from
        // the playlist and then clears removing, while dismissing only clears it, so at most one
        // item is ever pending.
        RemoveFromPlaylistDialog(
            removing != null,
            {
                removing?.let { viewModel.removeVideosFromPlaylist(listOf(it.video)) }
                removing = null
            },
            { removing = null },
            1,
        )
    }

    /**
     * isOpen casts the state's value to Boolean, so passing a state that holds any other type
     * throws a ClassCastException.
     */
    companion object {
        /** Whether the dialog flag [state] is up (the back handler closes it first). */
        @JvmStatic
        fun isOpen(state: MutableState<*>): Boolean = state.value as Boolean
    }
}
