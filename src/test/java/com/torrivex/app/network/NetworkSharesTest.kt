/*
 * Exercises NetworkRepository directly against a local WebDAV server from LocalShareServers, with
 * no UI. The repository is built with a fixed test cipher and the createNetworkClient factory over
 * a fresh database, and the tests read its activeClients map and connectionStatuses flow after
 * each call to see what it cached and reported. The last test puts a NetworkStreamingProxy on top
 * of that repository and checks a byte-range answer and the 404 after unregistering. Each instance
 * owns its own server, temporary folder and database, and close releases all three.
 */
package com.torrivex.app.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.data.network.client.createNetworkClient
import com.torrivex.app.data.network.credentials.NetworkCredentialCipher
import com.torrivex.app.data.network.proxy.NetworkStreamingProxy
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol
import com.torrivex.app.repository.NetworkRepository
import com.torrivex.app.repository.createClient
import com.torrivex.app.repository.updateConnection
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkSharesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A new database for each test instance, closed in close.
     */
    private val db = MpvRxDatabase.build(context)
    /**
     * Byte i holds the value i, so any range's content equals its own offsets.
     */
    private val video = ByteArray(64) { it.toByte() }
    private val work = java.nio.file.Files.createTempDirectory("dav").toFile()
    /**
     * The served root holds a "Sub Dir" folder and the 64-byte clip.mp4, which the listing test
     * expects.
     */
    private val server = java.io.File(work, "root").apply { java.io.File(this, "Sub Dir").mkdirs(); java.io.File(this, "clip.mp4").writeBytes(video) }
        .let { LocalShareServers.webDav(it, work) }
    /**
     * The cipher's key is supplied by a lambda here, so no Android keystore is needed.
     */
    private val repository = NetworkRepository(
        db.networkConnectionDao(),
        NetworkCredentialCipher { SecretKeySpec(ByteArray(16) { 7 }, "AES") },
        ::createNetworkClient,
    )

    /**
     * The port comes from the server started for this instance; a different password makes a share
     * whose login fails.
     */
    private fun share(password: String = "secret") = NetworkConnection(
        name = "NAS", protocol = NetworkProtocol.WEBDAV, host = "127.0.0.1", port = server.port,
        username = "user", password = password, path = "/",
    )

    /**
     * The server stops before the folder it serves is deleted.
     */
    @After
    fun close() {
        server.stop()
        work.deleteRecursively()
        db.close()
    }

    @Test
    fun savedPasswordIsEncryptedAndChangedSettingsDropTheOpenClient() = runBlocking {
        val id = repository.addConnection(share())
        val stored = repository.getConnectionById(id)!!
        // The stored password is replaced by a value with this prefix, and resolveCredential turns
        // it back into "secret".
        assertTrue(stored.password.startsWith("mpvrx-credential:v1:"))
        assertEquals("secret", repository.resolveCredential(stored).password)
        // A successful listing is what puts a client into activeClients.
        assertTrue(repository.listFiles(stored, "/").isSuccess)
        assertNotNull(repository.activeClients[id])

        // An empty password field keeps the stored one; a new port closes the cached client.
        repository.updateConnection(stored.copy(port = stored.port + 1, password = ""), false)
        assertNull(repository.activeClients[id])
        assertEquals(stored.password, repository.getConnectionById(id)!!.password)
        // Once the client is dropped, the connection is no longer reported as connected.
        assertFalse(repository.connectionStatuses.value[id]!!.isConnected)

        repository.deleteConnection(repository.getConnectionById(id)!!)
        assertTrue(repository.getAllConnections().first().isEmpty())
    }

    @Test
    fun browsingListsTheFolderAndAFailedLoginIsReported() = runBlocking {
        val id = repository.addConnection(share())
        // Sorted by name, so the check does not depend on the order the server lists entries in.
        val files = repository.listFiles(repository.getConnectionById(id)!!, "/").getOrThrow().sortedBy { it.name }
        assertEquals(listOf("Sub Dir" to true, "clip.mp4" to false), files.map { it.name to it.isDirectory })
        assertEquals("/clip.mp4", files[1].path)
        // The size is the 64 bytes written into clip.mp4.
        assertEquals(64L, files[1].size)
        assertTrue(repository.connectionStatuses.value[id]!!.isConnected)

        val badId = repository.addConnection(share(password = "wrong"))
        val result = repository.listFiles(repository.getConnectionById(badId)!!, "/")
        assertTrue(result.isFailure)
        // A failed login leaves no cached client behind, and its status carries the server's 401
        // in the error message.
        assertNull(repository.activeClients[badId])
        assertTrue(repository.connectionStatuses.value[badId]!!.errorMessage!!.contains("401"))
    }

    @Test
    fun createClientKeepsTheConnectedClientAndReportsAFailedLogin() = runBlocking {
        val id = repository.addConnection(share())
        assertTrue(repository.createClient(id).isSuccess)
        assertTrue(repository.hasConnectedClient(id))
        // The same failure reaches callers of createClient as a failed Result.
        assertTrue(repository.createClient(repository.addConnection(share(password = "wrong"))).isFailure)
    }

    @Test
    fun proxyServesARangeOfAShareFile() = runBlocking {
        val id = repository.addConnection(share())
        val proxy = NetworkStreamingProxy(repository = repository).apply { start(true) }
        try {
            // registerStream returns the URL the proxy serves the share file at.
            val url = proxy.registerStream(id, "/clip.mp4")
            val response = OkHttpClient().newCall(Request.Builder().url(url).header("Range", "bytes=10-19").build()).execute()
            response.use {
                assertEquals(206, it.code)
                // Bytes 10 through 19 are 10 bytes out of 64, and they hold the values 10 to 19.
                assertEquals("bytes 10-19/64", it.header("Content-Range"))
                assertArrayEquals(video.copyOfRange(10, 20), it.body.bytes())
            }
            // After unregistering, the same URL gets 404.
            proxy.unregisterStream(url)
            assertEquals(404, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code })
        } finally {
            proxy.stop()
        }
    }
}
