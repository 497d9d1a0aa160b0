/*
 * Helpers of TorrentStreamingEngine that turn a torrent source into a session and then stream one
 * file of it. createPreparedSession loads the metadata (through peers for a magnet, or from a
 * .torrent file or URL), lists the playable files by extension, and hands the session to
 * prepareMetadataState with every file ignored. configureStreaming later turns on only the chosen
 * file. A generation counter guards the steps: ensureCurrent throws a cancellation once a newer
 * request has replaced this one. A failure while preparing ends in cleanupTorrent, which stops the
 * session and deletes the cache folder.
 */
package com.torrivex.app.domain.torrent

import android.net.Uri
import android.webkit.MimeTypeMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.libtorrent4j.Priority
import org.libtorrent4j.SessionManager
import org.libtorrent4j.Sha1Hash
import org.libtorrent4j.TorrentHandle
import org.libtorrent4j.TorrentInfo
import org.libtorrent4j.swig.session_handle
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/** A torrent whose metadata is loaded and which waits for a file to be chosen. */
class PreparedSession(
    val id: String,
    val session: SessionManager,
    val handle: TorrentHandle,
    val info: TorrentInfo,
    val cacheDir: File,
    val durableSource: String,
    val infoHash: String,
    val torrentName: String,
    val playableFiles: List<TorrentFileItem>,
    val requestedFileIndex: Int?,
)

/** The stream being played: its session, proxy and the job that reports progress. */
class ActiveStream(
    val session: SessionManager,
    val handle: TorrentHandle,
    val proxy: TorrentProxyServer,
    val cacheDir: File,
    val progressJob: Job,
)

/** Trackers and web seeds to add to the torrent. */
class TorrentMetadataEndpoints(val trackers: List<String>, val webSeeds: List<String>)

/**
 * Lowercase extensions that make a file count as playable; all other files are left out of the
 * catalog.
 */
private val playableExtensions = setOf(
    "mkv", "mp4", "m4v", "webm", "avi", "mov", "wmv", "flv", "ts", "m2ts", "mpg", "mpeg", "ogv", "3gp",
    "mp3", "flac", "m4a", "aac", "ogg", "opus", "wav",
)

/**
 * Throwing CancellationException lets coroutine callers treat a replaced request as cancelled
 * rather than failed.
 */
internal fun TorrentStreamingEngine.ensureCurrent(expected: Long) {
    if (generation.get() != expected) throw CancellationException("A newer torrent request replaced this one")
}

/**
 * active is cleared first, so a second call finds nothing to clean up.
 */
internal fun TorrentStreamingEngine.cleanupActive() {
    val stream = active ?: return
    active = null
    // The progress job is cancelled and the proxy closed before the session is removed, so no
    // status poll or reader keeps working on a removed handle.
    stream.progressJob.cancel()
    stream.proxy.close()
    cleanupTorrent(stream.session, stream.handle, stream.cacheDir)
}

internal fun cleanupTorrent(session: SessionManager, handle: TorrentHandle?, cacheDir: File) {
    try {
        // delete_files also removes the downloaded data. A null or invalid handle is skipped, and
        // the session is still stopped.
        if (handle != null && handle.isValid) session.remove(handle, session_handle.delete_files)
        session.stop()
    } catch (e: Throwable) {
        // The session is gone either way; the cache folder is removed below.
    }
    cacheDir.deleteRecursively()
}

/**
 * Control characters and slashes become spaces; a null or blank result falls back to the hex hash.
 */
internal fun torrentSafeDisplayName(name: String?, hashHex: String): String =
    name?.replace(Regex("[\\u0000-\\u001f/\\\\]"), " ")?.trim()?.takeIf { it.isNotEmpty() } ?: hashHex

/**
 * The name, trackers and web seeds are URI-encoded; the hash is inserted as given.
 */
internal fun buildMagnetUri(hashHex: String, trackers: List<String>, displayName: String, webSeeds: List<String>): String =
    buildString {
        append("magnet:?xt=urn:btih:").append(hashHex).append("&dn=").append(Uri.encode(displayName))
        trackers.forEach { append("&tr=").append(Uri.encode(it)) }
        webSeeds.forEach { append("&ws=").append(Uri.encode(it)) }
    }

/** The file at [relativePath] inside [cacheDir]; a path that leads out of it is refused. */
internal fun safeCacheFile(cacheDir: File, relativePath: String): File {
    // Both paths are made canonical so that '..' and symlinks are resolved before the check.
    // '../x' resolves outside root and throws, and root itself also fails because the separator is
    // required.
    val root = cacheDir.canonicalFile
    val file = File(root, relativePath).canonicalFile
    if (!file.path.startsWith(root.path + File.separator)) throw TorrentStreamException("Unsafe file path in torrent.", null)
    return file
}

internal suspend fun TorrentStreamingEngine.waitForHandle(
    manager: SessionManager,
    infoHash: Sha1Hash,
    startGeneration: Long,
    preparedRef: AtomicReference<TorrentStreamingEngine.PreparedTorrent?>,
): TorrentHandle {
    // 300 tries, 100 ms apart (about 30 s); each try first checks that the request is still
    // current.
    repeat(300) {
        ensureCurrent(startGeneration)
        manager.find(infoHash)?.takeIf { it.isValid }?.let { return it }
        delay(100)
    }
    throw TorrentStreamException("The torrent could not be added.", null)
}

internal suspend fun TorrentStreamingEngine.createPreparedSession(source: String, fileIndex: Int?, startGeneration: Long): PreparedSession {
    val normalized = normalizeTorrentSource(source) ?: throw TorrentStreamException("This is not a torrent or magnet link.", null)
    val magnet = parseMagnet(normalized)
    // A magnet gets a folder named after its info hash; a .torrent source gets a random one.
    val cacheDir = File(System.getProperty("java.io.tmpdir") ?: "/tmp", "torrent-stream/" + (magnet?.infoHash ?: UUID.randomUUID().toString()))
    cacheDir.mkdirs()
    val manager = SessionManager()
    try {
        manager.start()
        val bytes = if (magnet != null) {
            // The timeout passed to fetchMagnet is 60; a null result means no metadata arrived.
            manager.fetchMagnet(normalized, 60, cacheDir) ?: throw TorrentStreamException("No peers sent the torrent metadata.", null)
        } else {
            readTorrentFile(normalized)
        }
        val info = TorrentInfo(bytes)
        // Checked after the slow fetch, so a replaced request stops before its handle is prepared.
        ensureCurrent(startGeneration)
        val hashHex = info.infoHash().toHex()
        // Trackers come from the magnet and the .torrent's announce lists, without duplicates; web
        // seeds come only from the magnet.
        val endpoints = TorrentMetadataEndpoints(
            ((magnet?.trackers ?: emptyList()) + announceUrls(bytes)).distinct(),
            magnet?.webSeeds ?: emptyList(),
        )
        val files = info.files()
        // Indexes keep the torrent's own numbering, so they match the priority arrays built later.
        val playable = (0 until files.numFiles()).mapNotNull { index ->
            val name = files.fileName(index)
            val extension = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
            if (extension !in playableExtensions) return@mapNotNull null
            // Extensions the platform does not know fall back to video/<ext>.
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "video/$extension"
            TorrentFileItem(index, name, files.filePath(index), files.fileSize(index), mime)
        }
        if (playable.isEmpty()) throw TorrentStreamException("The torrent holds no playable file.", null)
        // Nothing is fetched until a file is chosen.
        val priorities = Array(files.numFiles()) { Priority.IGNORE }
        val prepared = prepareMetadataState(AtomicReference(), manager, info, cacheDir, priorities, startGeneration, endpoints, hashHex, fileIndex)
        return PreparedSession(
            UUID.randomUUID().toString(), manager, prepared.handle, info, cacheDir, prepared.magnetUri, hashHex,
            TorrentStreamingEngine.safeDisplayName(info.name(), hashHex), playable, fileIndex,
        )
    } catch (e: Throwable) {
        // No handle is passed here, so nothing is removed by handle: the session is stopped, the
        // cache deleted, and the error rethrown unchanged.
        cleanupTorrent(manager, null, cacheDir)
        throw e
    }
}

/** The tracker URLs of a .torrent file's `announce` and `announce-list` (the bencoded strings before `info`). */
internal fun announceUrls(torrent: ByteArray): List<String> {
    // ISO-8859-1 keeps one char per byte, so bencoded lengths count chars exactly. Only the text
    // before the info dictionary is searched.
    val head = String(torrent, Charsets.ISO_8859_1).substringBefore("4:infod")
    // A bencoded length followed by a URL scheme marks a tracker string.
    val pattern = Regex("""(\d+):((?:udp|https?|wss?)://)""")
    val urls = mutableListOf<String>()
    var match = pattern.find(head)
    while (match != null) {
        val start = match.groups[2]!!.range.first
        val end = minOf(head.length, start + match.groupValues[1].toInt())
        urls += head.substring(start, end)
        match = pattern.find(head, end)
    }
    return urls.distinct()
}

private fun readTorrentFile(source: String): ByteArray {
    val uri = Uri.parse(source)
    return when (uri.scheme) {
        "http", "https" -> URL(source).openConnection().apply {
            connectTimeout = 60_000
            readTimeout = 60_000
        }.getInputStream().use { it.readBytes() }
        "file" -> File(uri.path ?: source).readBytes()
        else -> File(source).readBytes()
    }
}

/** Downloads only [selected], in order, with its first and last pieces asked for first. */
internal fun TorrentStreamingEngine.configureStreaming(handle: TorrentHandle, info: TorrentInfo, selected: TorrentFileItem) {
    val files = info.files()
    // Only the selected file is downloaded; these priorities replace any earlier choice.
    handle.prioritizeFiles(Array(files.numFiles()) { if (it == selected.index) Priority.TOP_PRIORITY else Priority.IGNORE })
    val pieceLength = info.pieceLength()
    // Gives the first and last piece of the file. Example: offset 5 000 000, size 3 000 000, piece
    // length 1 048 576 → pieces 4 to 7.
    val first = (files.fileOffset(selected.index) / pieceLength).toInt()
    val last = ((files.fileOffset(selected.index) + selected.size - 1) / pieceLength).toInt()
    // Deadlines of 200 to 1000 ms go to up to five opening pieces. The last piece gets 1000 ms, so
    // a player that reads the file's end early need not wait for the whole download.
    for (piece in first..minOf(first + 4, last)) handle.setPieceDeadline(piece, (piece - first + 1) * 200)
    handle.setPieceDeadline(last, 1000)
}

/**
 * Runs until a newer request changes the generation or the handle turns invalid. Each pass
 * publishes a Streaming state and then waits 1 s; bufferProgress and totalProgress both take
 * status.progress().
 */
internal suspend fun TorrentStreamingEngine.monitorStreamProgress(startGeneration: Long, handle: TorrentHandle, result: TorrentStreamResult) {
    val file = result.selectedFile
    while (generation.get() == startGeneration && handle.isValid) {
        val status = handle.status()
        _state.value = TorrentStreamingState.Streaming(
            localUrl = result.localUrl,
            selectedFileIndex = file.index,
            fileName = file.name,
            fileSize = file.size,
            downloadSpeed = status.downloadPayloadRate().toLong(),
            uploadSpeed = status.uploadPayloadRate().toLong(),
            peers = status.numPeers(),
            seeds = status.numSeeds(),
            bufferProgress = status.progress(),
            totalProgress = status.progress(),
            downloadedBytes = status.totalDone(),
        )
        delay(1000)
    }
}
