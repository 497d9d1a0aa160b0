/*
 * Models browser entries as a closed set of two cases, so a when over FileSystemItem can cover
 * folders and video files without an else.
 */
package com.torrivex.app.domain.browser

import com.torrivex.app.domain.media.model.Video

/** An entry of the file-manager browser: a folder or a playable file. */
sealed class FileSystemItem {
    abstract val name: String
    abstract val path: String
    abstract val lastModified: Long
    /**
     * lastSeen and lastPlayed default to 0 in both cases when they are not given.
     */
    abstract val lastSeen: Long
    abstract val lastPlayed: Long

    data class Folder(
        override val name: String,
        override val path: String,
        override val lastModified: Long,
        val videoCount: Int = 0,
        val totalSize: Long = 0L,
        val totalDuration: Long = 0L,
        val newCount: Int = 0,
        override val lastSeen: Long = 0L,
        override val lastPlayed: Long = 0L,
    ) : FileSystemItem()

    data class VideoFile(
        override val name: String,
        override val path: String,
        override val lastModified: Long,
        val video: Video,
        override val lastSeen: Long = 0L,
        override val lastPlayed: Long = 0L,
    ) : FileSystemItem()
}
