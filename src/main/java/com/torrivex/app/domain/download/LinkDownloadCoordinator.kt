package com.torrivex.app.domain.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.torrivex.app.domain.torrent.isTorrentSource
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import com.torrivex.app.ui.torrent.TorrentSelectionActivity
import kotlinx.coroutines.launch

/** Sends a link to the right downloader: torrents to the picker, media files direct, pages to yt-dlp. */
class LinkDownloadCoordinator(
    private val manager: AppDownloadManager,
    private val engine: YtdlpDownloadEngine,
) {
    enum class Route { TORRENT, DIRECT, YTDLP }

    fun route(url: String): Route = when {
        isTorrentSource(url) -> Route.TORRENT
        YtdlpManager.requiresYtdlp(url) -> Route.YTDLP
        else -> Route.DIRECT
    }

    fun download(context: Context, url: String) {
        when (route(url)) {
            Route.TORRENT -> context.startActivity(Intent(context, TorrentSelectionActivity::class.java).setData(Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            Route.YTDLP -> {
                engine.enqueue(url)
                try {
                    context.startForegroundService(Intent(context, YtdlpDownloadService::class.java))
                } catch (e: Exception) {
                    // Background start not allowed: the job still runs in the engine's scope.
                }
            }
            else -> manager.scope.launch { manager.download(url, fileName = URLUtil.guessFileName(Uri.decode(url), null, null)) }
        }
    }
}
