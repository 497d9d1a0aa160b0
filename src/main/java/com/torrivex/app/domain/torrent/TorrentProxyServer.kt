/*
 * Serves one file of a torrent over HTTP on the loopback interface while the file downloads. start
 * runs an accept loop on its own thread and hands each connection to a daemon thread running
 * serve. serve parses the request line and Range header, answers 200, 206 or 416, and copies bytes
 * from a TorrentStreamInputStream. Each stream reads the cache file at the requested offset and
 * blocks in awaitPiece until the torrent has the piece. close stops the loop and closes every open
 * stream, which makes a waiting read throw.
 */
package com.torrivex.app.domain.torrent

import org.libtorrent4j.TorrentHandle
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread

/**
 * Loopback HTTP server that serves one torrent file to the player while it downloads: each
 * request (with or without a Range) gets a stream that waits for the pieces it reads, asking the
 * torrent for them first.
 */
class TorrentProxyServer(private val target: Target) {
    /** The file inside the torrent: its bytes [start] to [start]+[length] of the torrent's data. */
    data class Target(
        val session: TorrentHandle?,
        val cacheFile: File,
        val start: Long,
        val length: Long,
        val pieceLength: Int,
        val firstPiece: Int,
        val lastPiece: Int,
        val mimeType: String,
    )

    /**
     * Port 0 picks a free port; the backlog is 16. Binding to loopback limits connections to this
     * device.
     */
    private val server = ServerSocket(0, 16, InetAddress.getLoopbackAddress())
    /**
     * A synchronized set, because serve threads add and remove streams while close iterates over a
     * snapshot.
     */
    val openStreams: MutableSet<TorrentStreamInputStream> = Collections.synchronizedSet(HashSet())
    @Volatile
    private var closed = false

    val serverUrl: String get() = "http://127.0.0.1:${server.localPort}/stream"

    /**
     * daemon applies only to the accept thread; client threads are always daemons.
     */
    fun start(daemon: Boolean) {
        thread(isDaemon = daemon, name = "TorrentProxyServer") {
            while (!closed) {
                val socket = try {
                    server.accept()
                } catch (e: IOException) {
                    // close() closes the server socket, which makes accept throw and ends the
                    // loop.
                    break
                }
                thread(isDaemon = true, name = "TorrentProxyClient") {
                    try {
                        serve(socket)
                    } catch (e: IOException) {
                    }
                }
            }
        }
    }

    fun close() {
        closed = true
        try {
            server.close()
        } catch (e: IOException) {
        }
        // The snapshot is taken under the set's lock, so each stream's close() runs without
        // holding it.
        synchronized(openStreams) { openStreams.toList() }.forEach { it.close() }
    }

    private fun serve(socket: Socket): Unit = socket.use {
        // ISO-8859-1 maps each byte to one char, so header bytes are read unchanged.
        val input = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val requestLine = input.readLine() ?: return
        var range: String? = null
        while (true) {
            val header = input.readLine() ?: break
            if (header.isEmpty()) break
            // Only the last Range header is kept; all other headers are ignored.
            if (header.startsWith("Range:", ignoreCase = true)) range = header.substringAfter(':').trim()
        }
        val method = requestLine.substringBefore(' ')
        val out = socket.getOutputStream()
        val total = target.length
        // Example: total 1000 with bytes=900- gives 900..999, while bytes=1000- returns null and
        // gets a 416.
        val (from, to) = parseRange(range, total) ?: run {
            out.write("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */$total\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        val status = if (range != null) "206 Partial Content" else "200 OK"
        val headers = StringBuilder("HTTP/1.1 $status\r\nContent-Type: ${target.mimeType}\r\nAccept-Ranges: bytes\r\n")
            .append("Content-Length: ${to - from + 1}\r\n")
        if (range != null) headers.append("Content-Range: bytes $from-$to/$total\r\n")
        out.write(headers.append("Connection: close\r\n\r\n").toString().toByteArray())
        // HEAD gets the headers only.
        if (method == "HEAD") return
        // The stream's end is exclusive, hence to + 1.
        val stream = TorrentStreamInputStream(target, from, to + 1)
        openStreams.add(stream)
        try {
            stream.copyTo(out, 64 * 1024)
        } catch (e: IOException) {
            // The player closed the connection (a seek, or the end of playback).
        } finally {
            stream.close()
            openStreams.remove(stream)
        }
    }

    /** Reads the torrent file's bytes [position] until [end], waiting for each piece to arrive. */
    class TorrentStreamInputStream(private val target: Target, private var position: Long, private val end: Long) : InputStream() {
        @Volatile
        private var closed = false
        private var file: RandomAccessFile? = null

        /**
         * A single-byte read done through the bulk path, with the byte masked to 0..255.
         */
        override fun read(): Int {
            val one = ByteArray(1)
            return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            if (position >= end) return -1
            val absolute = target.start + position
            // The piece index counts from the torrent's start. Example: absolute offset 3 000 000
            // with 1 048 576-byte pieces is piece 2.
            val piece = (absolute / target.pieceLength).toInt()
            awaitPiece(piece)
            // pieceEnd is that piece's end as a file offset, so one read never crosses into a
            // piece that may not have arrived. Example: start 1 000, piece length 4 096, position
            // 3 000 → absolute 4 000, piece 0, pieceEnd 3 096, so at most 96 bytes are read.
            val pieceEnd = (piece + 1).toLong() * target.pieceLength - target.start
            val count = minOf(length.toLong(), end - position, pieceEnd - position).toInt()
            // The file is opened on the first read and kept open until close.
            val raf = file ?: RandomAccessFile(target.cacheFile, "r").also { file = it }
            raf.seek(position)
            val read = raf.read(buffer, offset, count)
            if (read > 0) position += read
            return read
        }

        private fun awaitPiece(piece: Int) {
            // Without a handle, the data is taken as already on disk.
            val handle = target.session ?: return
            var asked = false
            while (!handle.havePiece(piece)) {
                if (closed) throw IOException("Stream closed")
                if (!asked) {
                    // Ask for this piece and the next few first, so playback can go on.
                    for (next in piece..minOf(piece + 4, target.lastPiece)) handle.setPieceDeadline(next, (next - piece + 1) * 500)
                    asked = true
                }
                // Polls every 100 ms; a close() from another thread makes the next check throw.
                Thread.sleep(100)
            }
        }

        override fun close() {
            closed = true
            file?.close()
            file = null
        }
    }

    companion object {
        /** First and last byte of a `bytes=a-b`, `bytes=a-` or `bytes=-n` range; null when it lies outside the file. */
        fun parseRange(range: String?, total: Long): Pair<Long, Long>? {
            // No range, or a unit other than bytes, means the whole file.
            if (range == null || !range.startsWith("bytes=")) return 0L to total - 1
            // Only the first of several comma-separated ranges is served.
            val spec = range.removePrefix("bytes=").substringBefore(',').trim()
            val startText = spec.substringBefore('-').trim()
            val endText = spec.substringAfter('-', "").trim()
            val (from, to) = if (startText.isEmpty()) {
                // bytes=-n is the last n bytes: total 1000 with -200 gives 800..999, and an n
                // larger than the file starts at 0.
                val suffix = endText.toLongOrNull() ?: return null
                (total - suffix).coerceAtLeast(0) to total - 1
            } else {
                (startText.toLongOrNull() ?: return null) to (endText.toLongOrNull()?.coerceAtMost(total - 1) ?: (total - 1))
            }
            // An end past the file is capped, but a start at or past total is rejected.
            return if (from > to || from >= total) null else from to to
        }
    }
}
