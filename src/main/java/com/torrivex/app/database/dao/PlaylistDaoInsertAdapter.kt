/*
 * Builds an SQLite insert statement for the table picked by the index and fills its placeholders
 * from the matching entity object, for twelve tables in all. createQuery picks the SQL text for
 * the index. bind is then called with a compiled statement and one entity; it casts the entity to
 * the type that index expects and binds fields in the exact column order of that SQL. The two when
 * blocks must therefore agree on the index, the table, and the number and order of placeholders.
 * Booleans become 1 or 0, enums are stored by their names, and nullable fields become SQL NULL.
 */
package com.torrivex.app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.torrivex.app.database.entities.DirectoryScanEntity
import com.torrivex.app.database.entities.DownloadItemEntity
import com.torrivex.app.database.entities.JellyfinServerEntity
import com.torrivex.app.database.entities.NavidromeServerEntity
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.database.entities.SecureMediaEntity
import com.torrivex.app.database.entities.VideoMetadataEntity
import com.torrivex.app.domain.network.NetworkConnection

// One insert adapter shared by every entity table; index selects the table.
class PlaylistDaoInsertAdapter(val index: Int) : EntityInsertAdapter<Any>() {
    // The second argument is not used.
    @Suppress("UNUSED_PARAMETER")
    constructor(index: Int, ignored: Any?) : this(index)

    /**
     * Any index outside 0 to 10 falls to the else branch, so 11, 12 or -1 all give the
     * video_metadata_cache insert. bind uses the same fallback, which keeps the two methods
     * paired.
     */
    override fun createQuery(): String = when (index) {
        // nullif(?, 0) writes NULL in place of an id of 0, so a PlaylistEntity with id 0 is stored
        // without that 0. A non-zero id that clashes with an existing key replaces that row under
        // OR REPLACE. The thirteen columns here match the thirteen binds in branch 0 of bind.
        0 -> """INSERT OR REPLACE INTO `PlaylistEntity` (`id`,`name`,`createdAt`,`updatedAt`,`m3uSourceUrl`,`isM3uPlaylist`,`userAgent`,`isAudio`,`isXtreamPlaylist`,`xtreamAccountKey`,`xtreamServerUrl`,`xtreamUsername`,`xtreamEncryptedPassword`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"""
        // There is no nullif here, so scanKey is bound exactly as given. OR REPLACE deletes any
        // row that clashes on a unique or primary key and then inserts this one, so the insert
        // refreshes a row rather than failing.
        1 -> """INSERT OR REPLACE INTO `directory_scan_index` (`scanKey`,`path`,`rootPath`,`fingerprint`,`isNoMediaRoot`,`videoCount`,`totalSize`,`totalDuration`,`lastModified`,`hasSubfolders`,`lastScanned`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"""
        // There are twenty-one columns. The id goes through nullif, so a download item with id 0
        // gets a NULL id, and the remaining twenty placeholders follow the binds in branch 2 one
        // for one.
        2 -> """INSERT OR REPLACE INTO `download_items` (`id`,`systemDownloadId`,`url`,`dirPath`,`fileName`,`stagingPath`,`status`,`progress`,`totalBytes`,`failureReason`,`timeQueued`,`source`,`title`,`posterUrl`,`sourceUrl`,`jellyfinServerId`,`jellyfinItemId`,`jellyfinSeriesName`,`seasonNumber`,`episodeNumber`,`isAudio`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"""
        // Seven columns, each bound from a non-null field in branch 3, with the same
        // id-of-0-to-NULL rule as the other nullif inserts.
        3 -> """INSERT OR REPLACE INTO `jellyfin_servers` (`id`,`name`,`serverUrl`,`userId`,`username`,`accessToken`,`lastConnected`) VALUES (nullif(?, 0),?,?,?,?,?,?)"""
        // Eight columns in the same order as branch 4; authMode is stored as text, not as a
        // number.
        4 -> """INSERT OR REPLACE INTO `navidrome_servers` (`id`,`name`,`serverUrl`,`username`,`password`,`token`,`authMode`,`lastConnected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"""
        // The protocol column receives the enum constant's name, so renaming a constant changes
        // the text that new rows store.
        5 -> """INSERT OR REPLACE INTO `network_connections` (`id`,`name`,`protocol`,`host`,`port`,`username`,`password`,`path`,`isAnonymous`,`lastConnected`,`autoConnect`,`useHttps`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"""
        // A plain INSERT uses SQLite's default ABORT conflict handling. Unlike most tables here,
        // an entry that clashes on a unique or primary key raises a constraint error instead of
        // replacing the row. stableKey is bound directly, with no nullif.
        6 -> """INSERT INTO `network_stream_entries` (`stableKey`,`entryType`,`canonicalSourceUri`,`infoHash`,`fileIndex`,`filePath`,`fileName`,`fileSize`,`updatedAt`,`posterUrl`,`backdropUrl`,`groupTitle`,`overview`,`releaseYear`,`mediaType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"""
        // Also a plain INSERT, and no id column is listed, so mediaTitle is the first placeholder
        // and a clash on a unique key aborts the insert.
        7 -> """INSERT INTO `PlaybackStateEntity` (`mediaTitle`,`lastPosition`,`playbackSpeed`,`videoZoom`,`sid`,`secondarySid`,`subDelay`,`subSpeed`,`aid`,`audioDelay`,`timeRemaining`,`externalSubtitles`,`hasBeenWatched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"""
        // There are sixteen columns. nullif turns an item id of 0 into NULL, while playlistId is
        // bound unchanged, so every item row carries the playlist id given to it.
        8 -> """INSERT OR REPLACE INTO `PlaylistItemEntity` (`id`,`playlistId`,`filePath`,`fileName`,`position`,`addedAt`,`lastPlayedAt`,`playCount`,`lastPosition`,`tvgId`,`tvgLogo`,`groupTitle`,`licenseType`,`licenseKey`,`userAgent`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"""
        // Here playlistId is nullable and is bound as NULL when absent, unlike in the playlist
        // item insert.
        9 -> """INSERT OR REPLACE INTO `RecentlyPlayedEntity` (`id`,`filePath`,`fileName`,`videoTitle`,`duration`,`fileSize`,`width`,`height`,`timestamp`,`launchSource`,`playlistId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"""
        // OR ABORT states the default explicitly: a secure_media row that clashes on a unique key
        // makes the statement fail and nothing is replaced, unlike the OR REPLACE tables.
        10 -> """INSERT OR ABORT INTO `secure_media` (`id`,`originalPath`,`secureFilePath`,`fileName`,`fileSize`,`mimeType`,`dateHidden`) VALUES (nullif(?, 0),?,?,?,?,?,?)"""
        else -> """INSERT OR REPLACE INTO `video_metadata_cache` (`path`,`size`,`dateModified`,`duration`,`width`,`height`,`fps`,`hasEmbeddedSubtitles`,`subtitleCodec`,`lastScanned`) VALUES (?,?,?,?,?,?,?,?,?,?)"""
    }
    /**
     * Placeholders are numbered from 1 in the order the columns appear in createQuery. Each branch
     * casts entity to one type, so passing a DirectoryScanEntity to an adapter with index 0 throws
     * ClassCastException before anything is bound. Each nullable string binds NULL instead of
     * text. Booleans become 1L or 0L, so for example isAudio true binds 1 at position 8.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any) { when (index) { 0 -> { val e = entity as PlaylistEntity; statement.bindLong(1, e.id.toLong()); statement.bindText(2, e.name); statement.bindLong(3, e.createdAt); statement.bindLong(4, e.updatedAt); if (e.m3uSourceUrl == null) statement.bindNull(5) else statement.bindText(5, e.m3uSourceUrl); statement.bindLong(6, if (e.isM3uPlaylist) 1L else 0L); if (e.userAgent == null) statement.bindNull(7) else statement.bindText(7, e.userAgent); statement.bindLong(8, if (e.isAudio) 1L else 0L); statement.bindLong(9, if (e.isXtreamPlaylist) 1L else 0L); if (e.xtreamAccountKey == null) statement.bindNull(10) else statement.bindText(10, e.xtreamAccountKey); if (e.xtreamServerUrl == null) statement.bindNull(11) else statement.bindText(11, e.xtreamServerUrl); if (e.xtreamUsername == null) statement.bindNull(12) else statement.bindText(12, e.xtreamUsername); if (e.xtreamEncryptedPassword == null) statement.bindNull(13) else statement.bindText(13, e.xtreamEncryptedPassword) }
        // Every field in this branch is non-null, so no bindNull appears. The Int videoCount is
        // widened to Long, and the two flags become 1 or 0.
        1 -> { val e = entity as DirectoryScanEntity; statement.bindText(1, e.scanKey); statement.bindText(2, e.path); statement.bindText(3, e.rootPath); statement.bindText(4, e.fingerprint); statement.bindLong(5, if (e.isNoMediaRoot) 1L else 0L); statement.bindLong(6, e.videoCount.toLong()); statement.bindLong(7, e.totalSize); statement.bindLong(8, e.totalDuration); statement.bindLong(9, e.lastModified); statement.bindLong(10, if (e.hasSubfolders) 1L else 0L); statement.bindLong(11, e.lastScanned) }
        // The nullable Int fields seasonNumber and episodeNumber are widened to Long only when
        // present, so a download with no season or episode binds NULL at 19 and 20 rather than 0.
        2 -> { val e = entity as DownloadItemEntity; statement.bindLong(1, e.id); statement.bindLong(2, e.systemDownloadId); statement.bindText(3, e.url); statement.bindText(4, e.dirPath); statement.bindText(5, e.fileName); if (e.stagingPath == null) statement.bindNull(6) else statement.bindText(6, e.stagingPath); statement.bindText(7, e.status); statement.bindLong(8, e.progress.toLong()); statement.bindLong(9, e.totalBytes); if (e.failureReason == null) statement.bindNull(10) else statement.bindText(10, e.failureReason); statement.bindLong(11, e.timeQueued); statement.bindText(12, e.source); statement.bindText(13, e.title); if (e.posterUrl == null) statement.bindNull(14) else statement.bindText(14, e.posterUrl); if (e.sourceUrl == null) statement.bindNull(15) else statement.bindText(15, e.sourceUrl); if (e.jellyfinServerId == null) statement.bindNull(16) else statement.bindText(16, e.jellyfinServerId); if (e.jellyfinItemId == null) statement.bindNull(17) else statement.bindText(17, e.jellyfinItemId); if (e.jellyfinSeriesName == null) statement.bindNull(18) else statement.bindText(18, e.jellyfinSeriesName); if (e.seasonNumber == null) statement.bindNull(19) else statement.bindLong(19, e.seasonNumber.toLong()); if (e.episodeNumber == null) statement.bindNull(20) else statement.bindLong(20, e.episodeNumber.toLong()); statement.bindLong(21, if (e.isAudio) 1L else 0L) }
        // All seven values are bound directly, with id first so the nullif in the query can turn
        // an id of 0 into NULL.
        3 -> { val e = entity as JellyfinServerEntity; statement.bindLong(1, e.id); statement.bindText(2, e.name); statement.bindText(3, e.serverUrl); statement.bindText(4, e.userId); statement.bindText(5, e.username); statement.bindText(6, e.accessToken); statement.bindLong(7, e.lastConnected) }
        // Eight binds follow the column list: token at 6, authMode at 7 and lastConnected at 8.
        4 -> { val e = entity as NavidromeServerEntity; statement.bindLong(1, e.id); statement.bindText(2, e.name); statement.bindText(3, e.serverUrl); statement.bindText(4, e.username); statement.bindText(5, e.password); statement.bindText(6, e.token); statement.bindText(7, e.authMode); statement.bindLong(8, e.lastConnected) }
        // The Int id and port are widened to Long, protocol is stored by its enum name, and the
        // three flags take positions 9, 11 and 12 as 1 or 0.
        5 -> { val e = entity as NetworkConnection; statement.bindLong(1, e.id.toLong()); statement.bindText(2, e.name); statement.bindText(3, e.protocol.name); statement.bindText(4, e.host); statement.bindLong(5, e.port.toLong()); statement.bindText(6, e.username); statement.bindText(7, e.password); statement.bindText(8, e.path); statement.bindLong(9, if (e.isAnonymous) 1L else 0L); statement.bindLong(10, e.lastConnected); statement.bindLong(11, if (e.autoConnect) 1L else 0L); statement.bindLong(12, if (e.useHttps) 1L else 0L) }
        // entryType is stored by its enum name. The nine nullable fields each bind NULL when
        // absent, the Int fileIndex is widened to Long only when present, and releaseYear is bound
        // as text.
        6 -> { val e = entity as NetworkStreamEntryEntity; statement.bindText(1, e.stableKey); statement.bindText(2, e.entryType.name); statement.bindText(3, e.canonicalSourceUri); if (e.infoHash == null) statement.bindNull(4) else statement.bindText(4, e.infoHash); if (e.fileIndex == null) statement.bindNull(5) else statement.bindLong(5, e.fileIndex.toLong()); if (e.filePath == null) statement.bindNull(6) else statement.bindText(6, e.filePath); statement.bindText(7, e.fileName); statement.bindLong(8, e.fileSize); statement.bindLong(9, e.updatedAt); if (e.posterUrl == null) statement.bindNull(10) else statement.bindText(10, e.posterUrl); if (e.backdropUrl == null) statement.bindNull(11) else statement.bindText(11, e.backdropUrl); if (e.groupTitle == null) statement.bindNull(12) else statement.bindText(12, e.groupTitle); if (e.overview == null) statement.bindNull(13) else statement.bindText(13, e.overview); if (e.releaseYear == null) statement.bindNull(14) else statement.bindText(14, e.releaseYear); if (e.mediaType == null) statement.bindNull(15) else statement.bindText(15, e.mediaType) }
        // The Float fields playbackSpeed, videoZoom and subSpeed are widened to double, so a speed
        // of 1.5f binds 1.5. The track ids, delays and timeRemaining are widened to Long.
        7 -> { val e = entity as PlaybackStateEntity; statement.bindText(1, e.mediaTitle); statement.bindLong(2, e.lastPosition.toLong()); statement.bindDouble(3, e.playbackSpeed.toDouble()); statement.bindDouble(4, e.videoZoom.toDouble()); statement.bindLong(5, e.sid.toLong()); statement.bindLong(6, e.secondarySid.toLong()); statement.bindLong(7, e.subDelay.toLong()); statement.bindDouble(8, e.subSpeed.toDouble()); statement.bindLong(9, e.aid.toLong()); statement.bindLong(10, e.audioDelay.toLong()); statement.bindLong(11, e.timeRemaining.toLong()); statement.bindText(12, e.externalSubtitles); statement.bindLong(13, if (e.hasBeenWatched) 1L else 0L) }
        // position, playCount and playlistId are Ints widened to Long, while lastPosition is
        // already a Long. The six optional strings from tvgId to userAgent bind NULL when missing.
        8 -> { val e = entity as PlaylistItemEntity; statement.bindLong(1, e.id.toLong()); statement.bindLong(2, e.playlistId.toLong()); statement.bindText(3, e.filePath); statement.bindText(4, e.fileName); statement.bindLong(5, e.position.toLong()); statement.bindLong(6, e.addedAt); statement.bindLong(7, e.lastPlayedAt); statement.bindLong(8, e.playCount.toLong()); statement.bindLong(9, e.lastPosition); if (e.tvgId == null) statement.bindNull(10) else statement.bindText(10, e.tvgId); if (e.tvgLogo == null) statement.bindNull(11) else statement.bindText(11, e.tvgLogo); if (e.groupTitle == null) statement.bindNull(12) else statement.bindText(12, e.groupTitle); if (e.licenseType == null) statement.bindNull(13) else statement.bindText(13, e.licenseType); if (e.licenseKey == null) statement.bindNull(14) else statement.bindText(14, e.licenseKey); if (e.userAgent == null) statement.bindNull(15) else statement.bindText(15, e.userAgent); statement.bindLong(16, if (e.isFavorite) 1L else 0L) }
        // videoTitle, launchSource and playlistId are the optional values here, so an entry with
        // no playlistId binds NULL at position 11.
        9 -> { val e = entity as RecentlyPlayedEntity; statement.bindLong(1, e.id.toLong()); statement.bindText(2, e.filePath); statement.bindText(3, e.fileName); if (e.videoTitle == null) statement.bindNull(4) else statement.bindText(4, e.videoTitle); statement.bindLong(5, e.duration); statement.bindLong(6, e.fileSize); statement.bindLong(7, e.width.toLong()); statement.bindLong(8, e.height.toLong()); statement.bindLong(9, e.timestamp); if (e.launchSource == null) statement.bindNull(10) else statement.bindText(10, e.launchSource); if (e.playlistId == null) statement.bindNull(11) else statement.bindLong(11, e.playlistId.toLong()) }
        // Seven binds with id first and fileSize and dateHidden as Long; every field in this
        // branch is non-null, so no bindNull appears.
        10 -> { val e = entity as SecureMediaEntity; statement.bindLong(1, e.id); statement.bindText(2, e.originalPath); statement.bindText(3, e.secureFilePath); statement.bindText(4, e.fileName); statement.bindLong(5, e.fileSize); statement.bindText(6, e.mimeType); statement.bindLong(7, e.dateHidden) }
        else -> { val e = entity as VideoMetadataEntity; statement.bindText(1, e.path); statement.bindLong(2, e.size); statement.bindLong(3, e.dateModified); statement.bindLong(4, e.duration); statement.bindLong(5, e.width.toLong()); statement.bindLong(6, e.height.toLong()); statement.bindDouble(7, e.fps.toDouble()); statement.bindLong(8, if (e.hasEmbeddedSubtitles) 1L else 0L); statement.bindText(9, e.subtitleCodec); statement.bindLong(10, e.lastScanned) }
    } }
}
