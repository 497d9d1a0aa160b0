package com.torrivex.app.data.network.proxy

import com.torrivex.app.repository.NetworkRepository
import com.torrivex.app.ui.player.PlaybackSession
import fi.iki.elonen.NanoHTTPD
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/**
 * A loopback HTTP server that lets the player read a share file: each registered file gets a URL
 * on 127.0.0.1, and a request (with or without a Range) is answered from the file's bytes at that
 * offset, read through [NetworkRepository]'s client for the connection.
 */
class NetworkStreamingProxy(
    port: Int = 0,
    repository: NetworkRepository? = null,
) : NanoHTTPD("127.0.0.1", port) {
    private val repository: NetworkRepository by lazy { repository ?: GlobalContext.get().get() }

    private class Stream(val connectionId: Long, val path: String, val mimeType: String, @Volatile var size: Long?)

    private val streams = ConcurrentHashMap<String, Stream>()

    /** Starts serving; [daemon] makes the server threads daemon threads. */
    fun start(daemon: Boolean) = start(SOCKET_READ_TIMEOUT, daemon)

    /** The URL the player opens for share file [path] of connection [connectionId]. */
    fun registerStream(connectionId: Long, path: String, size: Long? = null, mimeType: String = "application/octet-stream"): String {
        val id = UUID.randomUUID().toString().replace("-", "")
        streams[id] = Stream(connectionId, path, mimeType, size)
        val name = path.substringAfterLast('/').ifBlank { "stream" }
        return "http://127.0.0.1:$listeningPort/stream/$id/" + java.net.URLEncoder.encode(name, "UTF-8").replace("+", "%20")
    }

    /** Forgets a stream by its URL (or its id). */
    fun unregisterStream(urlOrId: String) {
        streams.remove(urlOrId.substringAfter("/stream/").substringBefore('/'))
    }

    /** Share files registered for the player's queue, each with whether the session has held it yet. */
    private val playbackStreams = ConcurrentHashMap<String, Boolean>()
    private var playbackRelease: Job? = null

    /** The URL of share file [path] for the player's queue; it is released once the session stops holding it (the queue replaced, or playback stopped). */
    fun registerPlaybackStream(connectionId: Long, path: String): String = registerStream(connectionId, path).also { url ->
        playbackStreams[url] = false
        synchronized(playbackStreams) {
            if (playbackRelease == null) playbackRelease = CoroutineScope(Dispatchers.Default).launch {
                PlaybackSession.queue.collect { queue ->
                    val held = queue.items.mapTo(HashSet()) { it.playableUri }
                    for ((registered, seen) in playbackStreams) when {
                        registered in held -> playbackStreams[registered] = true
                        seen -> { playbackStreams.remove(registered); unregisterStream(registered) }
                    }
                }
            }
        }
    }

    override fun stop() {
        playbackRelease?.cancel()
        super.stop()
    }

    override fun serve(session: IHTTPSession): Response {
        val id = session.uri.substringAfter("/stream/", "").substringBefore('/')
        val stream = streams[id] ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Unknown stream")
        return try {
            val size = stream.size ?: runBlocking { repository.fileSize(stream.connectionId, stream.path) }.also { stream.size = it }
            val range = parseRange(session.headers["range"], size)
            if (range == null && session.headers["range"] != null && size != null) {
                return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "")
                    .apply { addHeader("Content-Range", "bytes */$size") }
            }
            val start = range?.first ?: 0L
            val input: InputStream = runBlocking { repository.openFileStream(stream.connectionId, stream.path, start) }
            val response = if (range == null) {
                if (size != null) newFixedLengthResponse(Response.Status.OK, stream.mimeType, input, size)
                else newChunkedResponse(Response.Status.OK, stream.mimeType, input)
            } else {
                val length = range.last - range.first + 1
                newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, stream.mimeType, LimitedInputStream(input, length), length).apply {
                    addHeader("Content-Range", "bytes ${range.first}-${range.last}/${size ?: "*"}")
                }
            }
            response.apply { addHeader("Accept-Ranges", "bytes") }
        } catch (e: Exception) {
            newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.message ?: "Stream failed")
        }
    }

    /** Reads at most [left] bytes of [input], then ends (and closes it on close). */
    private class LimitedInputStream(private val input: InputStream, private var left: Long) : InputStream() {
        override fun read(): Int = if (left <= 0) -1 else input.read().also { if (it >= 0) left-- }
        override fun read(b: ByteArray, off: Int, len: Int): Int {
            if (left <= 0) return -1
            val n = input.read(b, off, minOf(len.toLong(), left).toInt())
            if (n > 0) left -= n
            return n
        }
        override fun close() = input.close()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: NetworkStreamingProxy? = null

        /** The app's one proxy, started on first use. */
        val shared: NetworkStreamingProxy
            get() = instance ?: synchronized(this) { instance ?: NetworkStreamingProxy().apply { start(true); instance = this } }

        /**
         * The byte range a `Range: bytes=a-b` header asks for, clamped to [size]; null without a
         * header, or when the range is not satisfiable. `bytes=-n` is the last n bytes.
         */
        fun parseRange(header: String?, size: Long?): LongRange? {
            val spec = header?.trim()?.removePrefix("bytes=")?.substringBefore(',')?.trim() ?: return null
            val startText = spec.substringBefore('-').trim()
            val endText = spec.substringAfter('-', "").trim()
            val (start, end) = if (startText.isEmpty()) {
                val suffix = endText.toLongOrNull() ?: return null
                if (size == null || suffix <= 0) return null
                maxOf(0L, size - suffix) to size - 1
            } else {
                val first = startText.toLongOrNull() ?: return null
                first to (endText.toLongOrNull() ?: (size?.minus(1) ?: Long.MAX_VALUE - 1))
            }
            val last = if (size != null) minOf(end, size - 1) else end
            if (start < 0 || start > last) return null
            return start..last
        }
    }
}
