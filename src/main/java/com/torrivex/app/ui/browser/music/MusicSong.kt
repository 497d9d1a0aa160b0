package com.torrivex.app.ui.browser.music

import android.net.Uri
import android.text.format.DateUtils
import com.torrivex.app.domain.media.model.Video
import java.io.File

/** One audio file of the local (MediaStore) music library. */
data class MusicSong(
    val id: Long,
    val title: String,
    val artist: String,
    val album: String,
    val albumId: Long,
    val path: String,
    val uri: Uri,
    val durationMs: Long,
    val albumArtUri: Uri?,
    val year: Int? = null,
    val trackNumber: Int = 0,
    val dateAdded: Long = 0L,
    val size: Long = 0L,
    val mimeType: String = "audio/*",
) {
    /** The length in milliseconds, under the name the sort code reads. */
    val duration: Long get() = durationMs
}

/** The song as a [Video] of the browser and player (an audio item of its folder). */
fun MusicSong.toVideo(): Video {
    val file = File(path)
    val parent = file.parentFile
    return Video(
        id, title, file.name, path, uri, durationMs, DateUtils.formatElapsedTime(durationMs / 1000), size,
        "", dateAdded, dateAdded, mimeType,
        parent?.path ?: "", parent?.name ?: "", 0, 0, 0f, "--", isAudio = true,
    )
}
