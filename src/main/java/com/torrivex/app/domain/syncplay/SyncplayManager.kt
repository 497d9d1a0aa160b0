/*
 * Keeps a Syncplay room session. connect saves the credentials, opens a TCP socket in a background
 * read job, sends a Hello, then feeds each decoded line to the collector from messageHandler until
 * the stream ends. All outgoing lines go through send, which holds writeLock so that lines from
 * the ping loop, player updates and file announcements never interleave; it drops them when there
 * is no client. lastLocalPlaybackState is shared state: updatePlayerState and pingLoop write it,
 * and sendState reads it. pingLoop runs only while loggedIn is true. disconnect cancels the ping
 * and read jobs, closes the socket and clears the user list.
 */
package com.torrivex.app.domain.syncplay

import android.content.Context
import android.content.SharedPreferences
import java.io.BufferedReader
import java.net.InetSocketAddress
import java.net.Socket
import org.snakeyaml.engine.v2.api.LoadSettingsMerged
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Client of a Syncplay server (JSON lines over TCP): joins a room, keeps pause state and position
 * in step with the other users, and hands remote pauses and seeks to [onRemotePause] / [onRemoteSeek].
 * Incoming lines are handled by MergedFlowCollector's Syncplay branch.
 */
class SyncplayManager(context: Context, json: Json) {
    /**
     * A copy of the caller's Json configuration that also skips keys the protocol classes don't
     * declare, so server lines with extra fields still decode.
     */
    private val json = Json(from = json) { ignoreUnknownKeys = true }
    /** Host, port, user, room and password of the last connection (the field name is the callers'). */
    class CredentialsStore(@JvmField val zza: SharedPreferences) {
        data class Credentials(val host: String, val port: Int, val username: String, val room: String, val password: String)

        /**
         * Missing keys load as empty strings and port 8999; the `?: ""` covers a stored null.
         */
        fun load() = Credentials(
            zza.getString("host", "") ?: "", zza.getInt("port", 8999), zza.getString("username", "") ?: "",
            zza.getString("room", "") ?: "", zza.getString("password", "") ?: "",
        )

        /**
         * apply() writes to disk asynchronously, but load() in this process sees the new values at
         * once.
         */
        fun save(c: Credentials) = zza.edit().putString("host", c.host).putInt("port", c.port)
            .putString("username", c.username).putString("room", c.room).putString("password", c.password).apply()
    }

    /** The file the player has open, announced to the room. */
    data class FileInfo(val name: String, val duration: Double, val size: Long)

    /**
     * SupervisorJob keeps one failed child, such as a send or the read loop, from cancelling the
     * others; all socket work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val _state = MutableStateFlow(SyncplayState())
    val state: StateFlow<SyncplayState> = _state
    val credentialsStore = CredentialsStore(context.getSharedPreferences("syncplay", Context.MODE_PRIVATE))

    var loggedIn = false
    var pingJob: Job? = null
    var readJob: Job? = null
    var backgroundDisconnectJob: Job? = null
    /**
     * Counters for the protocol's ignoringOnTheFly field. updatePlayerState raises the client
     * count once per local change. sendState reports each count while it is above zero and then
     * resets only the server count.
     */
    var serverIgnoringOnTheFly = 0
    var clientIgnoringOnTheFly = 0
    /**
     * Timing values echoed back in each ping; sendState sends lastServerLatencyCalculation and
     * lastClientRtt.
     */
    var lastServerLatencyCalculation = 0.0
    var lastClientRtt = 0.0
    var averagedClientRtt = 0.0
    var lastForwardDelay = 0.0
    /**
     * Starts at position 0 and paused, so a first updatePlayerState with paused=false counts as a
     * change.
     */
    var lastLocalPlaybackState = SyncplayPlaybackState(0.0, true)
    var onRemotePause: ((Boolean) -> Unit)? = null
    var onRemoteSeek: ((Double) -> Unit)? = null
    /** The playing file's live position and pause flag; each ping reports its position. */
    var playbackStateProvider: (() -> SyncplayPlaybackState)? = null
    private var fileInfo: FileInfo? = null
    /** The connection (LoadSettingsMerged: json, socket, writer, reader): it sends the lines and closes. */
    private var client: LoadSettingsMerged? = null
    /**
     * Serializes writes to the socket's writer across coroutines.
     */
    private val writeLock = Mutex()

    /**
     * Tears down any earlier session first, so only one socket and read job exist at a time.
     */
    fun connect(host: String, port: Int, username: String, room: String, password: String) {
        disconnect(null)
        credentialsStore.save(CredentialsStore.Credentials(host, port, username, room, password))
        _state.value = SyncplayState(isConnecting = true, room = room, username = username)
        readJob = scope.launch {
            try {
                // The connect timeout is 10 000 ms. A disconnect during that wait cancels the job,
                // and the isActive check then closes the new socket instead of using it.
                val s = Socket().also { it.connect(InetSocketAddress(host, port), 10_000) }
                if (!isActive) { s.close(); return@launch }
                val reader: BufferedReader = s.getInputStream().bufferedReader()
                // client is set before the Hello, so send finds a connection to write to.
                client = LoadSettingsMerged(json, s, s.getOutputStream().bufferedWriter(), reader, null, null, null)
                // The password goes out as its lowercase hex MD5 digest; an empty password sends
                // null.
                send(SyncplayMessage(hello = SyncplayMessage.Hello(
                    username = username,
                    room = SyncplayMessage.Room(room),
                    password = if (password.isNotEmpty()) md5(password) else null,
                    version = "1.2.255",
                    realversion = "1.7.0",
                )))
                // Lines are decoded and emitted one after another on this coroutine, so the
                // handler sees messages in arrival order.
                val collector = messageHandler()
                while (true) {
                    // readLine returns null when the server closes the stream. The loop then
                    // exits, and disconnect(null) resets the state without an error.
                    val line = reader.readLine() ?: break
                    if (line.isBlank()) continue
                    // A line that is not valid Syncplay JSON throws here. The catch below then
                    // ends the session and shows the parse message as the error.
                    collector.emit(json.decodeFromString(SyncplayMessage.serializer(), line))
                }
                disconnect(null)
            } catch (e: Exception) {
                // A socket closed by disconnect() ends the read without an error of its own
                if (!isActive) return@launch
                // Records the exception message and closes the socket.
                _state.value = _state.value.copy(isConnecting = false, isConnected = false, error = e.message)
                closeSocket()
            }
        }
    }

    /**
     * reason becomes the state's error; null clears any earlier error. room and username stay as
     * they were.
     */
    fun disconnect(reason: String?) {
        pingJob?.cancel()
        pingJob = null
        readJob?.cancel()
        readJob = null
        closeSocket()
        loggedIn = false
        _state.value = _state.value.copy(isConnecting = false, isConnected = false, users = emptyList(), error = reason)
    }

    /** Sends a ping with the local playstate every second while logged in. */
    suspend fun pingLoop() {
        while (loggedIn) {
            // The position comes from playbackStateProvider when one is set; the paused flag stays
            // the one last stored by updatePlayerState.
            playbackStateProvider?.invoke()?.let { lastLocalPlaybackState = lastLocalPlaybackState.copy(position = it.position) }
            sendState(doSeek = null)
            delay(1000)
        }
    }

    /**
     * An empty List part asks the server for the room's users.
     */
    suspend fun requestList() = send(SyncplayMessage(list = emptyMap()))

    /** The local player paused, resumed or seeked: tell the room. */
    fun updatePlayerState(position: Double, paused: Boolean, doSeek: Boolean) {
        // A change is a flip of the pause flag or an explicit seek. A position that only advanced
        // is not sent here, because the ping loop carries it. Example: paused true→true with
        // doSeek=false is stored but not sent.
        val changed = paused != lastLocalPlaybackState.paused || doSeek
        lastLocalPlaybackState = SyncplayPlaybackState(position, paused)
        // The state is stored even when logged out, so the next ping after login reports it.
        if (!loggedIn || !changed) return
        // Each change that is sent raises the client count, and sendState reports it in every
        // state message while it is above zero.
        clientIgnoringOnTheFly += 1
        scope.launch { sendState(doSeek) }
    }

    fun updateFileInfo(info: FileInfo?) {
        // The info is kept even when it is null or the user is logged out; it is only announced
        // when both are set.
        fileInfo = info
        if (info == null || !loggedIn) return
        scope.launch {
            send(SyncplayMessage(set = SyncplayMessage.SetPart(file = SyncplayMessage.File(info.name, info.duration, info.size))))
        }
    }

    /**
     * ignoringOnTheFly is null when both counts are zero. clientLatencyCalculation is the
     * wall-clock time in seconds, e.g. 12 345 ms → 12.345.
     */
    private suspend fun sendState(doSeek: Boolean?) {
        val local = lastLocalPlaybackState
        val ignoring = buildMap {
            if (serverIgnoringOnTheFly > 0) put("server", serverIgnoringOnTheFly)
            if (clientIgnoringOnTheFly > 0) put("client", clientIgnoringOnTheFly)
        }
        send(SyncplayMessage(state = SyncplayMessage.StatePart(
            playstate = SyncplayMessage.Playstate(local.position, local.paused, doSeek),
            ping = SyncplayMessage.Ping(
                latencyCalculation = lastServerLatencyCalculation,
                clientLatencyCalculation = System.currentTimeMillis() / 1000.0,
                clientRtt = lastClientRtt,
            ),
            ignoringOnTheFly = ignoring.ifEmpty { null },
        )))
        // The server count is cleared after it has been reported in one message; the client count
        // is not reset here.
        serverIgnoringOnTheFly = 0
    }

    /**
     * With no client (not yet connected, or closed), the message is dropped. A write failure only
     * records the error and leaves the connection in place.
     */
    private suspend fun send(message: SyncplayMessage) = writeLock.withLock {
        val c = client ?: return@withLock
        try {
            c.sendMessage(message)
        } catch (e: Exception) {
            _state.value = _state.value.copy(error = e.message)
        }
    }

    private fun closeSocket() {
        client?.disconnect()
        client = null
    }

    /** MergedFlowCollector's Syncplay branch (id 5), found by name: that merged class also holds screens' collectors. */
    @Suppress("UNCHECKED_CAST")
    private fun messageHandler() = Class.forName("androidx.compose.material3.MergedFlowCollector")
        .getConstructor(Int::class.javaPrimitiveType, Any::class.java).newInstance(5, this) as FlowCollector<SyncplayMessage>

    /**
     * Lowercase hex digest of the text's UTF-8 bytes, two digits per byte.
     */
    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
