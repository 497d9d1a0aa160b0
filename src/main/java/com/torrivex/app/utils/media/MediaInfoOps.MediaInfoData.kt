/*
 * Groups one general record with per-kind lists of stream records.
 */
package com.torrivex.app.utils.media

data class MediaInfoData(
    val general: GeneralInfo,
    val videoStreams: List<VideoStreamInfo>,
    val audioStreams: List<AudioStreamInfo>,
    val textStreams: List<TextStreamInfo>
)
