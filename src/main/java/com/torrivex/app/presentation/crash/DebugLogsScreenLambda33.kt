/*
 * Filters directory listings by a rule chosen through classId. The rules match debug log files by
 * name prefix, entries whose name does not start with a dot, directories whose name does not start
 * with a dot, or video files. Ids 3 and above all use the video rule.
 */
package com.torrivex.app.presentation.crash

import java.io.File
import java.io.FileFilter

class DebugLogsScreenLambda33(
    @JvmField val classId: Int
) : FileFilter {

    override fun accept(file: File): Boolean {
        when (classId) {
            0 -> {
                return file.isFile && file.name.startsWith("mpvrx-debug-")
            }

            1 -> {
                return !file.name.startsWith(".")
            }

            2 -> {
                return file.isDirectory && !file.name.startsWith(".")
            }

            3 -> {
                val videoExtensions = listOf("mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "3gp", "mpg", "mpeg", "ts", "m2ts")
                // The extension is lowercased, so "MOVIE.MKV" matches. A name without a dot has an
                // empty extension and is rejected.
                return file.isFile && file.extension.lowercase() in videoExtensions
            }

            else -> {
                val videoExtensions = listOf("mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "3gp", "mpg", "mpeg", "ts", "m2ts")
                return file.isFile && file.extension.lowercase() in videoExtensions
            }
        }
    }
}
