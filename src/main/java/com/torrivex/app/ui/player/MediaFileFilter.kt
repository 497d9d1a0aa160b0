/*
 * Accepts regular files whose names don't start with a dot: audio files of at least minDurationMs
 * when audioOnly is set, otherwise video files.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.utils.storage.FileTypeUtils

import java.io.File
import java.io.FileFilter

class MediaFileFilter(
    private val minDurationMs: Long,
    private val audioOnly: Boolean
) : FileFilter {
    override fun accept(file: File): Boolean {
        if (!file.isFile || file.name.startsWith(".")) return false

        return if (audioOnly) {
            // A minDurationMs of zero skips the duration check, so no duration is read.
            FileTypeUtils.isAudioFile(file) &&
                    (minDurationMs == 0L || FileTypeUtils.getDurationMs(file) >= minDurationMs)
        } else {
            FileTypeUtils.isVideoFile(file)
        }
    }
}
