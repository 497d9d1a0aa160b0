/*
 * Hides media by moving files into an app-private folder and back, keeping one secure_media row
 * per hidden file. All three batch operations go through runBatch, which switches to the IO
 * dispatcher and clears isCancelled. It then publishes progress before each item, runs the item's
 * action and sorts its id into succeeded or failed, so one bad file does not stop the rest.
 * Progress is one shared StateFlow that keeps its final value until resetProgress is called.
 * isCancelled is read only between items.
 */
package com.torrivex.app.database.repository

import android.content.Context
import android.media.MediaScannerConnection
import com.torrivex.app.database.dao.SecureMediaDao_Impl
import com.torrivex.app.database.entities.SecureMediaEntity
import com.torrivex.app.domain.media.model.Video
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Moves media files into the app's private secure folder and back, keeping one `secure_media`
 * row per hidden file. Each batch reports its progress in [progress] and stops early once
 * [isCancelled] is set.
 */
class SecureFolderRepository(private val context: Context, private val dao: SecureMediaDao_Impl) {
    /** Progress of the running batch: file index and name, overall fraction, last error. */
    data class SecureOperationProgress(
        @JvmField val currentFile: String = "",
        @JvmField val currentFileIndex: Int = 0,
        @JvmField val totalFiles: Int = 0,
        @JvmField val overallProgress: Float = 0f,
        @JvmField val error: String? = null,
    ) {
        val current: Int get() = currentFileIndex
        val total: Int get() = totalFiles
    }

    /** Ids (video ids for moveIn, row ids for restore/delete) that were and were not handled. */
    data class OperationResult(val succeededIds: List<Long>, val failedIds: List<Long>)

    /**
     * Set from outside to stop a batch before its next item. runBatch clears it when it starts, so
     * a request made before a batch begins has no effect.
     */
    val isCancelled = AtomicBoolean(false)
    private val _progress = MutableStateFlow(SecureOperationProgress())
    val progress: StateFlow<SecureOperationProgress> = _progress.asStateFlow()

    /** The folder holding hidden files; a `.nomedia` marker keeps media scanners out. */
    val secureDir: File
        get() = File(context.filesDir, "secure_folder").apply {
            // Runs on every access: creates the folder if it is missing and adds the marker only
            // once.
            mkdirs()
            File(this, ".nomedia").takeIf { !it.exists() }?.createNewFile()
        }

    suspend fun getAll(): List<SecureMediaEntity> = dao.getAll()

    /**
     * The scan uses the context passed in here, not the class's own. Each success is recorded
     * under the video's id.
     */
    suspend fun moveIn(context: Context, videos: List<Video>): Result<OperationResult> = runBatch(videos, { it.displayName }) { video ->
        val source = File(video.path)
        // A name that is taken gets a counter, so clip.mp4 beside an existing clip.mp4 becomes
        // clip (1).mp4.
        val target = uniqueTarget(File(secureDir, source.name))
        // The file moves before its row is written; if the move throws, no row is added and the id
        // goes to failed.
        moveFile(source, target)
        dao.insert(
            SecureMediaEntity(
                originalPath = source.absolutePath,
                secureFilePath = target.absolutePath,
                fileName = source.name,
                fileSize = target.length(),
                mimeType = video.mimeType,
                dateHidden = System.currentTimeMillis(),
            ),
        )
        // Rescans the old path so the system media index can update its entry for the file that
        // left it.
        MediaScannerConnection.scanFile(context, arrayOf(source.absolutePath), null, null)
        video.id
    }

    /** Moves each file back to its original path (a free name beside it if that is taken). */
    suspend fun restore(entities: List<SecureMediaEntity>): Result<OperationResult> = runBatch(entities, { it.fileName }) { entity ->
        val target = uniqueTarget(File(entity.originalPath))
        // Recreates the original folder if it no longer exists.
        target.parentFile?.mkdirs()
        // If the move throws, the row is kept and the file stays hidden.
        moveFile(File(entity.secureFilePath), target)
        dao.deleteById(entity.id)
        // Scans the final path, which may carry a counter suffix.
        MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
        entity.id
    }

    /**
     * A secure file that is already missing counts as deleted, and only its row is removed.
     */
    suspend fun deleteForever(entities: List<SecureMediaEntity>): Result<OperationResult> = runBatch(entities, { it.fileName }) { entity ->
        val file = File(entity.secureFilePath)
        // error throws IllegalStateException, so the row stays and the id goes to failed.
        if (file.exists() && !file.delete()) error("Cannot delete ${file.name}")
        dao.deleteById(entity.id)
        entity.id
    }

    fun resetProgress() {
        _progress.value = SecureOperationProgress()
    }

    private suspend fun <T> runBatch(items: List<T>, name: (T) -> String, action: suspend (T) -> Long): Result<OperationResult> =
        withContext(Dispatchers.IO) {
            // The outer runCatching turns anything thrown outside the per-item handling into a
            // failed Result.
            runCatching {
                isCancelled.set(false)
                val succeeded = mutableListOf<Long>()
                val failed = mutableListOf<Long>()
                var lastError: String? = null
                for ((index, item) in items.withIndex()) {
                    // Checked only before each item, so a started item always runs to its end.
                    if (isCancelled.get() || !isActive) break
                    // The fraction counts the items finished before this one: the third of four
                    // shows index 3 and 2/4 = 0.5. The previous item's error is carried along.
                    _progress.value = SecureOperationProgress(name(item), index + 1, items.size, index.toFloat() / items.size, lastError)
                    // NonCancellable keeps coroutine cancellation from stopping an item halfway.
                    // It is noticed at the next loop check instead.
                    runCatching { withContext(NonCancellable) { action(item) } }
                        .onSuccess { succeeded += it }
                        .onFailure { lastError = it.message; failed += idOf(item) }
                }
                // Reports index and total as items.size with fraction 1 even after an early stop;
                // an empty list shows 0 of 0 at 1. The returned lists show what actually ran.
                _progress.value = SecureOperationProgress("", items.size, items.size, 1f, lastError)
                OperationResult(succeeded, failed)
            }
        }

    /**
     * Gives -1 for anything that is neither a Video nor a SecureMediaEntity.
     */
    private fun idOf(item: Any?): Long = when (item) {
        is Video -> item.id
        is SecureMediaEntity -> item.id
        else -> -1L
    }

    private fun uniqueTarget(wanted: File): File {
        if (!wanted.exists()) return wanted
        val base = wanted.nameWithoutExtension
        // A name with no extension gets no dot, so notes becomes notes (1).
        val ext = wanted.extension.let { if (it.isEmpty()) "" else ".$it" }
        // Counts up from 1 until it finds a name that does not exist.
        return generateSequence(1) { it + 1 }.map { File(wanted.parentFile, "$base ($it)$ext") }.first { !it.exists() }
    }

    /** Renames when both paths share a volume, else copies and deletes the source. */
    private fun moveFile(source: File, target: File) {
        if (!source.exists()) error("${source.name} does not exist")
        // renameTo returns false rather than throwing, for example across volumes; the copy path
        // then takes over.
        if (source.renameTo(target)) return
        // copyTo does not overwrite and throws if the target exists, which uniqueTarget prevents.
        source.copyTo(target)
        // If the source cannot be removed, the copy is deleted before the error, so the file stays
        // in one place only.
        if (!source.delete()) {
            target.delete()
            error("Cannot remove ${source.name}")
        }
    }
}
