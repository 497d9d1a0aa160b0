package com.torrivex.app.ui.preferences

import android.content.Context
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import com.torrivex.app.utils.history.RecentlyPlayedOps
import com.torrivex.app.utils.media.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateYtdlpBinary(context: Context) {
    withContext(Dispatchers.IO) {
        YtdlpManager.updateBinary(context)
    }
}

private suspend fun playQuickPlay(context: Context) {
    val entity = RecentlyPlayedOps.getLastPlayedEntity()
    if (entity != null) {
        // Falls back to the file name; null when both are blank.
        val cleanTitle = entity.videoTitle?.takeIf { it.isNotBlank() }
            ?: entity.fileName.takeIf { it.isNotBlank() }
        MediaUtils.playFile(entity.filePath, context, "quick_play_fab", cleanTitle)
    }
}

private suspend fun playRecentlyPlayedWithTitle(context: Context) {
    val entity = RecentlyPlayedOps.getLastPlayedEntity()
    if (entity != null) {
        val cleanTitle = entity.videoTitle?.takeIf { it.isNotBlank() }
            ?: entity.fileName.takeIf { it.isNotBlank() }
        MediaUtils.playFile(entity.filePath, context, "recently_played_button", cleanTitle)
    }
}

private suspend fun playFirstRecentlyPlayed(context: Context) {
    val recent = RecentlyPlayedOps.repository.recentlyPlayedDao.getAllRecentlyPlayedList()
    // An empty history plays nothing.
    val entity = recent.firstOrNull()
    if (entity != null) {
        MediaUtils.playFile(entity.filePath, context, "recently_played_button")
    }
}
