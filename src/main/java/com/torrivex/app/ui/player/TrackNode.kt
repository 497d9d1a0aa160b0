package com.torrivex.app.ui.player

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One entry of mpv's track-list: an audio, video or subtitle track of the loaded file. */
@Serializable
data class TrackNode(
    val id: Int,
    val type: String,
    val title: String? = null,
    val lang: String? = null,
    val image: Boolean? = null,
    val albumart: Boolean? = null,
    val default: Boolean? = null,
    val forced: Boolean? = null,
    @SerialName("hls-bitrate") val hlsBitrate: Long? = null,
    @SerialName("program-id") val programId: Long? = null,
    val selected: Boolean? = null,
    val external: Boolean? = null,
    @SerialName("external-filename") val externalFilename: String? = null,
    val codec: String? = null,
    @SerialName("codec-desc") val codecDesc: String? = null,
    @SerialName("demux-w") val demuxW: Long? = null,
    @SerialName("demux-h") val demuxH: Long? = null,
    @SerialName("demux-fps") val demuxFps: Double? = null,
    @SerialName("demux-bitrate") val demuxBitrate: Long? = null,
) {
    val isAudio: Boolean get() = type == "audio"
    val isVideo: Boolean get() = type == "video"
    val isSubtitle: Boolean get() = type == "sub"
    val isSelected: Boolean get() = selected == true

    /** A video track that is only the cover image embedded in an audio file. */
    val isAlbumArtwork: Boolean get() = albumart == true

    /** The HLS programs the track belongs to; none when the stream has no programs. */
    val effectiveProgramIds: List<Long> get() = listOfNotNull(programId)

    /** The height the demuxer reports for a video track (the quality list's key). */
    val height: Long? get() = demuxH

    /** yt-dlp's id of the format a track was loaded as, which heads its title ("137 - 1920x1080 (1080p)"); null otherwise. */
    val ytdlFormatId: String? get() = title?.takeIf { " - " in it }?.substringBefore(" - ")?.takeIf { it.isNotBlank() && ' ' !in it }

    /** The title without a leading yt-dlp format id. */
    val effectiveTitle: String? get() = if (ytdlFormatId != null) title?.substringAfter(" - ") else title

    /** The bitrate the demuxer reports, else the HLS variant's. */
    val effectiveBitrate: Long? get() = demuxBitrate ?: hlsBitrate
}

/** One entry of mpv's chapter-list: its title and start in seconds. */
@Serializable
data class ChapterNode(
    val title: String = "",
    val time: Float = 0f,
)
