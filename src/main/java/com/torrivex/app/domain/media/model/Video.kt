/*
 * Describes one media file with raw values plus ready-made display strings for duration, size and
 * resolution.
 */
package com.torrivex.app.domain.media.model

import android.net.Uri

/** One local (or playlist-backed) media file as the browser screens list it. */
data class Video(
    val id: Long,
    val displayName: String,
    val nameWithExtension: String,
    val path: String,
    val uri: Uri,
    val duration: Long,
    val durationFormatted: String,
    val size: Long,
    val sizeFormatted: String,
    val dateModified: Long,
    val dateAdded: Long,
    val mimeType: String,
    val folderId: String,
    val folderName: String,
    val width: Int,
    val height: Int,
    val fps: Float,
    val resolution: String,
    val isAudio: Boolean = false,
    val videoCodec: String = "",
    val hasEmbeddedSubtitles: Boolean = false,
    val subtitleCodec: String = "",
) {
    /**
     * The title is the file name with its extension, not displayName.
     */
    val title: String get() = nameWithExtension
}
