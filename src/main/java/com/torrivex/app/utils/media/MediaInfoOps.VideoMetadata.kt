/*
 * Holds typed video measurements, unlike the string-based records; the codec strings default to
 * empty when omitted.
 */
package com.torrivex.app.utils.media

data class VideoMetadata(
    val sizeBytes: Long,
    val durationMs: Long,
    val width: Int,
    val height: Int,
    val fps: Float,
    val hasEmbeddedSubtitles: Boolean,
    val subtitleCodec: String = "",
    val videoCodec: String = "",
    val videoCodecMimeType: String = ""
)
