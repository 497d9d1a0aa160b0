package com.torrivex.app.ui.player

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder

/** The file name a stream's server gives in its Content-Disposition header. */
object NetworkStreamTitleResolver {
    private val extendedName = Regex("""filename\*\s*=\s*([^']*)'[^']*'([^;]+)""", RegexOption.IGNORE_CASE)
    private val plainName = Regex("""filename\s*=\s*("([^"]*)"|[^;]+)""", RegexOption.IGNORE_CASE)

    /** Asks [url] for its headers (HEAD); the extended (RFC 5987) name wins over the plain one; null without either. */
    fun fetchHttpFilename(url: String): String? {
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.responseCode
            parseContentDisposition(connection.getHeaderField("Content-Disposition"))
        } finally {
            connection.disconnect()
        }
    }

    fun parseContentDisposition(header: String?): String? {
        if (header.isNullOrBlank()) return null
        extendedName.find(header)?.let { match ->
            val charset = match.groupValues[1].ifBlank { "UTF-8" }
            runCatching { URLDecoder.decode(match.groupValues[2].trim(), charset) }.getOrNull()?.takeIf { it.isNotBlank() }?.let { return it }
        }
        val plain = plainName.find(header) ?: return null
        return (plain.groupValues[2].ifEmpty { plain.groupValues[1] }).trim().trim('"').takeIf { it.isNotBlank() }
    }
}
