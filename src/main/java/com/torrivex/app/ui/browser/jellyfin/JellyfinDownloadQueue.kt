package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.R
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Queues each episode of [items] of [server] for download, then toasts how many episodes were queued. */
suspend fun JellyfinViewModel.enqueueJellyfinDownloads(server: JellyfinServer, items: List<JellyfinItem>) {
    val started = items.filter { it.type == "Episode" }.count { enqueueJellyfinDownload(server, it) }
    withContext(Dispatchers.Main) { showDownloadToast(application.getString(R.string.downloads_episodes_queued, started)) }
}
