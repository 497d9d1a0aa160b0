package com.torrivex.app.ui.preferences

import android.content.Context
import android.provider.MediaStore
import android.util.Log
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.repository.MediaFileRepository.AudioFolderAggregate
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import com.torrivex.app.utils.history.RecentlyPlayedOps
import com.torrivex.app.utils.media.MediaUtils
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateYtdlpBinary(context: Context) {
    withContext(Dispatchers.IO) {
        YtdlpManager.updateBinary(context)
    }
}

private suspend fun scanAudioFolders(context: Context, minDuration: Int): List<VideoFolder> = withContext(Dispatchers.IO) {
    val folderMap = linkedMapOf<String, AudioFolderAggregate>()
    try {
        val projection = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_MODIFIED
        )
        context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { cursor ->
            val pathIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            val sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
            val durIdx  = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            val modIdx  = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
            while (cursor.moveToNext()) {
                val path = cursor.getString(pathIdx)
                val file = File(path)
                // Skips index rows whose file is no longer on disk, so they add nothing to counts
                // or sizes.
                if (!file.exists()) continue
                val duration = cursor.getLong(durIdx)
                // DURATION is in milliseconds and minDuration in seconds, so integer division
                // truncates: 59999 ms counts as 59 s and is skipped when minDuration is 60. A
                // minDuration of zero or less keeps every track.
                if (minDuration > 0 && (duration / 1000) < minDuration) continue
                val parent = file.parent ?: continue
                // Folders are grouped case-insensitively, ignoring separator style and trailing slashes
                val key = parent.replace('\\', '/').trimEnd('/').lowercase(Locale.ROOT)
                // The first spelling of a parent path seen for a key becomes the folder's path, id
                // and name source; later variants only add to its totals.
                val aggregate = folderMap.getOrPut(key) { AudioFolderAggregate(parent) }
                aggregate.size += cursor.getLong(sizeIdx)
                aggregate.duration += duration
                aggregate.lastModified = maxOf(aggregate.lastModified, cursor.getLong(modIdx))
                aggregate.count++
            }
        }
    } catch (e: Exception) {
        // A failure mid-scan keeps the folders already collected, so a partial list is still
        // returned.
        Log.e("MediaFileRepository", "Error scanning for audio folders", e)
    }

    // Ordered by name with case-sensitive String comparison.
    folderMap.values.map {
        val normalizedPath = it.path.replace('\\', '/').trimEnd('/')
        // A path with no '/' is used whole as the name.
        val folderName = normalizedPath.substringAfterLast('/', normalizedPath)
        VideoFolder(
            id = it.path,
            name = folderName,
            path = it.path,
            mediaCount = it.count,
            size = it.size,
            duration = it.duration,
            dateModified = it.lastModified
        )
    }.sortedBy { it.name }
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
