package com.torrivex.app.domain.torrent

import android.net.Uri
import java.util.Locale

/** The parts of a magnet link the streaming engine uses. */
data class MagnetLink(
    val infoHash: String,
    val displayName: String?,
    val trackers: List<String>,
    val webSeeds: List<String>,
)

/** A file of a torrent that can be played. */
data class TorrentFileItem(val index: Int, val name: String, val path: String, val size: Long, val mimeType: String)

/** The playable files of a prepared torrent; [preparationId] lets `stream` reuse the session. */
data class TorrentCatalog(
    val preparationId: String,
    val source: String,
    val infoHash: String,
    val torrentName: String,
    val files: List<TorrentFileItem>,
)

class TorrentStreamException(message: String, cause: Throwable?) : Exception(message, cause)

private val hexHash = Regex("^[0-9a-fA-F]{40}$")
private val base32Hash = Regex("^[A-Za-z2-7]{32}$")

/** Parses a `magnet:?xt=urn:btih:` link (hex or base32 hash); null for anything else. */
fun parseMagnet(uri: String): MagnetLink? {
    val text = uri.trim()
    if (!text.startsWith("magnet:?", ignoreCase = true)) return null
    val params = text.substringAfter('?').split('&').mapNotNull { part ->
        val key = part.substringBefore('=', "").lowercase(Locale.ROOT)
        if (key.isEmpty()) null else key to Uri.decode(part.substringAfter('='))
    }
    val hash = params.filter { it.first == "xt" }.map { it.second }
        .firstOrNull { it.startsWith("urn:btih:", ignoreCase = true) }?.substring(9) ?: return null
    val hex = when {
        hexHash.matches(hash) -> hash.lowercase(Locale.ROOT)
        base32Hash.matches(hash) -> base32ToHex(hash.uppercase(Locale.ROOT))
        else -> return null
    }
    return MagnetLink(
        hex,
        params.firstOrNull { it.first == "dn" }?.second?.takeIf { it.isNotBlank() },
        params.filter { it.first == "tr" }.map { it.second }.distinct(),
        params.filter { it.first == "ws" }.map { it.second }.distinct(),
    )
}

private fun base32ToHex(value: String): String {
    val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    val out = StringBuilder()
    var buffer = 0
    var bits = 0
    for (char in value) {
        buffer = (buffer shl 5) or alphabet.indexOf(char)
        bits += 5
        while (bits >= 8) {
            bits -= 8
            out.append("%02x".format((buffer shr bits) and 0xff))
        }
    }
    return out.toString()
}

/** A magnet link, a bare info hash, or a link or file ending in `.torrent` (or served as one). */
fun isTorrentSource(source: String, mimeType: String? = null): Boolean {
    val text = source.trim()
    if (mimeType == "application/x-bittorrent") return true
    if (parseMagnet(text) != null) return true
    val path = Uri.parse(text).path ?: text
    return path.lowercase(Locale.ROOT).endsWith(".torrent")
}

/** Trims the text and turns a bare info hash into a magnet link; null when it is no torrent source. */
fun normalizeTorrentSource(source: String?): String? {
    val text = source?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    if (hexHash.matches(text) || base32Hash.matches(text)) return "magnet:?xt=urn:btih:$text"
    return text.takeIf { isTorrentSource(it) }
}

/** A torrent name for display: dots and underscores between words become spaces. */
fun normalizeTorrentDisplayName(name: String): String {
    val trimmed = name.trim()
    if (trimmed.contains(' ')) return trimmed
    return trimmed.replace(Regex("[._]+(?=\\S)"), " ").trim()
}

fun formatTorrentBytes(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = listOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f %s", value, units[unit])
}

fun formatTorrentSpeed(bytesPerSecond: Long): String = formatTorrentBytes(bytesPerSecond) + "/s"
