package com.torrivex.app.utils.media

/**
 * Turns text pasted or shared into a link field ("Watch this: https://host/v?id=1 !") into the
 * link itself; text that holds no link comes back trimmed.
 */
object SharedUrlExtractor {
    private val linkPattern = Regex("""(?i)\b(?:magnet:\?|(?:https?|rtmps?|rtsp|mms|ftp|smb|webdavs?|udp|rtp|srt)://)\S+""")
    private val trailingPunctuation = ".,;:!?)]}>\"'"

    fun normalizeInput(text: String): String {
        val trimmed = text.trim()
        val link = linkPattern.find(trimmed)?.value ?: return trimmed
        return link.trimEnd { it in trailingPunctuation }
    }
}
