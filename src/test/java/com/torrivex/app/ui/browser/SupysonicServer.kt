/*
 * The constructor works in a fixed order. It writes one WAV per song into a temp music folder,
 * then writes a supysonic config that puts the database, cache and daemon socket inside that
 * folder. Next it adds the user and the folder and scans it with the command-line tool, and only
 * then starts a Python WSGI server whose first stdout line is its port. close stops that process
 * and deletes the whole temp folder.
 */
package com.torrivex.app.ui.browser

import java.io.Closeable
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * A real Subsonic server for tests: Debian's supysonic (`.ci/run` installs it) on 127.0.0.1 (a free
 * port), scanning a temp folder of one-second WAV files tagged (ID3 chunk) with title, artist, album.
 */
class SupysonicServer(songs: List<Triple<String, String, String>>) : Closeable {
    private val dir = Files.createTempDirectory("supysonic").toFile()
    private val process: Process
    val url: String

    init {
        val music = File(dir, "music").apply { mkdirs() }
        // Files are named by index, so songs with equal titles do not collide; the tags carry the
        // metadata.
        songs.forEachIndexed { i, (title, artist, album) -> File(music, "$i.wav").writeBytes(wav(title, artist, album)) }
        File(dir, "supysonic.conf").writeText(
            "[base]\ndatabase_uri = sqlite:///$dir/db.sqlite\n[webapp]\ncache_dir = $dir/cache\nmount_webui = off\n" +
                "[daemon]\nsocket = $dir/daemon.sock\n",
        )
        // These CLI steps fill the database that the server started below reads.
        cli("user", "add", USER, "-p", PASSWORD)
        cli("folder", "add", "music", music.path)
        cli("folder", "scan", "music")
        process = ProcessBuilder("/usr/bin/python3", "-c", SERVE).directory(dir)
            .redirectError(File(dir, "server.log")).start()
        // Blocks until the Python script prints the port it bound to.
        url = "http://127.0.0.1:" + process.inputStream.bufferedReader().readLine()
    }

    private fun cli(vararg args: String) {
        val run = ProcessBuilder("/usr/bin/supysonic-cli", *args).directory(dir).redirectErrorStream(true)
            .redirectOutput(File(dir, "cli.log")).start()
        // Allows at most 60 seconds and requires exit code 0; on failure the exception message is
        // the CLI's combined output.
        check(run.waitFor(60, TimeUnit.SECONDS) && run.exitValue() == 0) { File(dir, "cli.log").readText() }
    }

    override fun close() {
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
        dir.deleteRecursively()
    }

    companion object {
        const val USER = "ann"
        const val PASSWORD = "pw"
        /**
         * Binds to port 0 and prints the chosen port with flush, so the readLine in init is not
         * kept waiting on a buffer. ThreadingMixIn with daemon threads serves requests
         * concurrently.
         */
        private const val SERVE = "from socketserver import ThreadingMixIn\n" +
            "from wsgiref.simple_server import WSGIServer, make_server\n" +
            "from supysonic.web import create_application\n" +
            "class Server(ThreadingMixIn, WSGIServer): daemon_threads = True\n" +
            "s = make_server('127.0.0.1', 0, create_application(), Server)\nprint(s.server_port, flush=True)\ns.serve_forever()\n"

        /**
         * Builds an ID3v2.4 tag of TIT2, TPE1 and TALB frames. Each frame is the id, a 4-byte
         * big-endian size plus two zero flag bytes (the unused tail of the 6-byte buffer), then a
         * value of encoding byte 3 (UTF-8), the text and a zero. The tag size goes in the last two
         * size bytes as 7-bit halves. Example: three one-letter fields give 3 frames of 13 bytes,
         * so the size bytes are 0 and 39.
         */
        private fun wav(title: String, artist: String, album: String): ByteArray {
            val frames = listOf("TIT2" to title, "TPE1" to artist, "TALB" to album).fold(ByteArray(0)) { acc, (id, text) ->
                val value = byteArrayOf(3) + text.toByteArray() + 0
                acc + id.toByteArray() + ByteBuffer.allocate(6).putInt(value.size).array() + value
            }
            val tag = "ID3".toByteArray() + byteArrayOf(4, 0, 0, 0, 0, (frames.size shr 7).toByte(), (frames.size and 127).toByte()) + frames
            // RIFF chunks have even length, so an odd-sized tag gets one padding zero.
            val id3 = if (tag.size % 2 == 0) tag else tag + 0
            // One second of silence: 8000 samples per second, mono, 2 bytes each.
            val data = 16000
            // Writes the canonical 44-byte header; only those 44 bytes are copied out. The RIFF
            // size is 36 for the WAVE id and fmt chunk, plus the data, plus the 8-byte id3 chunk
            // header and its body.
            val riff = ByteBuffer.allocate(44 + 8).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + data + 8 + id3.size).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data)
            return riff.array().copyOf(44) + ByteArray(data) + "id3 ".toByteArray() +
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(id3.size).array() + id3
        }
    }
}
