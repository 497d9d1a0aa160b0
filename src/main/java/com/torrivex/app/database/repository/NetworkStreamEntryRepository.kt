/*
 * Builds NetworkStreamEntryEntity rows for plain links and torrent files, stamps them with the
 * current time and hands them to NetworkStreamEntryDao_Impl. A plain link uses its URL as
 * stableKey, so saving the same link again updates the same row. A torrent file uses a key built
 * from the info hash and the file index.
 */
package com.torrivex.app.database.repository

import com.torrivex.app.database.dao.NetworkStreamEntryDao_Impl
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.database.entities.NetworkStreamEntryType

/** Remembers played links (the recent list, trimmed to [capacity]) and the files of played torrents. */
class NetworkStreamEntryRepository(
    private val dao: NetworkStreamEntryDao_Impl,
    private val capacity: Int = 50,
) {
    /** One playable file of a torrent, as the catalog stores it. */
    data class TorrentFile(val index: Int, val path: String, val name: String, val sizeBytes: Long)

    suspend fun saveNormalEntry(url: String, name: String = url.substringAfterLast('/').ifBlank { url }) {
        // capacity is passed along so the DAO can trim the recent list in the same call.
        dao.upsertNormalAndTrim(
            NetworkStreamEntryEntity(
                stableKey = url,
                entryType = NetworkStreamEntryType.NORMAL,
                canonicalSourceUri = url,
                fileName = name,
                updatedAt = System.currentTimeMillis(),
            ),
            capacity,
        )
    }

    /** Replaces the stored files of torrent [infoHash] with [files]. */
    suspend fun replaceTorrentFiles(source: String, infoHash: String, files: List<TorrentFile>) {
        // One timestamp is taken for the whole batch, so every file of the torrent gets the same
        // updatedAt.
        val now = System.currentTimeMillis()
        // Keys follow "torrent:<infoHash>:<index>", so hash abc with file index 2 gives
        // "torrent:abc:2".
        dao.replaceTorrentFiles(
            infoHash,
            files.mapTo(ArrayList()) { file ->
                NetworkStreamEntryEntity(
                    stableKey = "torrent:$infoHash:${file.index}",
                    entryType = NetworkStreamEntryType.TORRENT_FILE,
                    canonicalSourceUri = source,
                    infoHash = infoHash,
                    fileIndex = file.index,
                    filePath = file.path,
                    fileName = file.name,
                    fileSize = file.sizeBytes,
                    updatedAt = now,
                )
            },
        )
    }

    fun allEntries() = dao.getAllEntries()

    /**
     * Deletes by stableKey only; the other fields of the passed entries are ignored.
     */
    suspend fun delete(entries: List<NetworkStreamEntryEntity>) = dao.deleteByKeys(entries.map { it.stableKey })

    /** Moves the entry to the front of the recent list. */
    suspend fun markPlayed(stableKey: String) = dao.touch(stableKey, System.currentTimeMillis())

    suspend fun updateTorrentMetadata(infoHash: String, posterUrl: String?, backdropUrl: String?, overview: String?, releaseYear: String?, mediaType: String?) =
        dao.updateTorrentMetadata(infoHash, posterUrl, backdropUrl, overview, releaseYear, mediaType)
}
