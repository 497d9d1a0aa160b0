package com.torrivex.app.utils.media

import net.mediaarea.mediainfo.lib.MediaInfo

/** Reads MediaInfo's fields into the general and per-stream blocks the media info screen shows. */
object MediaInfoOps {
    typealias MediaInfoData = com.torrivex.app.utils.media.MediaInfoData
    typealias GeneralInfo = com.torrivex.app.utils.media.GeneralInfo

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
