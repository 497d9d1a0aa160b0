/*
 * Opens a content Uri read-only, hands its raw descriptor to MediaInfo and builds a MediaInfoData
 * from the general, video, audio and text extractors. Any exception becomes a failed Result.
 */
package com.torrivex.app.utils.media

import android.content.Context
import android.net.Uri
import net.mediaarea.mediainfo.lib.MediaInfo

internal fun readMediaInfo(
    context: Context,
    uri: Uri,
    fileName: String,
): Result<MediaInfoOps.MediaInfoData> {
    return runCatching {
        // When no descriptor is returned, the result is a success with blank general fields and no
        // streams, not a failure.
        val fd = context.contentResolver.openFileDescriptor(uri, "r") ?: return@runCatching MediaInfoOps.MediaInfoData(
            general = MediaInfoOps.GeneralInfo("", "", "", "", "", "", "", "", "", "", ""),
            videoStreams = emptyList(),
            audioStreams = emptyList(),
            textStreams = emptyList(),
        )

        // detachFd passes the descriptor to MediaInfo as a plain int, so fd no longer owns it.
        val fdInt = fd.detachFd()
        val mediaInfo = MediaInfo()
        try {
            mediaInfo.Open(fdInt, fileName)
            MediaInfoOps.MediaInfoData(
                general = MediaInfoOps.extractGeneralInfo(mediaInfo),
                videoStreams = MediaInfoOps.extractVideoStreams(mediaInfo),
                audioStreams = MediaInfoOps.extractAudioStreams(mediaInfo),
                textStreams = MediaInfoOps.extractTextStreams(mediaInfo),
            )
        } finally {
            // Close runs even when Open or an extractor throws.
            mediaInfo.Close()
            fd.close()
        }
    }
}
