package com.torrivex.app.database.repository

import android.media.MediaMetadataRetriever
import android.util.Log
import com.torrivex.app.database.dao.VideoMetadataDao_Impl
import com.torrivex.app.database.entities.VideoMetadataEntity
import com.torrivex.app.utils.media.MediaInfoOps
import com.torrivex.app.utils.media.VideoMetadata
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Probed metadata of local video files (duration, size, frame size, fps), cached in
 * `video_metadata_cache` while a file's size and modification date are unchanged.
 */
class VideoMetadataCacheRepository(private val dao: VideoMetadataDao_Impl) {
    /** The metadata of [path], from the cache or probed (and cached); null when it cannot be read. */
    suspend fun getMetadata(path: String): VideoMetadata? = withContext(Dispatchers.IO) {
        val file = File(path)
        if (!file.isFile) return@withContext null
        val cached = dao.getMetadata(path, file.lastModified(), file.length())
        if (cached != null) return@withContext cached.toVideoMetadata()
        val probed = probe(file) ?: return@withContext null
        dao.upsert(
            VideoMetadataEntity(
                path, file.length(), file.lastModified(), probed.durationMs, probed.width, probed.height,
                probed.fps, probed.hasEmbeddedSubtitles, probed.subtitleCodec, System.currentTimeMillis(),
            ),
        )
        probed
    }

    /** Emits the growing map path → metadata as each of [paths] is read. */
    fun getMetadataFlow(paths: List<String>): Flow<Map<String, VideoMetadata>> = flow {
        val result = LinkedHashMap<String, VideoMetadata>()
        emit(result.toMap())
        for (path in paths) {
            getMetadata(path)?.let {
                result[path] = it
                emit(result.toMap())
            }
        }
    }.flowOn(Dispatchers.IO)

    /** Drops rows not scanned for [MAX_AGE_MS] (files long gone or never listed again). */
    suspend fun performMaintenance() = withContext(Dispatchers.IO) {
        dao.deleteOlderThan(System.currentTimeMillis() - MAX_AGE_MS)
    }

    private fun VideoMetadataEntity.toVideoMetadata() =
        VideoMetadata(size, duration, width, height, fps, hasEmbeddedSubtitles, subtitleCodec)

    private fun probe(file: File): VideoMetadata? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            fun read(key: Int) = retriever.extractMetadata(key)
            VideoMetadata(
                sizeBytes = file.length(),
                durationMs = read(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L,
                width = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
                height = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0,
                fps = read(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toFloatOrNull()
                    ?: MediaInfoOps.trackFrameRate { it.setDataSource(file.absolutePath) },
                hasEmbeddedSubtitles = false,
            )
        } catch (e: Exception) {
            Log.w("VideoMetadataCache", "Cannot read metadata of ${file.path}", e)
            null
        } finally {
            runCatching { retriever.release() }
        }
    }

    companion object {
        const val MAX_AGE_MS = 30L * 24 * 60 * 60 * 1000
    }
}
