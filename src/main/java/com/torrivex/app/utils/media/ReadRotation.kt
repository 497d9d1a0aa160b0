/*
 * Reads the Rotation field of the first video stream and returns it in whole degrees, or 0 on any
 * failure.
 */
package com.torrivex.app.utils.media

import android.content.Context
import android.net.Uri
import net.mediaarea.mediainfo.lib.MediaInfo

internal fun readRotation(
    context: Context,
    uri: Uri,
    fileName: String,
): Int {
    return runCatching {
        val fd = context.contentResolver.openFileDescriptor(uri, "r") ?: return@runCatching 0

        val fdInt = fd.detachFd()
        val mediaInfo = MediaInfo()
        try {
            mediaInfo.Open(fdInt, fileName)
            val rotationStr = mediaInfo.Get(MediaInfo.Stream.Video, 0, "Rotation")
            // "90.000" gives 90 and "45.7" truncates to 45; an empty or non-numeric value gives 0.
            rotationStr.toFloatOrNull()?.toInt() ?: 0
        } finally {
            mediaInfo.Close()
            fd.close()
        }
    }.getOrDefault(0)
}
