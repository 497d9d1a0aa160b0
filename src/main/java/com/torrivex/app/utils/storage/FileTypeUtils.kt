package com.torrivex.app.utils.storage

import android.media.MediaMetadataRetriever
import java.io.File
import java.util.Locale

/** Media file types known by their extension (lower case, without the dot). */
object FileTypeUtils {
    @JvmField
    val VIDEO_EXTENSIONS: Set<String> = setOf(
        "mp4", "mkv", "webm", "avi", "mov", "m4v", "3gp", "3g2", "flv", "wmv", "ts", "m2ts", "mts",
        "mpg", "mpeg", "vob", "ogv", "rm", "rmvb", "asf", "divx", "f4v",
    )

    @JvmField
    val AUDIO_EXTENSIONS: Set<String> = setOf(
        "mp3", "flac", "m4a", "aac", "ogg", "oga", "opus", "wav", "wma", "ape", "alac", "aiff", "aif",
        "mka", "wv", "dsf", "dff", "amr", "mid", "midi",
    )

    private fun extensionOf(file: File) = file.extension.lowercase(Locale.ROOT)

    @JvmStatic
    fun isVideoFile(file: File): Boolean = extensionOf(file) in VIDEO_EXTENSIONS

    @JvmStatic
    fun isAudioFile(file: File): Boolean = extensionOf(file) in AUDIO_EXTENSIONS

    /** The file's duration read from its container, or 0 when it cannot be read. */
    @JvmStatic
    fun getDurationMs(file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (_: Exception) {
            0L
        } finally {
            runCatching { retriever.release() }
        }
    }

    /** "Movie.2020.mkv" gives "Movie.2020"; a name whose ending is no known media type stays as it is. */
    @JvmStatic
    fun stripExtension(name: String): String {
        val extension = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return if (extension in VIDEO_EXTENSIONS || extension in AUDIO_EXTENSIONS) name.substringBeforeLast('.') else name
    }
}
