/*
 * Adds a parsed torrent to the libtorrent session for sequential download, waits for its handle,
 * attaches the supplied trackers and web seeds, and returns the handle with a rebuilt magnet link
 * as a PreparedTorrent.
 */
package com.torrivex.app.domain.torrent

import java.io.File
import java.util.concurrent.atomic.AtomicReference

import org.libtorrent4j.AnnounceEntry
import org.libtorrent4j.Priority
import org.libtorrent4j.SessionManager
import org.libtorrent4j.TorrentFlags
import org.libtorrent4j.TorrentInfo

internal suspend fun TorrentStreamingEngine.prepareMetadataState(
    preparedRef: AtomicReference<TorrentStreamingEngine.PreparedTorrent?>,
    manager: SessionManager,
    info: TorrentInfo,
    cacheDir: File,
    filePriorities: Array<Priority>,
    startGeneration: Long,
    endpoints: TorrentMetadataEndpoints,
    hashHex: String,
    requestedFileIndex: Int?
): TorrentStreamingEngine.PreparedTorrent {
    // Adds the torrent for sequential download, or only re-prioritizes its files
    // when the session already holds it.
    manager.download(info, cacheDir, null, filePriorities, null, TorrentFlags.SEQUENTIAL_DOWNLOAD)

    // Suspends until waitForHandle yields the session's handle for this info hash, because
    // trackers and seeds can only be attached to an existing handle.
    val torrentHandle =
        waitForHandle(manager, info.infoHash(), startGeneration, preparedRef)
    endpoints.trackers.forEach { tracker ->
        torrentHandle.addTracker(AnnounceEntry(tracker))
    }
    endpoints.webSeeds.forEach { urlSeed ->
        torrentHandle.addUrlSeed(urlSeed)
    }
    // Forces a reannounce only when trackers were added, so they are contacted now instead of at
    // the next scheduled announce.
    if (endpoints.trackers.isNotEmpty()) {
        torrentHandle.forceReannounce()
    }

    // Private torrents get no DHT or peer-exchange peers, so without a tracker none can be found;
    // note the torrent is already in the session when this throws.
    if (info.swig().priv() && endpoints.trackers.isEmpty()) {
        throw TorrentStreamException(
            "Private torrent metadata does not contain a supported tracker.",
            null
        )
    }

    val magnetUri = buildMagnetUri(
        hashHex,
        endpoints.trackers,
        TorrentStreamingEngine.safeDisplayName(info.name(), hashHex),
        endpoints.webSeeds
    )

    return TorrentStreamingEngine.PreparedTorrent(
        torrentHandle,
        info,
        requestedFileIndex,
        magnetUri,
        hashHex
    )
}
