/*
 * Plays the server side of a Syncplay session by hand over a loopback ServerSocket, so the test
 * reads every line the client writes. After answering Hello, it waits for the client's List
 * request and for a ping carrying position 42.0 from playbackStateProvider. It then sends the room
 * list and a playstate set by bob, and checks that onRemotePause received false and that the state
 * holds the users and the room. Disconnecting must close the socket, which the peer reads as end
 * of stream.
 */
package com.torrivex.app.network

import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.domain.syncplay.SyncplayPlaybackState
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Syncplay past Hello: a loopback peer speaking the JSON-lines protocol logs the client in, lists the room and resumes playback. */
@RunWith(RobolectricTestRunner::class)
class SyncplayRoomTest {
    @Test
    fun helloLogsInThenRoomListAndRemoteResumeReachThePlayer() = runBlocking {
        val manager = SyncplayManager(ApplicationProvider.getApplicationContext(), Json)
        val resumed = LinkedBlockingQueue<Boolean>()
        manager.onRemotePause = { resumed.put(it) }
        manager.playbackStateProvider = { SyncplayPlaybackState(42.0, false) }
        // Backlog 1 on loopback only; port 0 picks a free port, which is handed to connect.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            manager.connect("127.0.0.1", server.localPort, "ann", "movie night", "")
            server.accept().use { peer ->
                peer.soTimeout = 10_000
                val input = peer.getInputStream().bufferedReader()
                val output = peer.getOutputStream().bufferedWriter()
                fun send(line: String) { output.write(line + "\r\n"); output.flush() }
                assertTrue(input.readLine().contains("\"Hello\""))
                send("""{"Hello":{"username":"ann","room":{"name":"movie night"},"version":"1.2.255"}}""")
                withTimeout(10_000) { manager.state.first { it.isConnected } }
                // The logged-in client asks for the room's users, and its pings carry the playing file's position.
                while (!input.readLine().contains("\"List\"")) Unit
                while (!input.readLine().contains("\"position\":42.0")) Unit
                send("""{"List":{"movie night":{"ann":{},"bob":{}}}}""")
                send("""{"State":{"playstate":{"position":12.0,"paused":false,"setBy":"bob"}}}""")
                // poll returns null after 10 s, which fails the comparison with false.
                assertEquals(false, resumed.poll(10, TimeUnit.SECONDS))
                assertEquals(listOf("ann", "bob"), manager.state.value.users)
                assertEquals("movie night", manager.state.value.room)
                // Leaving the room closes the connection: the peer reads its end.
                manager.disconnect(null)
                // readLine returns null only once the client has closed its end.
                while (input.readLine() != null) Unit
            }
        }
    }
}
