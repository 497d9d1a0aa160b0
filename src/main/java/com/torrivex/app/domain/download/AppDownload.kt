/*
 * Wraps a download_items row so screens read typed values, derived from the row on every access.
 */
package com.torrivex.app.domain.download

import com.torrivex.app.database.entities.DownloadItemEntity
import java.io.File

enum class AppDownloadStatus { QUEUED, RUNNING, PAUSED, FAILED, CANCELLED, SUCCESS }

/** A row of `download_items` as the downloads screen shows it. */
data class AppDownload(val entity: DownloadItemEntity) {
    val id: Long get() = entity.id
    val fileName: String get() = entity.fileName
    val file: File get() = File(entity.dirPath, entity.fileName)
    val displayTitle: String get() = entity.title.ifBlank { entity.fileName }
    /**
     * A status string that matches no entry reads as QUEUED.
     */
    val status: AppDownloadStatus get() = AppDownloadStatus.entries.firstOrNull { it.name == entity.status } ?: AppDownloadStatus.QUEUED
    /**
     * Playable only after success, and only while the file still exists.
     */
    val isPlayable: Boolean get() = status == AppDownloadStatus.SUCCESS && file.isFile
}
