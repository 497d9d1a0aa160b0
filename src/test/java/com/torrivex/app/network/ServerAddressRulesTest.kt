/*
 * Pins down three address helpers with fixed inputs: NetworkPath's normal form for share paths,
 * ServerUrlUtils' candidate URLs for a typed address and default port, and
 * NetworkStreamingProxy.parseRange on a 64-byte file.
 */
package com.torrivex.app.network

import com.torrivex.app.data.network.ServerUrlUtils
import com.torrivex.app.data.network.proxy.NetworkStreamingProxy
import com.torrivex.app.domain.network.NetworkPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ServerAddressRulesTest {
    @Test
    fun sharePathsHaveOneForm() {
        assertEquals("/", NetworkPath.from(" ").value)
        // Backslashes become slashes, repeated separators collapse and the trailing one is
        // dropped.
        assertEquals("/a/b", NetworkPath.from("\\a\\\\b/").value)
        assertEquals(listOf("a", "b"), NetworkPath.from("a//b").segments)
    }

    @Test
    fun typedAddressesGiveCandidatesInOrder() {
        // A bare IP tries http with the port first, then https with the port, then http without
        // it. A hostname starts with https and no port. A full URL with a scheme is the only
        // candidate and loses its trailing slash.
        assertEquals(listOf("http://192.168.1.5:8096", "https://192.168.1.5:8096", "http://192.168.1.5"),
            ServerUrlUtils.generateCandidateUrls("192.168.1.5/", 8096))
        assertEquals(listOf("https://media.example.org", "http://media.example.org:5055", "http://media.example.org"),
            ServerUrlUtils.generateCandidateUrls("media.example.org", 5055))
        assertEquals(listOf("https://x.org:8920/jf"), ServerUrlUtils.generateCandidateUrls("https://x.org:8920/jf/", 8096))
    }

    @Test
    fun rangeHeadersAreClampedToTheFile() {
        assertEquals(10L..63L, NetworkStreamingProxy.parseRange("bytes=10-", 64))
        // "-10" means the last 10 bytes: 64 − 10 = 54, through 63. An end past the file is clipped
        // to 63, and a start at 64 gives null.
        assertEquals(54L..63L, NetworkStreamingProxy.parseRange("bytes=-10", 64))
        assertEquals(0L..63L, NetworkStreamingProxy.parseRange("bytes=0-999", 64))
        assertNull(NetworkStreamingProxy.parseRange("bytes=64-", 64))
        assertNull(NetworkStreamingProxy.parseRange(null, 64))
    }
}
