package com.torrivex.app.utils.media

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.LruCache
import net.mediaarea.mediainfo.lib.MediaInfo

/** Reads MediaInfo's fields into the general and per-stream blocks the media info screen shows. */
object MediaInfoOps {
    typealias MediaInfoData = com.torrivex.app.utils.media.MediaInfoData
    typealias GeneralInfo = com.torrivex.app.utils.media.GeneralInfo
    typealias VideoMetadata = com.torrivex.app.utils.media.VideoMetadata

    /** Metadata and codecs already read, by [basicMetadataCacheKey]. */
    val basicMetadataCache = LruCache<String, VideoMetadata>(256)
    val videoCodecCache = LruCache<String, VideoCodecDescriptor>(256)

    fun basicMetadataCacheKey(uri: Uri, fileName: String): String = "$uri|$fileName"

    /** What Android's retriever reads of [uri] where MediaInfo left a field empty; null when it cannot read the file. */
    fun extractRetrieverMetadata(context: Context, uri: Uri): VideoMetadata? = runCatching {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            fun get(key: Int) = retriever.extractMetadata(key)
            val size = runCatching { context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } }.getOrNull() ?: 0L
            VideoMetadata(
                size, get(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L,
                get(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
                get(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0,
                get(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toFloatOrNull() ?: trackFrameRate { it.setDataSource(context, uri, null) }, false,
            )
        } finally {
            retriever.release()
        }
    }.getOrNull()

    /** The frame rate of the first video track of the source [open] sets, or 0 when none is given. */
    fun trackFrameRate(open: (MediaExtractor) -> Unit): Float {
        val extractor = MediaExtractor()
        return try {
            open(extractor)
            val format = (0 until extractor.trackCount).map { extractor.getTrackFormat(it) }
                .firstOrNull {
                    it.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true &&
                        it.containsKey(MediaFormat.KEY_FRAME_RATE)
                } ?: return 0f
            runCatching { format.getInteger(MediaFormat.KEY_FRAME_RATE).toFloat() }
                .getOrElse { format.getFloat(MediaFormat.KEY_FRAME_RATE) }
        } catch (e: Exception) {
            0f
        } finally {
            runCatching { extractor.release() }
        }
    }

    /** The value of [parameter], or "" when MediaInfo does not know it. */
    fun getInfo(mediaInfo: MediaInfo, kind: MediaInfo.Stream, index: Int, parameter: String): String =
        runCatching { mediaInfo.Get(kind, index, parameter) }.getOrDefault("").trim()

    fun extractGeneralInfo(mediaInfo: MediaInfo): GeneralInfo {
        fun get(name: String) = getInfo(mediaInfo, MediaInfo.Stream.General, 0, name)
        return GeneralInfo(
            get("CompleteName"), get("Format"), get("Format_Version"), get("FileSize"), get("Duration"),
            get("OverallBitRate"), get("FrameRate"), get("Title"), get("Encoded_Date"),
            get("Encoded_Application"), get("Encoded_Library"),
        )
    }

    fun extractVideoStreams(mediaInfo: MediaInfo): List<VideoStreamInfo> =
        (0 until mediaInfo.Count_Get(MediaInfo.Stream.Video)).map { i ->
            fun get(name: String) = getInfo(mediaInfo, MediaInfo.Stream.Video, i, name)
            VideoStreamInfo(
                i, get("ID"), get("Format"), get("Format_Profile"), get("CodecID"), get("Duration"), get("BitRate"),
                get("Width"), get("Height"), get("DisplayAspectRatio"), get("FrameRate"), get("BitDepth"),
                get("ColorSpace"), get("HDR_Format"), get("StreamSize"), get("Title"), get("Language"),
            )
        }

    fun extractAudioStreams(mediaInfo: MediaInfo): List<AudioStreamInfo> =
        (0 until mediaInfo.Count_Get(MediaInfo.Stream.Audio)).map { i ->
            fun get(name: String) = getInfo(mediaInfo, MediaInfo.Stream.Audio, i, name)
            AudioStreamInfo(
                i, get("ID"), get("Format"), get("CodecID"), get("Duration"), get("BitRate"), get("Channels"),
                get("ChannelLayout"), get("SamplingRate"), get("BitDepth"), get("StreamSize"), get("Title"),
                get("Language"), get("Default"),
            )
        }

    fun extractTextStreams(mediaInfo: MediaInfo): List<TextStreamInfo> =
        (0 until mediaInfo.Count_Get(MediaInfo.Stream.Text)).map { i ->
            fun get(name: String) = getInfo(mediaInfo, MediaInfo.Stream.Text, i, name)
            TextStreamInfo(
                i, get("ID"), get("Format"), get("MuxingMode"), get("CodecID"), get("CodecID_Info"), get("Duration"),
                get("BitRate"), get("FrameRate"), get("ElementCount"), get("StreamSize"), get("Title"),
                get("Language"), get("Default"), get("Forced"),
            )
        }
}
