/*
 * Serves a plain temporary file through TorrentProxyServer and reads it back over HTTP with Range
 * headers. It then checks the magnet helpers: base32 and hex info hashes, tracker decoding, and
 * turning a bare hash into a magnet URI.
 */
package com.torrivex.app.domain.torrent

import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TorrentProxyServerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun rangeRequestsGetThePartOfTheFileTheyAskFor() {
        // The 50,000-byte pattern repeats every 199 bytes, so a slice served from an offset
        // shifted by anything but a multiple of 199 would not match.
        val bytes = ByteArray(50_000) { (it % 199).toByte() }
        val file = tmp.newFile("movie.mkv").apply { writeBytes(bytes) }
        val server = TorrentProxyServer(TorrentProxyServer.Target(null, file, 16_384, bytes.size.toLong(), 16_384, 1, 4, "video/x-matroska"))
        server.start(daemon = true)
        try {
            val partial = URL(server.serverUrl).openConnection() as HttpURLConnection
            // An open-ended range runs to the last byte, 20000 to 49999 of 50000, so 30,000 bytes
            // come back.
            partial.setRequestProperty("Range", "bytes=20000-")
            assertEquals(206, partial.responseCode)
            assertEquals("bytes 20000-49999/50000", partial.getHeaderField("Content-Range"))
            assertArrayEquals(bytes.copyOfRange(20_000, 50_000), partial.inputStream.use { it.readBytes() })
            val outside = URL(server.serverUrl).openConnection() as HttpURLConnection
            // A start past the 50,000-byte end cannot be served, hence 416.
            outside.setRequestProperty("Range", "bytes=60000-")
            assertEquals(416, outside.responseCode)
        } finally {
            server.close()
        }
    }

    @Test
    fun magnetWithBase32HashMatchesItsHexForm() {
        // A 32-character base32 hash is 20 bytes, the same as 40 hex digits, and the tracker comes
        // back percent-decoded.
        val magnet = parseMagnet("magnet:?xt=urn:btih:MFRGGZDFMZTWQ2LKNNWG23TPOBYXE43U&dn=My.Show&tr=udp%3A%2F%2Ft.example%3A80")!!
        assertEquals("6162636465666768696a6b6c6d6e6f7071727374", magnet.infoHash)
        assertEquals(listOf("udp://t.example:80"), magnet.trackers)
        assertNull(parseMagnet("magnet:?xt=urn:sha1:abc"))
        // Surrounding whitespace is trimmed and the bare hash is wrapped as a btih magnet URI.
        assertEquals("magnet:?xt=urn:btih:6162636465666768696a6b6c6d6e6f7071727374", normalizeTorrentSource(" 6162636465666768696a6b6c6d6e6f7071727374 "))
    }
}
