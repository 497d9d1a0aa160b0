/*
 * Describes one text stream; only streamIndex is numeric, while default and forced flags stay
 * strings like every other property.
 */
package com.torrivex.app.utils.media

data class TextStreamInfo(
    val streamIndex: Int, val id: String, val format: String, val muxingMode: String,
    val codecId: String, val codecIdInfo: String, val duration: String,
    val bitRate: String, val frameRate: String, val countOfElements: String,
    val streamSize: String, val title: String, val language: String,
    val defaultStream: String, val forcedStream: String
)
