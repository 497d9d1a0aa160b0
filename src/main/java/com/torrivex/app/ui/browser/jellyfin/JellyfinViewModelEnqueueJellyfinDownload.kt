package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.AppDownloadStatus
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import org.koin.core.component.get

/**
 * Queues [item]'s stream with the download manager under the item's name; false when the same
 * stream is already downloaded or on its way.
 */
suspend fun JellyfinViewModel.enqueueJellyfinDownload(server: JellyfinServer, item: JellyfinItem): Boolean {
    val manager = get<AppDownloadManager>()
    val url = jellyfinRepository.getStreamUrl(server, item)
    val live = setOf(AppDownloadStatus.QUEUED, AppDownloadStatus.RUNNING, AppDownloadStatus.PAUSED, AppDownloadStatus.SUCCESS)
    if (manager.downloads.value.any { it.entity.sourceUrl == url && it.status in live }) return false
    val extension = if (item.isAudio()) "mp3" else "mkv"
    manager.download(url, item.name, "${item.name.replace(Regex("[\\\\/:*?\"<>|]"), "_")}.$extension", item.id)
    return true
}
