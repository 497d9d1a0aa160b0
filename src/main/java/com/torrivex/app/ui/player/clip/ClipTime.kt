package com.torrivex.app.ui.player.clip

import java.util.Locale
import kotlin.math.roundToLong

/**
 * Seconds from a clip time field: "SS", "M:SS" or "H:MM:SS", each with an optional fraction
 * (e.g. "1:02.5" = 62.5). Minutes and seconds below a higher unit must stay under 60; anything
 * else, including an empty text, gives null.
 */
fun parseClipTime(text: String): Float? {
    val parts = text.trim().split(':')
    if (parts.size > 3 || parts.any { it.isEmpty() }) return null
    val units = parts.dropLast(1).map { part -> part.toLongOrNull()?.takeIf { it >= 0 } ?: return null }
    val seconds = parts.last().takeIf { s -> s.count { it == '.' } <= 1 && s.first() != '.' }?.toDoubleOrNull() ?: return null
    if (seconds < 0 || (units.isNotEmpty() && seconds >= 60)) return null
    if (units.size == 2 && units[1] >= 60) return null
    val total = units.fold(0L) { acc, unit -> acc * 60 + unit } * 60 + seconds
    return total.toFloat()
}

/** The time as the field shows it: "M:SS.mmm", or "H:MM:SS.mmm" from one hour on. */
fun Float.formatEditableTime(): String {
    val millis = (coerceAtLeast(0f) * 1000.0).roundToLong()
    val h = millis / 3_600_000
    val m = millis / 60_000 % 60
    val s = millis / 1000 % 60
    val ms = millis % 1000
    return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d.%03d", h, m, s, ms)
    else String.format(Locale.ROOT, "%d:%02d.%03d", m, s, ms)
}
