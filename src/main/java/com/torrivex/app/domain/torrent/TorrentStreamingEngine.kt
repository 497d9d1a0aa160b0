/*
 * Runs one torrent stream at a time, from preparing a torrent's file list to serving a chosen file
 * through a local proxy. prepareAllFiles, stream and stopStream each take a fresh generation
 * number first; the first two then do all their work under one mutex, tearing down whatever is
 * active before building something new. stream either adopts the prepared session whose id matches
 * the request or creates a fresh one, picks a file, maps it to a piece range, starts the proxy and
 * launches a progress monitor in the app scope. Progress is published through _state, and a call
 * that a newer one has overtaken never overwrites the state when it fails.
 */
package com.torrivex.app.domain.torrent

import android.util.Log
import com.torrivex.app.domain.torrent.TorrentProxyServer.Target
import com.torrivex.app.domain.torrent.TorrentStreamingState.Error
import com.torrivex.app.domain.torrent.TorrentStreamingState.Idle
import com.torrivex.app.domain.torrent.TorrentStreamingState.Streaming
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import org.libtorrent4j.SessionManager
import org.libtorrent4j.TorrentHandle
import org.libtorrent4j.TorrentInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

public class TorrentStreamingEngine(
    private val appScope: CoroutineScope,
) {
    /**
     * Progress jobs are launched here, in the app scope, so they outlive the coroutine that called
     * stream.
     */
    private val scope: CoroutineScope
        get() = appScope

    internal val _state = MutableStateFlow<TorrentStreamingState>(Idle)

    internal val lifecycleMutex = Mutex()
    /**
     * Incremented before the mutex is taken, so a newer request is already visible to an older
     * call that holds the lock when that call reaches its ensureCurrent checkpoints.
     */
    internal val generation = AtomicLong(0)
    /**
     * At most one prepared session is held; it waits here until stream claims it by id or a later
     * call discards it.
     */
    internal var prepared: PreparedSession? = null
    internal var active: ActiveStream? = null

    public suspend fun prepareAllFiles(
        source: String,
    ): TorrentCatalog = withContext(Dispatchers.IO) {
        val newGeneration = generation.incrementAndGet()
        lifecycleMutex.withLock {
            cleanupActive()
            // The field is cleared before cleanup so the torn-down session is no longer reachable
            // from the engine.
            prepared?.let {
                prepared = null
                cleanup(it.session, it.handle, it.cacheDir)
            }
            ensureCurrent(newGeneration)
            val preparedSession = createPreparedSession(source, null, newGeneration)
            prepared = preparedSession
            _state.value = Idle
            TorrentCatalog(
                preparationId = preparedSession.id,
                source = preparedSession.durableSource,
                infoHash = preparedSession.infoHash,
                torrentName = preparedSession.torrentName,
                files = preparedSession.playableFiles,
            )
        }
    }

    public suspend fun stream(request: TorrentStreamRequest): TorrentStreamResult = withContext(Dispatchers.IO) {
        val newGeneration = generation.incrementAndGet()
        lifecycleMutex.withLock {
            cleanupActive()
            ensureCurrent(newGeneration)
            var session: PreparedSession? = null
            var proxy: TorrentProxyServer? = null
            try {
                // Reuse happens only when the request carries the id of the session currently
                // held; a null or stale id falls through to building a new session.
                session = request.preparationId?.let { id ->
                    prepared?.takeIf { candidate -> candidate.id == id }
                }
                if (session == null) {
                    prepared?.let { stale ->
                        prepared = null
                        cleanup(stale.session, stale.handle, stale.cacheDir)
                    }
                    session = createPreparedSession(request.source, request.fileIndex, newGeneration)
                } else {
                    // Ownership moves to the local variable, so a later call cannot clean up the
                    // session that this stream is about to use.
                    prepared = null
                }

                ensureCurrent(newGeneration)
                // Without an explicit index the torrent must contain exactly one playable file.
                val requestedFileIndex = request.fileIndex ?: session.requestedFileIndex
                // An explicit index must match one of the playable files, otherwise the start
                // fails with a user-facing message.
                val selected = if (requestedFileIndex != null) {
                    session.playableFiles.firstOrNull { file -> file.index == requestedFileIndex }
                        ?: throw TorrentStreamException("The selected torrent file is not playable.", null)
                } else {
                    if (session.playableFiles.size != 1) {
                        throw TorrentStreamException("Choose an episode or movie before starting this torrent.", null)
                    }
                    session.playableFiles.single()
                }
                configureStreaming(session.handle, session.info, selected)

                ensureCurrent(newGeneration)
                val fileStart = session.info.files().fileOffset(selected.index)
                val pieceLength = session.info.pieceLength()
                // Worked example: a file starting at byte 5,000,000 with 1,048,576-byte pieces and
                // size 3,000,000 gives firstPiece 4 and last byte 7,999,999, so lastPiece 7; the
                // minus one keeps a file that ends exactly on a piece boundary from claiming the
                // next piece.
                val firstPiece = (fileStart / pieceLength).toInt()
                val lastPiece = ((fileStart + selected.size - 1) / pieceLength).toInt()
                val target = Target(
                    session = session.handle,
                    cacheFile = safeCacheFile(session.cacheDir, selected.path),
                    start = fileStart,
                    length = selected.size,
                    pieceLength = pieceLength,
                    firstPiece = firstPiece,
                    lastPiece = lastPiece,
                    mimeType = selected.mimeType,
                )
                // The proxy is started before the result is built because the local URL handed to
                // the player is read from it.
                proxy = TorrentProxyServer(target).also { server -> server.start(daemon = true) }
                val result = TorrentStreamResult(
                    localUrl = proxy.serverUrl,
                    selectedFile = selected,
                    source = session.durableSource,
                    infoHash = session.infoHash,
                    torrentName = session.torrentName,
                    playableFiles = session.playableFiles,
                )
                val handle = session.handle
                // The monitor receives this call's generation together with the result it reports
                // on.
                val progressJob = scope.launch {
                    monitorStreamProgress(newGeneration, handle, result)
                }
                active = ActiveStream(
                    session = session.session,
                    handle = session.handle,
                    proxy = proxy,
                    cacheDir = session.cacheDir,
                    progressJob = progressJob,
                )
                // Both locals are cleared once active owns them, so the catch blocks below cannot
                // close a proxy or session that is now in use.
                proxy = null
                session = null
                // All transfer counters start at zero when the stream is published.
                _state.value = Streaming(
                    localUrl = result.localUrl,
                    selectedFileIndex = selected.index,
                    fileName = selected.name,
                    fileSize = selected.size, downloadSpeed = 0, uploadSpeed = 0, peers = 0, seeds = 0, bufferProgress = 0f, totalProgress = 0f, downloadedBytes = 0,
                )
                result
            } catch (error: CancellationException) {
                proxy?.close()
                session?.let { value ->
                    cleanup(value.session, value.handle, value.cacheDir)
                }
                if (generation.get() == newGeneration) {
                    _state.value = Idle
                }
                throw error
            } catch (error: Throwable) {
                proxy?.close()
                session?.let { value ->
                    cleanup(value.session, value.handle, value.cacheDir)
                }
                // Other errors are wrapped in a generic message, with the original kept as the
                // cause.
                val failure = error as? TorrentStreamException
                    ?: TorrentStreamException("Couldn't start torrent streaming.", error)
                // A LinkageError is logged with its stack trace; any other error logs only its
                // class name.
                if (error is LinkageError) {
                    Log.e("TorrentStreamingEngine", "Torrent native runtime is unavailable", error)
                } else {
                    Log.e("TorrentStreamingEngine", "Torrent start failed (${error::class.java.simpleName})")
                }
                if (generation.get() == newGeneration) {
                    _state.value = Error(failure.message.orEmpty())
                }
                throw failure
            }
        }
    }

    class PreparedTorrent(val handle: TorrentHandle, val info: TorrentInfo, val requestedFileIndex: Int?, val magnetUri: String, val infoHash: String)

    /**
     * Same as stream.
     */
    public suspend fun startStream(request: TorrentStreamRequest): TorrentStreamResult = stream(request)

    /**
     * Taking a new generation before stopping means any start already in flight is treated as
     * outdated.
     */
    public suspend fun stopStream() = stopStreamState(generation.incrementAndGet())

    companion object {
        fun cleanup(session: SessionManager, handle: TorrentHandle?, cacheDir: File) = cleanupTorrent(session, handle, cacheDir)

        fun safeDisplayName(name: String?, hashHex: String): String = torrentSafeDisplayName(name, hashHex)
    }
}
