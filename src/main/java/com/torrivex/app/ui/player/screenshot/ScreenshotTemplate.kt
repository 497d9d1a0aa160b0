package com.torrivex.app.ui.player.screenshot

import java.util.Calendar
import java.util.Locale

/**
 * Screenshot file names from a template. Placeholders: %f video title or file name, %p playback
 * position in seconds, %t playback position as H-MM-SS, %Y %m %d date, %H %M %S time of day,
 * %wH %wM %wS %wT playback position as hours, minutes, seconds and milliseconds.
 */
object ScreenshotTemplate {
    private val UNSAFE = Regex("[\\\\/:*?\"<>|\\u0000-\\u001f]")

    fun buildFileName(
        template: String,
        extension: String,
        filename: String?,
        filenameNoExtension: String?,
        mediaTitle: String?,
        filePath: String?,
        timePosition: Double,
        now: Calendar = Calendar.getInstance(),
    ): String {
        val title = listOf(mediaTitle, filenameNoExtension, filename?.substringBeforeLast('.'),
            filePath?.substringAfterLast('/')?.substringBeforeLast('.'))
            .firstOrNull { !it.isNullOrBlank() } ?: "screenshot"
        val positionMs = (timePosition.coerceAtLeast(0.0) * 1000).toLong()
        val seconds = positionMs / 1000
        fun two(value: Number) = String.format(Locale.US, "%02d", value.toLong())
        val values = linkedMapOf(
            "%wH" to two(seconds / 3600),
            "%wM" to two(seconds / 60 % 60),
            "%wS" to two(seconds % 60),
            "%wT" to String.format(Locale.US, "%03d", positionMs % 1000),
            "%f" to title,
            "%p" to seconds.toString(),
            "%t" to "${seconds / 3600}-${two(seconds / 60 % 60)}-${two(seconds % 60)}",
            "%Y" to now.get(Calendar.YEAR).toString(),
            "%m" to two(now.get(Calendar.MONTH) + 1),
            "%d" to two(now.get(Calendar.DAY_OF_MONTH)),
            "%H" to two(now.get(Calendar.HOUR_OF_DAY)),
            "%M" to two(now.get(Calendar.MINUTE)),
            "%S" to two(now.get(Calendar.SECOND)),
        )
        val name = StringBuilder()
        var i = 0
        while (i < template.length) {
            val key = values.keys.firstOrNull { template.startsWith(it, i) }
            if (key != null) {
                name.append(values.getValue(key))
                i += key.length
            } else {
                name.append(template[i++])
            }
        }
        val base = name.toString().replace(UNSAFE, "_").trim().trim('.').ifBlank { "screenshot" }
        return "$base.$extension"
    }
}
