/*
 * Starts a download of an item from the active server and toasts whether it was queued, alongside
 * wrappers that fetch one item and up to 12 similar items.
 */
package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.R
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Hands [item] of the active server to the download manager and toasts the outcome. */
fun JellyfinViewModel.downloadItem(item: JellyfinItem) {
    // Without an active server the call does nothing.
    val server = uiState.value.activeServer ?: return
    viewModelScope.launch { downloadItem(server, item) }
}

private suspend fun JellyfinViewModel.downloadItem(server: JellyfinServer, item: JellyfinItem) {
    // False means the same stream is already queued, running, paused or finished.
    val started = enqueueJellyfinDownload(server, item)
    showDownloadToast(
        if (started) {
            application.getString(R.string.downloads_started)
        } else {
            application.getString(R.string.downloads_already_downloaded)
        }
    )
}

private suspend fun JellyfinViewModel.fetchItem(server: JellyfinServer, item: JellyfinItem) =
    jellyfinRepository.getItem(server, item.id)

private suspend fun JellyfinViewModel.fetchSimilarItems(server: JellyfinServer, item: JellyfinItem) =
    jellyfinRepository.getSimilarItems(server, item.id, limit = 12)
