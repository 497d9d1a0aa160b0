package com.torrivex.app.data.network.proxy

import fi.iki.elonen.NanoHTTPD
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A loopback HTTP server for HLS streams that need request headers (user agent, referer, cookies)
 * the player cannot send itself: playlists are fetched with the stream's headers and their entries
 * rewritten to come back through this server, and segments are passed through (Range included).
 */
open class HlsStreamingProxy(
    port: Int = 0,
    private val httpClient: OkHttpClient = OkHttpClient(),
) : NanoHTTPD("127.0.0.1", port) {
    private val streams = ConcurrentHashMap<String, Map<String, String>>()

    fun start(daemon: Boolean) = start(SOCKET_READ_TIMEOUT, daemon)

    /** The local URL for [url], fetched with [headers]. */
    fun registerStream(url: String, headers: Map<String, String>): String {
        val id = UUID.randomUUID().toString().replace("-", "")
        streams[id] = headers
        return localUrl(id, url)
    }

    open fun unregisterStream(urlOrId: String) {
        streams.remove(urlOrId.substringAfter("/hls/").substringBefore('/').substringBefore('?'))
    }

    private fun localUrl(id: String, upstream: String) =
        "http://127.0.0.1:$listeningPort/hls/$id?u=" + URLEncoder.encode(upstream, "UTF-8")

    override fun serve(session: IHTTPSession): Response {
        val id = session.uri.substringAfter("/hls/", "").substringBefore('/')
        val headers = streams[id] ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Unknown stream")
        val upstream = session.parameters["u"]?.firstOrNull()?.toHttpUrlOrNull()
            ?: return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "No upstream URL")
        return relay(session, id, upstream, headers)
    }

    /** Fetches [upstream] for stream [id] with [headers] and the request's Range: a playlist comes back rewritten, anything else as it is. */
    protected fun relay(session: IHTTPSession, id: String, upstream: okhttp3.HttpUrl, headers: Map<String, String>): Response {
        return try {
            val builder = Request.Builder().url(upstream)
            headers.forEach { (k, v) -> builder.header(k, v) }
            session.headers["range"]?.let { builder.header("Range", it) }
            val response = httpClient.newCall(builder.build()).execute()
            val type = response.header("Content-Type") ?: "application/octet-stream"
            val status = Response.Status.lookup(response.code) ?: Response.Status.INTERNAL_ERROR
            if (isPlaylist(upstream.encodedPath, type)) {
                val text = response.use { it.body.string() }
                val rewritten = text.lines().joinToString("\n") { line -> rewriteLine(id, upstream, line) }
                newFixedLengthResponse(status, "application/vnd.apple.mpegurl", rewritten)
            } else {
                val length = response.body.contentLength()
                val out = if (length >= 0) newFixedLengthResponse(status, type, response.body.byteStream(), length)
                else newChunkedResponse(status, type, response.body.byteStream())
                response.header("Content-Range")?.let { out.addHeader("Content-Range", it) }
                out.addHeader("Accept-Ranges", "bytes")
                out
            }
        } catch (e: Exception) {
            newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.message ?: "Upstream failed")
        }
    }

    /** A media line becomes a local URL; a `URI="..."` attribute of a tag likewise; other lines stay. */
    private fun rewriteLine(id: String, base: okhttp3.HttpUrl, line: String): String {
        val trimmed = line.trim()
        if (trimmed.isEmpty()) return line
        if (!trimmed.startsWith("#")) return base.resolve(trimmed)?.let { localUrl(id, it.toString()) } ?: line
        return URI_ATTRIBUTE.replace(line) { match ->
            val resolved = base.resolve(match.groupValues[1])?.toString() ?: return@replace match.value
            "URI=\"${localUrl(id, resolved)}\""
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: HlsStreamingProxy? = null

        private val URI_ATTRIBUTE = Regex("URI=\"([^\"]+)\"")

        fun isPlaylist(path: String, contentType: String): Boolean =
            path.endsWith(".m3u8", ignoreCase = true) || path.endsWith(".m3u", ignoreCase = true) ||
                contentType.contains("mpegurl", ignoreCase = true)
    }
}
