/*
 * Runs direct HTTP downloads. download writes a QUEUED row, mirrors it in the downloads flow and
 * starts a job on the manager's IO scope. transfer streams the response into dirPath/fileName,
 * resuming with a Range request when a partial file exists, and reports live bytes and speed in
 * activeSnapshot. The running map links each id to its job, so pause, cancel, remove and restart
 * can cancel it. Every status change goes to memory first and then to the DAO.
 * DirectDownloadService follows activeSnapshot and stops once it is empty.
 */
package com.torrivex.app.domain.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.torrivex.app.database.dao.DownloadItemDao_Impl
import com.torrivex.app.database.entities.DownloadItemEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Direct (HTTP) downloads: each one is a `download_items` row, written into the folder of
 * [locations] while [DirectDownloadService] shows its progress. A paused or failed download
 * resumes from the bytes already on disk.
 */
class AppDownloadManager(
    val context: Context,
    private val dao: DownloadItemDao_Impl,
    val locations: DownloadLocations,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Maps each id to its job. Every read and write holds its lock, because start, stop, remove
     * and job completion can run on different threads.
     */
    private val running = HashMap<Long, Job>()

    /**
     * Holds only the rows this instance has put; find falls back to the DAO for any others.
     */
    private val _downloads = MutableStateFlow<List<AppDownload>>(emptyList())
    val downloads: StateFlow<List<AppDownload>> = _downloads.asStateFlow()

    private val _activeSnapshot = MutableStateFlow<Map<Long, ActiveSnapshot>>(emptyMap())
    val activeSnapshot: StateFlow<Map<Long, ActiveSnapshot>> = _activeSnapshot.asStateFlow()

    /** Live numbers of one running download. */
    data class ActiveSnapshot(
        val id: Long,
        val title: String,
        val downloadedBytes: Long,
        val totalBytes: Long,
        val speedBytesPerSec: Long,
    ) {
        // Percent as an Int: 250 of 1000 bytes gives 25, and with no known total it stays 0.
        val progress: Int get() = if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toInt() else 0
    }

    /** Queues [url] and starts it; returns the new row's id. */
    suspend fun download(url: String, title: String? = null, fileName: String? = null, jellyfinItemId: String? = null): Long {
        // When no name is given, guessFileName derives one from the URL.
        val name = fileName ?: URLUtil.guessFileName(url, null, null)
        val entity = DownloadItemEntity(
            systemDownloadId = -1L, url = url, dirPath = locations.directory().absolutePath, fileName = name,
            status = AppDownloadStatus.QUEUED.name, timeQueued = System.currentTimeMillis(), source = "link",
            title = title ?: name, sourceUrl = url, jellyfinItemId = jellyfinItemId,
        )
        val id = dao.insert(entity)
        // The copy carries the generated id, so find and progress updates reach it in memory.
        put(entity.copy(id = id))
        start(id)
        return id
    }

    fun setDownloadLocation(treeUri: Uri) {
        // A tree URI that cannot be turned into a path changes nothing.
        val path = DownloadLocations.resolveTreeUriToPath(treeUri) ?: return
        locations.preferences.downloadLocationTreeUri.set(treeUri.toString())
        locations.preferences.downloadLocationPath.set(path)
    }

    fun retry(id: Long) {
        scope.launch { restart(id) }
    }

    suspend fun restart(id: Long) {
        val entity = find(id) ?: return
        // A download that is running is not restarted.
        if (entity.status == AppDownloadStatus.RUNNING.name) return
        // Set back to QUEUED with the failure cleared before the new job starts.
        update(entity.copy(status = AppDownloadStatus.QUEUED.name, failureReason = null))
        start(id)
    }

    fun pause(download: AppDownload) = stop(download.id, AppDownloadStatus.PAUSED)

    fun cancel(download: AppDownload) = stop(download.id, AppDownloadStatus.CANCELLED)

    fun cancelAllDownloads() {
        // Only RUNNING and QUEUED entries are cancelled; paused, failed and finished ones are left
        // as they are.
        _downloads.value.filter { it.status == AppDownloadStatus.RUNNING || it.status == AppDownloadStatus.QUEUED }
            .forEach { cancel(it) }
    }

    fun remove(download: AppDownload, deleteFile: Boolean) {
        // The job is taken out under the lock and cancelled outside it.
        synchronized(running) { running.remove(download.id) }?.cancel()
        _downloads.update { list -> list.filterNot { it.id == download.id } }
        _activeSnapshot.update { it - download.id }
        if (deleteFile) {
            download.file.delete()
            sidecarSubtitles(download).forEach { it.delete() }
        }
        // The list and the snapshot change at once; the row is deleted later on the manager's
        // scope.
        scope.launch { dao.deleteById(download.id) }
    }

    private fun stop(id: Long, status: AppDownloadStatus) {
        synchronized(running) { running.remove(id) }?.cancel()
        _activeSnapshot.update { it - id }
        scope.launch {
            val entity = find(id) ?: return@launch
            // A download that finished before the cancel arrived keeps SUCCESS.
            if (entity.status != AppDownloadStatus.SUCCESS.name) update(entity.copy(status = status.name))
        }
    }

    private fun start(id: Long) {
        val job = scope.launch { transfer(id) }
        // A job already registered for the same id is replaced and cancelled.
        synchronized(running) { running.put(id, job) }?.cancel()
        // Removes the entry only while it still holds this job, so an old job that finishes late
        // cannot drop a newer one for the same id.
        job.invokeOnCompletion { synchronized(running) { if (running[id] === job) running.remove(id) } }
        try {
            context.startForegroundService(Intent(context, DirectDownloadService::class.java))
        } catch (e: Exception) {
            // Not allowed from the background on newer Android: the download still runs.
        }
    }

    private suspend fun transfer(id: Long) {
        var entity = find(id) ?: return
        val target = File(entity.dirPath, entity.fileName)
        try {
            target.parentFile?.mkdirs()
            // The bytes already on disk become the resume offset: a 4194304-byte partial file asks
            // for bytes=4194304-.
            val offset = if (target.isFile) target.length() else 0L
            val connection = URL(entity.url).openConnection() as HttpURLConnection
            if (offset > 0) connection.setRequestProperty("Range", "bytes=$offset-")
            try {
                // Any code outside 200 to 299 becomes an IOException, which ends in a FAILED row.
                if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode}")
                // Only 206 means the server honoured the range. On 200 the file is rewritten from
                // byte 0, because the stream is not opened in append mode.
                val resumed = connection.responseCode == 206
                var done = if (resumed) offset else 0L
                // Content length counts only the remaining bytes, so the offset is added back: 6
                // MB left after 4 MB gives 10 MB. An unknown length of -1 or 0 gives 0.
                val total = connection.contentLengthLong.let { if (it > 0) it + done else 0L }
                entity = entity.copy(status = AppDownloadStatus.RUNNING.name, totalBytes = total)
                // The row is marked RUNNING with its total before the first byte is read.
                update(entity)
                var windowStart = System.nanoTime()
                var windowBytes = 0L
                var speed = 0L
                connection.inputStream.use { input ->
                    FileOutputStream(target, resumed).use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            // Cancellation is checked before each read, so pause and cancel take
                            // effect between chunks.
                            currentCoroutineContext().ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            windowBytes += read
                            val elapsed = System.nanoTime() - windowStart
                            // Speed is measured over windows of at least half a second: 3000000
                            // bytes in 0.6 s gives 5000000 bytes per second.
                            if (elapsed >= 500_000_000L) {
                                speed = windowBytes * 1_000_000_000L / elapsed
                                windowStart = System.nanoTime()
                                windowBytes = 0
                                val progress = if (total > 0) (done * 100 / total).toInt() else 0
                                // Progress is put in memory only when its percent changes; the DAO
                                // is not written during the loop.
                                if (progress != entity.progress) entity = entity.copy(progress = progress).also { put(it) }
                            }
                            // The snapshot is refreshed after every chunk, with the last measured
                            // speed.
                            _activeSnapshot.update { it + (id to ActiveSnapshot(id, entity.title, done, total, speed)) }
                        }
                    }
                }
                // A body shorter than the announced total fails the download and leaves the
                // partial file in place for a resume.
                if (total > 0 && done < total) throw IOException("Connection closed at $done of $total bytes")
                // totalBytes is set to the number of bytes actually written.
                update(entity.copy(status = AppDownloadStatus.SUCCESS.name, progress = 100, totalBytes = done))
            } finally {
                connection.disconnect()
            }
        } catch (e: CancellationException) {
            // Cancellation is passed on untouched, so stop or remove decides the row's status.
            throw e
        } catch (e: Exception) {
            // If the job was cancelled when the failure happened, this throws, and the row is not
            // marked FAILED.
            currentCoroutineContext().ensureActive()
            update(entity.copy(status = AppDownloadStatus.FAILED.name, failureReason = e.message))
        } finally {
            // The snapshot entry is removed on every exit: success, failure or cancellation.
            _activeSnapshot.update { it - id }
        }
    }

    /**
     * Looks in memory first and reads the DAO only if the id is not there.
     */
    private suspend fun find(id: Long): DownloadItemEntity? =
        _downloads.value.firstOrNull { it.id == id }?.entity ?: dao.findById(id)

    /**
     * Replaces the download with the same id, or appends it if none exists.
     */
    private fun put(entity: DownloadItemEntity) {
        _downloads.update { list ->
            if (list.any { it.id == entity.id }) list.map { if (it.id == entity.id) AppDownload(entity) else it } else list + AppDownload(entity)
        }
    }

    /**
     * Updates memory first so observers see the change at once, then writes the DAO.
     */
    private suspend fun update(entity: DownloadItemEntity) {
        put(entity)
        dao.update(entity)
    }

    companion object {
        private val subtitleExtensions = setOf("srt", "ass", "ssa", "vtt", "sub")

        /** Subtitle files saved next to a download under its base name ("Movie.en.srt" for "Movie.mkv"). */
        @JvmStatic
        fun sidecarSubtitles(download: AppDownload): List<File> {
            val base = download.file.nameWithoutExtension
            // For Movie.mkv this matches Movie.srt and Movie.en.srt but not Movie2.srt. Extensions
            // are compared in lower case and results are sorted by name. A missing or unreadable
            // folder gives an empty list.
            return download.file.parentFile?.listFiles { file ->
                file.isFile && file.extension.lowercase() in subtitleExtensions &&
                    (file.nameWithoutExtension == base || file.name.startsWith("$base."))
            }?.sortedBy { it.name } ?: emptyList()
        }
    }
}
