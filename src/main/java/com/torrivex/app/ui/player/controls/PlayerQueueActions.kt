package com.torrivex.app.ui.player.controls

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerActivityReorderQueueItemCoroutine
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.applyLoadedPlaylist
import com.torrivex.app.ui.player.rebuildShuffle
import com.torrivex.app.utils.media.M3UParser
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The queue holds more than the playing item, so next and previous move through it. */
fun PlayerViewModel.Companion.hasPlaylistSupport(): Boolean = PlaybackSession.queue.value.items.size > 1

/** Plays queue item [index] (a row of the Up-next sheet) from its start. */
fun PlayerViewModel.playPlaylistItem(index: Int) {
    PlaybackSession.selectQueueItem(index)?.let { PlaybackSession.load(it, false, null, null, false, null) }
}

/** Moves queue item [from] to [to] (a finished drag in the Up-next sheet); the playing item stays current. */
fun PlayerViewModel.reorderPlaylistItem(from: Int, to: Int) {
    PlaybackSession._queue.update { queue ->
        val items = queue.items.toMutableList().apply { add(to, removeAt(from)) }
        queue.copy(items = items, currentIndex = items.indexOf(queue.currentItem)).rebuildShuffle()
    }
    (host as? PlayerActivity)?.reorderQueueItem(from, to)
}

/** A saved playlist's queue (started from the playlist screen, [PlayerActivity.playlistId]) stores its new order too. */
fun PlayerActivity.reorderQueueItem(from: Int, to: Int) {
    val entity = playlistEntity?.takeIf { it.id == playlistId && from in playlistItems.indices && to in playlistItems.indices } ?: return
    val items = ArrayList(playlistItems).apply { add(to, removeAt(from)) }
    playlistItems = items
    playlistUris = playlistUris.toMutableList().apply { if (from in indices && to in indices) add(to, removeAt(from)) }
    lifecycleScope.launch { PlayerActivityReorderQueueItemCoroutine(this@reorderQueueItem, entity, items, 0).invoke(this) }
}

/** The saved playlist [pid] that [uri] was played from becomes the queue around it, for media request [generation]. */
suspend fun PlayerActivity.loadSavedPlaylist(pid: Int, uri: Uri, generation: Long) {
    val entity = playlistRepository.getPlaylistById(pid) ?: return
    val items = playlistRepository.getPlaylistItems(pid)
    // An entry plays as the playlist screen plays it: a local reference (M3U quoting and '|' options dropped) by its file.
    val uris = items.mapTo(ArrayList()) { item ->
        val reference = M3UParser.normalizeLocalMediaReference(item.filePath)
        Uri.parse(reference).takeIf { it.scheme != null } ?: Uri.fromFile(File(reference.substringBefore('|')))
    }
    // Without the playing entry in it, the playlist would put another entry current: it stays the file's own queue.
    val index = uris.indexOf(uri).takeIf { it >= 0 } ?: items.indexOfFirst { it.filePath == uri.path || it.filePath == uri.toString() }.takeIf { it >= 0 } ?: return
    applyLoadedPlaylist(generation, entity, items, uris, index, items.size, "Loaded", pid)
    if (isCurrentMediaRequest(generation)) PlaybackSession._queue.update { it.copy(isExplicitQueue = items.size > 1) }
}

/** The item before the playing one, as [PlayerActivity.playNextQueueItem] goes to the next. */
fun PlayerActivity.playPreviousQueueItem() = viewModel.playPrevious()
