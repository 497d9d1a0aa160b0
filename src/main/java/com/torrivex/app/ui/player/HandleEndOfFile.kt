/*
 * Decides what happens when playback reaches end of file, and (re)starts a playlist observer on
 * the IO dispatcher when autoplay is on.
 */
package com.torrivex.app.ui.player

import androidx.lifecycle.viewModelScope
import com.torrivex.app.ui.browser.dialogs.AddToPlaylistViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun PlayerActivity.handleEndOfFileAdvance(
    autoplay: Boolean,
    repeatAll: Boolean,
) {
    val hasNext = PlaybackSession.hasNext()
    val shouldPlayNext = autoplay && hasNext

    when {
        // The player advances when autoplay has a next item, or when repeat-all is on and the
        // playlist is non-empty, even without autoplay.
        shouldPlayNext || (repeatAll && playlist.isNotEmpty()) -> {
            playNextQueueItem()
        }
        // This branch is reached only when repeat-all is on with an empty playlist, so the current
        // item restarts.
        repeatAll -> {
            restartCurrentAtEof()
        }
        else -> {
            finishAtEofIfRequested()
        }
    }
}

private suspend fun AddToPlaylistViewModel.observeJobBody(
    repeatAll: Boolean,
    model: AddToPlaylistViewModel,
) {
    model.observePlaylists(repeatAll)
}

internal fun AddToPlaylistViewModel.handleEndOfFileObserve(
    model: AddToPlaylistViewModel,
    autoplay: Boolean,
    repeatAll: Boolean,
) {
    if (autoplay) {
        // Any earlier job is cancelled first, so only one observer runs. When autoplay is false,
        // the existing job is left untouched.
        model.observeJob?.cancel()
        model.observeJob = model.viewModelScope.launch(Dispatchers.IO) {
            model.observeJobBody(repeatAll, model)
        }
    }
}
