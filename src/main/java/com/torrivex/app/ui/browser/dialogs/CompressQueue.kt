/*
 * Compresses a list of videos one after another with one shared template, publishing each result
 * and keeping the view model's UI state in step. For each video it loads that video's state on the
 * IO dispatcher and applies the template. It then records the starting progress, runs
 * compressSingleVideo and publishes the output on IO. If a video yields no output or publishing
 * fails, the function returns at once, so the remaining videos are never processed. After each
 * success the saved-byte total is stored in prefs, and a last update marks the whole queue as
 * complete.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import android.net.Uri
import com.torrivex.app.domain.media.model.Video
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun VideoCompressorViewModel.compressQueue(
    queue: List<Video>,
    template: VideoCompressorViewModel.CompressionTemplate,
    context: Context
) {
    // Progress is a fraction of this count: with 4 videos, index 1 starts at 0.25 and ends at 0.5.
    val total = queue.size
    // Clears every per-run field so results or errors from an earlier run are not shown.
    _uiState.update {
        it.copy(
            isCompressing = true,
            progress = 0f,
            smoothProgress = 0f,
            isCompleted = false,
            outputUri = null,
            newFileSize = 0L,
            compressedTotalSize = 0L,
            errorMessage = null,
            errorDetails = null,
            queueTotal = total,
            queueCurrentIndex = 0,
            queueCompletedCount = 0,
            outputPaths = emptyList(),
            warnings = emptyList()
        )
    }

    // Last compressed file and the last file published from it
    var lastOutputFile: File? = null
    var lastSavedFile: File? = null
    var outputs = mutableListOf<String>()

    for ((index, video) in queue.withIndex()) {
        // Load video state and apply template
        val baseState = withContext(Dispatchers.IO) {
            loadVideoState(context, video)
        }
        // Takes a read-only copy of the paths published so far for the prepared state.
        val outputsSnapshot = outputs.toList()
        // CUSTOM copies every template setting and then calls autoAdjust with the target size.
        // Other presets let applyPresetToState fill in the values, then put the template's codec,
        // metadata flag and audio volume back on top.
        val configuredState = when (template.preset) {
            VideoCompressionPreset.CUSTOM -> baseState.copy(
                selectedPreset = VideoCompressionPreset.CUSTOM,
                targetSizeMb = template.targetSizeMb,
                videoCodec = template.videoCodec,
                targetResolutionHeight = template.targetResolutionHeight,
                targetFps = template.targetFps,
                showBitrate = template.showBitrate,
                useMbps = template.useMbps,
                preserveMetadata = template.preserveMetadata,
                removeAudio = template.removeAudio,
                audioBitrate = template.audioBitrate,
                audioVolume = template.audioVolume
            ).autoAdjust(template.targetSizeMb)
            else -> VideoCompressorViewModel.applyPresetToState(
                baseState.copy(
                    selectedPreset = template.preset,
                    videoCodec = template.videoCodec,
                    showBitrate = template.showBitrate,
                    useMbps = template.useMbps,
                    preserveMetadata = template.preserveMetadata
                ),
                template.preset
            ).copy(
                videoCodec = template.videoCodec,
                preserveMetadata = template.preserveMetadata,
                audioVolume = template.audioVolume
            )
        }

        // The total comes from queuedVideos, not from queue, and falls back to 1 when that list is
        // empty.
        val queueTotalValue = if (queuedVideos.isEmpty()) 1 else queuedVideos.size
        // The completed count equals the index because every earlier item has already been saved.
        val preparedState = configuredState.copy(
            queueTotal = queueTotalValue,
            queueCurrentIndex = index,
            queueCompletedCount = index,
            saveMode = template.saveMode,
            destinationDisplayPath = VideoCompressorViewModel.resolveDestinationDisplayPath(template.saveMode, baseState.sourceVideo),
            outputPaths = outputsSnapshot
        )

        // Replaces the state outright with this video's settings, with progress starting at the
        // share of items already done.
        _uiState.value = preparedState.copy(
            isCompressing = true,
            progress = index.toFloat() / total,
            smoothProgress = 0f,
            isCompleted = false,
            outputUri = null,
            newFileSize = 0L,
            compressedTotalSize = 0L,
            errorMessage = null,
            errorDetails = null
        )
        // The destination stage is hidden while the queue runs.
        val compressedFile = compressSingleVideo(context, preparedState, index, total, showDestinationStage = false)

        // Returns before the final update, so the videos after this one are skipped.
        if (compressedFile == null) {
            // Stop the queue when a video produced no output
            return
        }

        val savedFile = try {
            withContext(Dispatchers.IO) {
                publishCompressedFile(context, compressedFile, preparedState)
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so it stops the coroutine instead of being shown as a save
            // error.
            if (error is CancellationException) throw error
            _uiState.update {
                it.copy(
                    isCompressing = false,
                    isCompleted = false,
                    errorMessage = error.message ?: "Failed to save compressed file.",
                    errorDetails = error.stackTraceToString()
                )
            }
            // Failures while deleting are ignored so the save error stays the one that is
            // reported.
            try {
                compressedFile.delete()
            } catch (_: Throwable) {}
            return
        }

        outputs.add(savedFile.absolutePath)
        lastSavedFile = savedFile
        lastOutputFile = compressedFile
        // A larger output counts as zero: a 100 MB original with a 120 MB output adds 0.
        val savedBytes = (preparedState.originalSize - savedFile.length()).coerceAtLeast(0L)
        // The running total builds on the state's value and is saved under "total_saved_bytes".
        val newTotalSaved = _uiState.value.totalSavedBytes + savedBytes
        prefs.edit().putLong("total_saved_bytes", newTotalSaved).apply()
        // Warnings from earlier items are kept, and this video's warning is added to them.
        val warnings = buildList {
            addAll(_uiState.value.warnings)
            if (savedFile.length() > preparedState.originalSize) {
                add("Compressed output is larger than the original for ${preparedState.originalName ?: video.displayName}.")
            }
        }
        // isCompressing stays true between items while this item is shown as finished.
        _uiState.update {
            it.copy(
                isCompressing = true,
                progress = (index + 1f) / total,
                smoothProgress = 1f,
                isCompleted = true,
                outputUri = Uri.fromFile(compressedFile),
                newFileSize = savedFile.length(),
                compressedTotalSize = savedFile.length(),
                queueCompletedCount = index + 1,
                outputPaths = outputs.toList(),
                warnings = warnings,
                totalSavedBytes = newTotalSaved
            )
        }
    }

    // All done - ensure final UI state
    _uiState.update {
        // With an empty queue this marks the run complete with zero sizes and no URI, and the
        // index is clamped to 0.
        it.copy(
            isCompressing = false,
            progress = 1f,
            smoothProgress = 1f,
            isCompleted = true,
            outputUri = lastOutputFile?.let { f -> Uri.fromFile(f) },
            newFileSize = lastSavedFile?.length() ?: 0L,
            compressedTotalSize = lastSavedFile?.length() ?: 0L,
            queueCurrentIndex = (total - 1).coerceAtLeast(0),
            queueCompletedCount = total,
            outputPaths = outputs.toList()
        )
    }
}
