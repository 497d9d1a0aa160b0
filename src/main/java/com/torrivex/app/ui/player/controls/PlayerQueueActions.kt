package com.torrivex.app.ui.player.controls

import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.rebuildShuffle
import kotlinx.coroutines.flow.update

/** The queue holds more than the playing item, so next and previous move through it. */
fun PlayerViewModel.Companion.hasPlaylistSupport(): Boolean = PlaybackSession.queue.value.items.size > 1

/** Plays queue item [index] (a row of the Up-next sheet) from its start. */
fun PlayerViewModel.playPlaylistItem(index: Int) {
    PlaybackSession.selectQueueItem(index)?.let { PlaybackSession.load(it, false, null, null, false, null) }
}

/** Moves queue item [from] to [to] (a finished drag in the Up-next sheet); the playing item stays current. */
fun PlayerViewModel.reorderPlaylistItem(from: Int, to: Int) = PlaybackSession._queue.update { queue ->
    val items = queue.items.toMutableList().apply { add(to, removeAt(from)) }
    queue.copy(items = items, currentIndex = items.indexOf(queue.currentItem)).rebuildShuffle()
}

/** The item before the playing one, as [PlayerActivity.playNextQueueItem] goes to the next. */
fun PlayerActivity.playPreviousQueueItem() = viewModel.playPrevious()
