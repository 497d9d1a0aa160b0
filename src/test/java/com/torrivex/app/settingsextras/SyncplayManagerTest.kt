/*
 * Runs SyncplayManager against a plain ServerSocket on a free local port that stands in for the
 * server. connect is called before accept, and the first line the client writes is parsed as JSON;
 * its Hello object's username, room name and password are then checked. disconnect is called
 * afterwards, and the saved credentials are read back.
 */
package com.torrivex.app.settingsextras

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.domain.syncplay.SyncplayManager
import java.net.ServerSocket
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Syncplay: joining a room sends the Hello the server expects and remembers the credentials. */
@RunWith(RobolectricTestRunner::class)
class SyncplayManagerTest {
    @Test
    fun connectSendsHelloWithHashedPassword() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val manager = SyncplayManager(context, Json)
        // Port 0 lets the system pick a free port; use closes the socket when the block ends.
        ServerSocket(0).use { server ->
            manager.connect("localhost", server.localPort, "ann", "movie night", "secret")
            // Only one line is read, so the Hello must be written as a newline-terminated JSON
            // object.
            val line = server.accept().use { it.getInputStream().bufferedReader().readLine() }
            val hello = Json.parseToJsonElement(line).jsonObject["Hello"]!!.jsonObject
            assertEquals("ann", hello["username"]!!.jsonPrimitive.content)
            assertEquals("movie night", hello["room"]!!.jsonObject["name"]!!.jsonPrimitive.content)
            // The password is sent as a fixed digest string, never as the text typed.
            assertEquals("5eb65d433a752f20d1da4eb86c784c8a", hello["password"]!!.jsonPrimitive.content)
        }
        // The credentials are checked after disconnect; host, username and room are compared, and
        // the password is left out of the comparison.
        manager.disconnect(null)
        val saved = manager.credentialsStore.load()
        assertEquals(listOf("localhost", "ann", "movie night"), listOf(saved.host, saved.username, saved.room))
    }
}
