/*
 * Builds the SQLite schema for the app's Room database, checks an opened file against that schema,
 * and hands out one lazily built DAO for each data area. The schema has thirteen tables plus
 * Room's room_master_table. Room drives the nested open delegate: createAllTables runs on a fresh
 * file, onPreMigrate runs before migrations, onValidateSchema runs after them, and onOpen runs on
 * each connection. onOpen turns on foreign keys and starts invalidation tracking. The thirteen
 * table names are repeated in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so all five lists must change together.
 */
package com.torrivex.app.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.torrivex.app.database.dao.DirectoryScanDao_Impl
import com.torrivex.app.database.dao.DownloadItemDao_Impl
import com.torrivex.app.database.dao.JellyfinServerDao_Impl
import com.torrivex.app.database.dao.NavidromeServerDao_Impl
import com.torrivex.app.database.dao.NetworkConnectionDao_Impl
import com.torrivex.app.database.dao.NetworkStreamEntryDao_Impl
import com.torrivex.app.database.dao.PlaybackStateDao_Impl
import com.torrivex.app.database.dao.PlaylistDao_Impl
import com.torrivex.app.database.dao.RecentlyPlayedDao_Impl
import com.torrivex.app.database.dao.SecureMediaDao_Impl
import com.torrivex.app.database.dao.VideoMetadataDao_Impl
import com.torrivex.app.database.dao.YtdlpDownloadJobDao_Impl

import kotlin.reflect.KClass

/**
 * Implements every abstract DAO accessor and Room hook of MpvRxDatabase. The suppressions cover
 * unchecked casts and redundant type projections in signatures such as the KClass map taken by
 * createAutoMigrations.
 */
@Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
public class MpvRxDatabase_Impl : MpvRxDatabase() {
  /**
   * Each DAO field is a Kotlin lazy, which synchronizes its first initialization by default. So
   * each DAO is built at most once per database instance, on the first call to its accessor, even
   * when threads race, and an unused DAO is never built. Every DAO is given this database, so its
   * queries run over the same connections and invalidation tracker.
   */
  private val _playbackStateDao: Lazy<PlaybackStateDao_Impl> = lazy {
    PlaybackStateDao_Impl(this)
  }

  private val _recentlyPlayedDao: Lazy<RecentlyPlayedDao_Impl> = lazy {
    RecentlyPlayedDao_Impl(this)
  }

  private val _videoMetadataDao: Lazy<VideoMetadataDao_Impl> = lazy {
    VideoMetadataDao_Impl(this)
  }

  private val _networkConnectionDao: Lazy<NetworkConnectionDao_Impl> = lazy {
    NetworkConnectionDao_Impl(this)
  }

  private val _networkStreamEntryDao: Lazy<NetworkStreamEntryDao_Impl> = lazy {
    NetworkStreamEntryDao_Impl(this)
  }

  private val _playlistDao: Lazy<PlaylistDao_Impl> = lazy {
    PlaylistDao_Impl(this)
  }

  private val _directoryScanDao: Lazy<DirectoryScanDao_Impl> = lazy {
    DirectoryScanDao_Impl(this)
  }

  private val _secureMediaDao: Lazy<SecureMediaDao_Impl> = lazy {
    SecureMediaDao_Impl(this)
  }

  private val _jellyfinServerDao: Lazy<JellyfinServerDao_Impl> = lazy {
    JellyfinServerDao_Impl(this)
  }

  private val _downloadItemDao: Lazy<DownloadItemDao_Impl> = lazy {
    DownloadItemDao_Impl(this)
  }

  private val _navidromeServerDao: Lazy<NavidromeServerDao_Impl> = lazy {
    NavidromeServerDao_Impl(this)
  }

  private val _ytdlpDownloadJobDao: Lazy<YtdlpDownloadJobDao_Impl> = lazy {
    YtdlpDownloadJobDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument, 23, is the version Room compares with the file's stored version to
    // decide whether migrations run. The second must equal the string inserted into
    // room_master_table at the end of createAllTables. Room reads that row on open and refuses a
    // file whose stored value matches neither string, so any table, column or index change needs
    // new strings here.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(23,
        "812fa946b46883b8466af28455618bad", "e5be7acde6af8d88c4382dcef3affec4") {
      // Runs on a fresh file and after a destructive rebuild. Every statement uses IF NOT EXISTS,
      // so running it over tables that already exist is a no-op rather than an error. Each CREATE
      // INDEX follows its own table because creating an index on a missing table fails.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The primary key is the mediaTitle text, so there is one saved state per title, and two
        // items with the same title share a row. No column has a DEFAULT clause, which is why the
        // validator passes null as every default value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaybackStateEntity` (`mediaTitle` TEXT NOT NULL, `lastPosition` INTEGER NOT NULL, `playbackSpeed` REAL NOT NULL, `videoZoom` REAL NOT NULL, `sid` INTEGER NOT NULL, `secondarySid` INTEGER NOT NULL, `subDelay` INTEGER NOT NULL, `subSpeed` REAL NOT NULL, `aid` INTEGER NOT NULL, `audioDelay` INTEGER NOT NULL, `timeRemaining` INTEGER NOT NULL, `externalSubtitles` TEXT NOT NULL, `hasBeenWatched` INTEGER NOT NULL, PRIMARY KEY(`mediaTitle`))")
        // AUTOINCREMENT stops SQLite from reusing an id, even after the newest row is deleted.
        // videoTitle, launchSource and playlistId are the only nullable columns. playlistId has no
        // foreign key here, so deleting a playlist leaves these rows and their playlistId
        // unchanged.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentlyPlayedEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `videoTitle` TEXT, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `launchSource` TEXT, `playlistId` INTEGER)")
        // Neither of these two indexes is unique, so the same filePath can appear in many rows,
        // for example one row per play of the same file.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentlyPlayedEntity_filePath` ON `RecentlyPlayedEntity` (`filePath`)")
        // The timestamp index lets queries that sort or range-filter on timestamp avoid a full
        // table scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentlyPlayedEntity_timestamp` ON `RecentlyPlayedEntity` (`timestamp`)")
        // Keyed by path alone, so a second insert for the same path conflicts with the first, and
        // a file that moves to a new path gets a new row. Every column is NOT NULL, subtitleCodec
        // included.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_metadata_cache` (`path` TEXT NOT NULL, `size` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `fps` REAL NOT NULL, `hasEmbeddedSubtitles` INTEGER NOT NULL, `subtitleCodec` TEXT NOT NULL, `lastScanned` INTEGER NOT NULL, PRIMARY KEY(`path`))")
        // Every column is NOT NULL, username and password included, so an entry flagged
        // isAnonymous must still store some string in those two columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `network_connections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `protocol` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `path` TEXT NOT NULL, `isAnonymous` INTEGER NOT NULL, `lastConnected` INTEGER NOT NULL, `autoConnect` INTEGER NOT NULL, `useHttps` INTEGER NOT NULL)")
        // The m3u and xtream text columns and userAgent are nullable, while the flag columns
        // isM3uPlaylist, isAudio and isXtreamPlaylist are NOT NULL. A playlist that lacks those
        // sources can therefore leave the text columns NULL but must still set every flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `m3uSourceUrl` TEXT, `isM3uPlaylist` INTEGER NOT NULL, `userAgent` TEXT, `isAudio` INTEGER NOT NULL, `isXtreamPlaylist` INTEGER NOT NULL, `xtreamAccountKey` TEXT, `xtreamServerUrl` TEXT, `xtreamUsername` TEXT, `xtreamEncryptedPassword` TEXT)")
        // SQLite treats NULLs as distinct in a UNIQUE index, so any number of playlists may have a
        // NULL xtreamAccountKey. Two rows with the same non-null key, say k1 and k1, make the
        // second insert or update fail with a constraint error.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PlaylistEntity_xtreamAccountKey` ON `PlaylistEntity` (`xtreamAccountKey`)")
        // This composite index is not unique. A filter on xtreamServerUrl alone, or on both
        // columns, can use it. A filter on xtreamUsername alone cannot, because that is not the
        // leading column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistEntity_xtreamServerUrl_xtreamUsername` ON `PlaylistEntity` (`xtreamServerUrl`, `xtreamUsername`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `position` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `lastPosition` INTEGER NOT NULL, `tvgId` TEXT, `tvgLogo` TEXT, `groupTitle` TEXT, `licenseType` TEXT, `licenseKey` TEXT, `userAgent` TEXT, `isFavorite` INTEGER NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `PlaylistEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexing the child column of the foreign key keeps the cascade delete, and any lookup of
        // one playlist's items, from scanning the whole item table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistItemEntity_playlistId` ON `PlaylistItemEntity` (`playlistId`)")
        // A separate single-column index on isFavorite, not unique, so any number of items may
        // carry the same flag value.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistItemEntity_isFavorite` ON `PlaylistItemEntity` (`isFavorite`)")
        // The primary key is the pair (scanKey, path), so one folder path may be stored once under
        // each scanKey. For example, rows (A, /m) and (B, /m) coexist, while a second (A, /m)
        // conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `directory_scan_index` (`scanKey` TEXT NOT NULL, `path` TEXT NOT NULL, `rootPath` TEXT NOT NULL, `fingerprint` TEXT NOT NULL, `isNoMediaRoot` INTEGER NOT NULL, `videoCount` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `hasSubfolders` INTEGER NOT NULL, `lastScanned` INTEGER NOT NULL, PRIMARY KEY(`scanKey`, `path`))")
        // Both indexes lead with scanKey, so they serve queries that filter on one scanKey
        // together with rootPath or isNoMediaRoot. They do not help a query that filters on
        // rootPath or isNoMediaRoot alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_directory_scan_index_scanKey_rootPath` ON `directory_scan_index` (`scanKey`, `rootPath`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_directory_scan_index_scanKey_isNoMediaRoot` ON `directory_scan_index` (`scanKey`, `isNoMediaRoot`)")
        // Each row stores an originalPath and a secureFilePath side by side. Only secureFilePath
        // is constrained, by the unique index on the next line. originalPath has no index, so
        // several rows may share it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `secure_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalPath` TEXT NOT NULL, `secureFilePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `dateHidden` INTEGER NOT NULL)")
        // The unique index on secureFilePath means two rows can never name the same
        // secureFilePath; a second insert with an existing value fails.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_secure_media_secureFilePath` ON `secure_media` (`secureFilePath`)")
        // Keyed by the text stableKey. infoHash, fileIndex, filePath and the display columns
        // (posterUrl, backdropUrl, groupTitle, overview, releaseYear, mediaType) are nullable. An
        // entry can therefore be stored with only its key, type, source URI, file name, size and
        // updatedAt.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `network_stream_entries` (`stableKey` TEXT NOT NULL, `entryType` TEXT NOT NULL, `canonicalSourceUri` TEXT NOT NULL, `infoHash` TEXT, `fileIndex` INTEGER, `filePath` TEXT, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `posterUrl` TEXT, `backdropUrl` TEXT, `groupTitle` TEXT, `overview` TEXT, `releaseYear` TEXT, `mediaType` TEXT, PRIMARY KEY(`stableKey`))")
        // entryType leads and updatedAt follows, so a query for one entryType can read its rows
        // already ordered by updatedAt.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_network_stream_entries_entryType_updatedAt` ON `network_stream_entries` (`entryType`, `updatedAt`)")
        // Unique over the pair, but NULLs are distinct in SQLite unique indexes. Entries with a
        // NULL infoHash or a NULL fileIndex therefore never collide, while two rows with the same
        // infoHash and both with fileIndex 0 conflict.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_network_stream_entries_infoHash_fileIndex` ON `network_stream_entries` (`infoHash`, `fileIndex`)")
        // Every column is NOT NULL and there is no unique index on serverUrl or userId, so the
        // same server and user can be saved in more than one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `jellyfin_servers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `serverUrl` TEXT NOT NULL, `userId` TEXT NOT NULL, `username` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `lastConnected` INTEGER NOT NULL)")
        // Twenty-one columns, nine of them nullable. seasonNumber and episodeNumber are nullable
        // integers, so an absent value is stored as NULL rather than zero.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `download_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systemDownloadId` INTEGER NOT NULL, `url` TEXT NOT NULL, `dirPath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `stagingPath` TEXT, `status` TEXT NOT NULL, `progress` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `failureReason` TEXT, `timeQueued` INTEGER NOT NULL, `source` TEXT NOT NULL, `title` TEXT NOT NULL, `posterUrl` TEXT, `sourceUrl` TEXT, `jellyfinServerId` TEXT, `jellyfinItemId` TEXT, `jellyfinSeriesName` TEXT, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `isAudio` INTEGER NOT NULL)")
        // This index on systemDownloadId is not unique, so several rows may share the same
        // systemDownloadId value.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_download_items_systemDownloadId` ON `download_items` (`systemDownloadId`)")
        // jellyfinItemId is nullable but still indexed, and the index is not unique. Rows with
        // NULL and rows with repeated ids are all accepted.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_download_items_jellyfinItemId` ON `download_items` (`jellyfinItemId`)")
        // Every column is NOT NULL, password, token and authMode included, and no index is
        // defined, so duplicate server entries are allowed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `navidrome_servers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `serverUrl` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `token` TEXT NOT NULL, `authMode` TEXT NOT NULL, `lastConnected` INTEGER NOT NULL)")
        // Unlike the other tables with numeric ids, id here has no AUTOINCREMENT and is made the
        // key by a separate PRIMARY KEY(id) clause. The validator still expects it at primary-key
        // position 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ytdlp_download_jobs` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `directory` TEXT NOT NULL, `formatSelector` TEXT NOT NULL, `state` TEXT NOT NULL, `progressPercent` REAL NOT NULL, `detail` TEXT NOT NULL, `error` TEXT, `outputFile` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Room's own bookkeeping table. It is not listed in dropAllTables, clearAllTables or the
        // invalidation tracker, so it survives all three.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE at a fixed row id keeps exactly one row, overwriting it rather than
        // adding a duplicate when createAllTables runs again. The string must equal the second
        // RoomOpenDelegate argument.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '812fa946b46883b8466af28455618bad')")
      }

      // Drops the thirteen app tables, and their indexes go with them, but room_master_table
      // stays; a following createAllTables rewrites its row. IF EXISTS lets the call succeed on a
      // file where some tables were never created.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `PlaybackStateEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `RecentlyPlayedEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `video_metadata_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `network_connections`")
        connection.execSQL("DROP TABLE IF EXISTS `PlaylistEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `PlaylistItemEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `directory_scan_index`")
        connection.execSQL("DROP TABLE IF EXISTS `secure_media`")
        connection.execSQL("DROP TABLE IF EXISTS `network_stream_entries`")
        connection.execSQL("DROP TABLE IF EXISTS `jellyfin_servers`")
        connection.execSQL("DROP TABLE IF EXISTS `download_items`")
        connection.execSQL("DROP TABLE IF EXISTS `navidrome_servers`")
        connection.execSQL("DROP TABLE IF EXISTS `ytdlp_download_jobs`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Left empty, so a new file holds only the tables, indexes and room_master_table row made by
      // createAllTables, with no initial data rows.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs before migrations. It drops every trigger whose name starts with
      // room_fts_content_sync_ and leaves triggers with other names alone. createAllTables makes
      // no triggers, so on a file it built the list stays empty and nothing is dropped.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        val existingTableTriggerNames: MutableList<String> = mutableListOf()
        // sqlite_master lists every schema object, and the type filter keeps only triggers. Names
        // are collected first and dropped only after use closes this statement, since SQLite can
        // refuse to drop a schema object while a statement reading the schema is still pending.
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _stmt ->
          while (_stmt.step()) {
            val name: String = _stmt.getText(0)
            // Only the prefix decides which triggers are removed, so a trigger named anything else
            // survives the migration untouched.
            if (name.startsWith("room_fts_content_sync_")) {
              existingTableTriggerNames.add(name)
            }
          }
        }
        for (triggerName: String in existingTableTriggerNames) {
          connection.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
        }
      }

      // Left empty: no step runs after migrations here.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, builds the TableInfo that createAllTables would produce, reads the
      // live table with TableInfo.read, and compares the two with equals. The first mismatch
      // returns an invalid result whose message shows the expected and found descriptions, and
      // later tables are not checked. Only when all thirteen match does it return valid.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsPlaybackStateEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TableInfo.Column takes the name, the declared type, whether the column is NOT NULL, its
        // 1-based primary-key position (0 for a non-key column) and its default text. mediaTitle
        // is position 1 as the sole key, and every default is null because the CREATE statements
        // have no DEFAULT clauses.
        _columnsPlaybackStateEntity.put("mediaTitle", TableInfo.Column("mediaTitle", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("lastPosition", TableInfo.Column("lastPosition", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("playbackSpeed", TableInfo.Column("playbackSpeed", "REAL",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("videoZoom", TableInfo.Column("videoZoom", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("sid", TableInfo.Column("sid", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("secondarySid", TableInfo.Column("secondarySid", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("subDelay", TableInfo.Column("subDelay", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("subSpeed", TableInfo.Column("subSpeed", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("aid", TableInfo.Column("aid", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("audioDelay", TableInfo.Column("audioDelay", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("timeRemaining", TableInfo.Column("timeRemaining",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("externalSubtitles", TableInfo.Column("externalSubtitles",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackStateEntity.put("hasBeenWatched", TableInfo.Column("hasBeenWatched",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // PlaybackStateEntity has no foreign keys and no separate indexes, so both expected sets
        // stay empty, matching the CREATE statement.
        val _foreignKeysPlaybackStateEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlaybackStateEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlaybackStateEntity: TableInfo = TableInfo("PlaybackStateEntity",
            _columnsPlaybackStateEntity, _foreignKeysPlaybackStateEntity, _indicesPlaybackStateEntity)
        // read inspects the table as it exists in the open file, so the comparison catches drift
        // left by a migration, not just by createAllTables.
        val _existingPlaybackStateEntity: TableInfo = read(connection, "PlaybackStateEntity")
        if (!_infoPlaybackStateEntity.equals(_existingPlaybackStateEntity)) {
          // The message names the SQL table, then the entity class in parentheses, then the
          // expected and found TableInfo text. trimMargin strips the bars and indentation from the
          // literal pieces.
          return ValidationResult(false, """
              |PlaybackStateEntity(com.torrivex.app.database.entities.PlaybackStateEntity).
              | Expected:
              |""".trimMargin() + _infoPlaybackStateEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPlaybackStateEntity)
        }
        // notNull is false only for videoTitle, launchSource and playlistId, mirroring the CREATE
        // statement. If a migration made, say, launchSource NOT NULL, the found column would
        // differ and validation would fail.
        val _columnsRecentlyPlayedEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecentlyPlayedEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("videoTitle", TableInfo.Column("videoTitle", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("duration", TableInfo.Column("duration", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("fileSize", TableInfo.Column("fileSize", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("width", TableInfo.Column("width", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("height", TableInfo.Column("height", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("launchSource", TableInfo.Column("launchSource", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentlyPlayedEntity.put("playlistId", TableInfo.Column("playlistId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentlyPlayedEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentlyPlayedEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index entries give the name, uniqueness, columns and per-column sort order. Both entries
        // here are non-unique with ASC, which matches CREATE INDEX written without a direction.
        _indicesRecentlyPlayedEntity.add(TableInfo.Index("index_RecentlyPlayedEntity_filePath",
            false, listOf("filePath"), listOf("ASC")))
        _indicesRecentlyPlayedEntity.add(TableInfo.Index("index_RecentlyPlayedEntity_timestamp",
            false, listOf("timestamp"), listOf("ASC")))
        val _infoRecentlyPlayedEntity: TableInfo = TableInfo("RecentlyPlayedEntity",
            _columnsRecentlyPlayedEntity, _foreignKeysRecentlyPlayedEntity,
            _indicesRecentlyPlayedEntity)
        val _existingRecentlyPlayedEntity: TableInfo = read(connection, "RecentlyPlayedEntity")
        if (!_infoRecentlyPlayedEntity.equals(_existingRecentlyPlayedEntity)) {
          return ValidationResult(false, """
              |RecentlyPlayedEntity(com.torrivex.app.database.entities.RecentlyPlayedEntity).
              | Expected:
              |""".trimMargin() + _infoRecentlyPlayedEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRecentlyPlayedEntity)
        }
        // The info is built under the SQL name video_metadata_cache, not the entity class name
        // shown in the message. The names passed to TableInfo and to read must both stay the SQL
        // table name.
        val _columnsVideoMetadataEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideoMetadataEntity.put("path", TableInfo.Column("path", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("size", TableInfo.Column("size", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("dateModified", TableInfo.Column("dateModified", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("duration", TableInfo.Column("duration", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("width", TableInfo.Column("width", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("height", TableInfo.Column("height", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("fps", TableInfo.Column("fps", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("hasEmbeddedSubtitles",
            TableInfo.Column("hasEmbeddedSubtitles", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("subtitleCodec", TableInfo.Column("subtitleCodec", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadataEntity.put("lastScanned", TableInfo.Column("lastScanned", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoMetadataEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideoMetadataEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideoMetadataEntity: TableInfo = TableInfo("video_metadata_cache",
            _columnsVideoMetadataEntity, _foreignKeysVideoMetadataEntity,
            _indicesVideoMetadataEntity)
        val _existingVideoMetadataEntity: TableInfo = read(connection, "video_metadata_cache")
        if (!_infoVideoMetadataEntity.equals(_existingVideoMetadataEntity)) {
          return ValidationResult(false, """
              |video_metadata_cache(com.torrivex.app.database.entities.VideoMetadataEntity).
              | Expected:
              |""".trimMargin() + _infoVideoMetadataEntity + """
              |
              | Found:
              |""".trimMargin() + _existingVideoMetadataEntity)
        }
        // Every column here has notNull true and only id has a primary-key position, matching the
        // all-NOT NULL network_connections table.
        val _columnsNetworkConnection: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNetworkConnection.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("protocol", TableInfo.Column("protocol", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("host", TableInfo.Column("host", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("port", TableInfo.Column("port", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("username", TableInfo.Column("username", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("password", TableInfo.Column("password", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("isAnonymous", TableInfo.Column("isAnonymous", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("lastConnected", TableInfo.Column("lastConnected", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("autoConnect", TableInfo.Column("autoConnect", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkConnection.put("useHttps", TableInfo.Column("useHttps", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNetworkConnection: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNetworkConnection: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNetworkConnection: TableInfo = TableInfo("network_connections",
            _columnsNetworkConnection, _foreignKeysNetworkConnection, _indicesNetworkConnection)
        val _existingNetworkConnection: TableInfo = read(connection, "network_connections")
        if (!_infoNetworkConnection.equals(_existingNetworkConnection)) {
          return ValidationResult(false, """
              |network_connections(com.torrivex.app.domain.network.NetworkConnection).
              | Expected:
              |""".trimMargin() + _infoNetworkConnection + """
              |
              | Found:
              |""".trimMargin() + _existingNetworkConnection)
        }
        // Only id is a key column. The five text columns m3uSourceUrl, userAgent,
        // xtreamAccountKey, xtreamServerUrl and xtreamUsername are expected nullable, as is
        // xtreamEncryptedPassword.
        val _columnsPlaylistEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlaylistEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("m3uSourceUrl", TableInfo.Column("m3uSourceUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("isM3uPlaylist", TableInfo.Column("isM3uPlaylist", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("userAgent", TableInfo.Column("userAgent", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("isAudio", TableInfo.Column("isAudio", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("isXtreamPlaylist", TableInfo.Column("isXtreamPlaylist",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("xtreamAccountKey", TableInfo.Column("xtreamAccountKey", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("xtreamServerUrl", TableInfo.Column("xtreamServerUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("xtreamUsername", TableInfo.Column("xtreamUsername", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("xtreamEncryptedPassword",
            TableInfo.Column("xtreamEncryptedPassword", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlaylistEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // The true flag mirrors CREATE UNIQUE INDEX. An index with the same name and column but
        // without UNIQUE would make the found info differ and fail the check.
        _indicesPlaylistEntity.add(TableInfo.Index("index_PlaylistEntity_xtreamAccountKey", true,
            listOf("xtreamAccountKey"), listOf("ASC")))
        // The column list and the order list are compared position by position: (xtreamServerUrl,
        // xtreamUsername) with (ASC, ASC). An index that names the columns the other way round
        // would not match.
        _indicesPlaylistEntity.add(TableInfo.Index("index_PlaylistEntity_xtreamServerUrl_xtreamUsername",
            false, listOf("xtreamServerUrl", "xtreamUsername"), listOf("ASC", "ASC")))
        val _infoPlaylistEntity: TableInfo = TableInfo("PlaylistEntity", _columnsPlaylistEntity,
            _foreignKeysPlaylistEntity, _indicesPlaylistEntity)
        val _existingPlaylistEntity: TableInfo = read(connection, "PlaylistEntity")
        if (!_infoPlaylistEntity.equals(_existingPlaylistEntity)) {
          return ValidationResult(false, """
              |PlaylistEntity(com.torrivex.app.database.entities.PlaylistEntity).
              | Expected:
              |""".trimMargin() + _infoPlaylistEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistEntity)
        }
        val _columnsPlaylistItemEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlaylistItemEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("playlistId", TableInfo.Column("playlistId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("position", TableInfo.Column("position", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("lastPlayedAt", TableInfo.Column("lastPlayedAt", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("playCount", TableInfo.Column("playCount", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("lastPosition", TableInfo.Column("lastPosition", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("tvgId", TableInfo.Column("tvgId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("tvgLogo", TableInfo.Column("tvgLogo", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("groupTitle", TableInfo.Column("groupTitle", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("licenseType", TableInfo.Column("licenseType", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("licenseKey", TableInfo.Column("licenseKey", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("userAgent", TableInfo.Column("userAgent", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItemEntity.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistItemEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey lists the referenced table, the ON DELETE action, the ON UPDATE action, then
        // the local and referenced columns. CASCADE therefore comes before NO ACTION here, the
        // reverse of the order in the CREATE statement.
        _foreignKeysPlaylistItemEntity.add(TableInfo.ForeignKey("PlaylistEntity", "CASCADE",
            "NO ACTION", listOf("playlistId"), listOf("id")))
        val _indicesPlaylistItemEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPlaylistItemEntity.add(TableInfo.Index("index_PlaylistItemEntity_playlistId", false,
            listOf("playlistId"), listOf("ASC")))
        _indicesPlaylistItemEntity.add(TableInfo.Index("index_PlaylistItemEntity_isFavorite", false,
            listOf("isFavorite"), listOf("ASC")))
        val _infoPlaylistItemEntity: TableInfo = TableInfo("PlaylistItemEntity",
            _columnsPlaylistItemEntity, _foreignKeysPlaylistItemEntity,
            _indicesPlaylistItemEntity)
        val _existingPlaylistItemEntity: TableInfo = read(connection, "PlaylistItemEntity")
        if (!_infoPlaylistItemEntity.equals(_existingPlaylistItemEntity)) {
          return ValidationResult(false, """
              |PlaylistItemEntity(com.torrivex.app.database.entities.PlaylistItemEntity).
              | Expected:
              |""".trimMargin() + _infoPlaylistItemEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistItemEntity)
        }
        val _columnsDirectoryScanEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // A composite key: scanKey gets primary-key position 1 and path gets position 2, matching
        // PRIMARY KEY(scanKey, path). A table keyed as (path, scanKey) would fail validation.
        _columnsDirectoryScanEntity.put("scanKey", TableInfo.Column("scanKey", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("path", TableInfo.Column("path", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("rootPath", TableInfo.Column("rootPath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("fingerprint", TableInfo.Column("fingerprint", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("isNoMediaRoot", TableInfo.Column("isNoMediaRoot",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("videoCount", TableInfo.Column("videoCount", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("totalSize", TableInfo.Column("totalSize", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("totalDuration", TableInfo.Column("totalDuration",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("lastModified", TableInfo.Column("lastModified", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("hasSubfolders", TableInfo.Column("hasSubfolders",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDirectoryScanEntity.put("lastScanned", TableInfo.Column("lastScanned", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDirectoryScanEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDirectoryScanEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // Both expected indexes put scanKey first, matching the column order used in the CREATE
        // INDEX statements.
        _indicesDirectoryScanEntity.add(TableInfo.Index("index_directory_scan_index_scanKey_rootPath",
            false, listOf("scanKey", "rootPath"), listOf("ASC", "ASC")))
        _indicesDirectoryScanEntity.add(TableInfo.Index("index_directory_scan_index_scanKey_isNoMediaRoot",
            false, listOf("scanKey", "isNoMediaRoot"), listOf("ASC", "ASC")))
        val _infoDirectoryScanEntity: TableInfo = TableInfo("directory_scan_index",
            _columnsDirectoryScanEntity, _foreignKeysDirectoryScanEntity,
            _indicesDirectoryScanEntity)
        val _existingDirectoryScanEntity: TableInfo = read(connection, "directory_scan_index")
        if (!_infoDirectoryScanEntity.equals(_existingDirectoryScanEntity)) {
          return ValidationResult(false, """
              |directory_scan_index(com.torrivex.app.database.entities.DirectoryScanEntity).
              | Expected:
              |""".trimMargin() + _infoDirectoryScanEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDirectoryScanEntity)
        }
        val _columnsSecureMedia: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSecureMedia.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSecureMedia.put("originalPath", TableInfo.Column("originalPath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSecureMedia.put("secureFilePath", TableInfo.Column("secureFilePath", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSecureMedia.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSecureMedia.put("fileSize", TableInfo.Column("fileSize", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSecureMedia.put("mimeType", TableInfo.Column("mimeType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSecureMedia.put("dateHidden", TableInfo.Column("dateHidden", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSecureMedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSecureMedia: MutableSet<TableInfo.Index> = mutableSetOf()
        // A unique index is expected, so a table whose secureFilePath index exists but is not
        // UNIQUE fails the check.
        _indicesSecureMedia.add(TableInfo.Index("index_secure_media_secureFilePath", true,
            listOf("secureFilePath"), listOf("ASC")))
        val _infoSecureMedia: TableInfo = TableInfo("secure_media", _columnsSecureMedia,
            _foreignKeysSecureMedia, _indicesSecureMedia)
        val _existingSecureMedia: TableInfo = read(connection, "secure_media")
        if (!_infoSecureMedia.equals(_existingSecureMedia)) {
          return ValidationResult(false, """
              |secure_media(com.torrivex.app.database.entities.SecureMediaEntity).
              | Expected:
              |""".trimMargin() + _infoSecureMedia + """
              |
              | Found:
              |""".trimMargin() + _existingSecureMedia)
        }
        val _columnsNetworkStreamEntry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // stableKey is the sole primary key at position 1, and each column that is nullable in the
        // CREATE statement is expected with notNull false.
        _columnsNetworkStreamEntry.put("stableKey", TableInfo.Column("stableKey", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("entryType", TableInfo.Column("entryType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("canonicalSourceUri",
            TableInfo.Column("canonicalSourceUri", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("infoHash", TableInfo.Column("infoHash", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("fileIndex", TableInfo.Column("fileIndex", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("filePath", TableInfo.Column("filePath", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("fileSize", TableInfo.Column("fileSize", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("posterUrl", TableInfo.Column("posterUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("backdropUrl", TableInfo.Column("backdropUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("groupTitle", TableInfo.Column("groupTitle", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("overview", TableInfo.Column("overview", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("releaseYear", TableInfo.Column("releaseYear", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNetworkStreamEntry.put("mediaType", TableInfo.Column("mediaType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNetworkStreamEntry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNetworkStreamEntry: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNetworkStreamEntry.add(TableInfo.Index("index_network_stream_entries_entryType_updatedAt",
            false, listOf("entryType", "updatedAt"), listOf("ASC", "ASC")))
        // Expected to be unique over (infoHash, fileIndex) in that order. A non-unique index, or
        // one with the columns swapped, is reported as a mismatch.
        _indicesNetworkStreamEntry.add(TableInfo.Index("index_network_stream_entries_infoHash_fileIndex",
            true, listOf("infoHash", "fileIndex"), listOf("ASC", "ASC")))
        val _infoNetworkStreamEntry: TableInfo = TableInfo("network_stream_entries",
            _columnsNetworkStreamEntry, _foreignKeysNetworkStreamEntry,
            _indicesNetworkStreamEntry)
        val _existingNetworkStreamEntry: TableInfo = read(connection, "network_stream_entries")
        if (!_infoNetworkStreamEntry.equals(_existingNetworkStreamEntry)) {
          return ValidationResult(false, """
              |network_stream_entries(com.torrivex.app.database.entities.NetworkStreamEntryEntity).
              | Expected:
              |""".trimMargin() + _infoNetworkStreamEntry + """
              |
              | Found:
              |""".trimMargin() + _existingNetworkStreamEntry)
        }
        // jellyfin_servers is expected with seven NOT NULL columns and no foreign keys or indexes.
        val _columnsJellyfinServer: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsJellyfinServer.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJellyfinServer.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJellyfinServer.put("serverUrl", TableInfo.Column("serverUrl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJellyfinServer.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJellyfinServer.put("username", TableInfo.Column("username", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJellyfinServer.put("accessToken", TableInfo.Column("accessToken", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJellyfinServer.put("lastConnected", TableInfo.Column("lastConnected", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysJellyfinServer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesJellyfinServer: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoJellyfinServer: TableInfo = TableInfo("jellyfin_servers", _columnsJellyfinServer,
            _foreignKeysJellyfinServer, _indicesJellyfinServer)
        val _existingJellyfinServer: TableInfo = read(connection, "jellyfin_servers")
        if (!_infoJellyfinServer.equals(_existingJellyfinServer)) {
          return ValidationResult(false, """
              |jellyfin_servers(com.torrivex.app.database.entities.JellyfinServerEntity).
              | Expected:
              |""".trimMargin() + _infoJellyfinServer + """
              |
              | Found:
              |""".trimMargin() + _existingJellyfinServer)
        }
        // Nine columns are expected nullable: stagingPath, failureReason, posterUrl, sourceUrl,
        // the three jellyfin text columns, seasonNumber and episodeNumber. The other twelve must
        // be NOT NULL.
        val _columnsDownloadItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("systemDownloadId", TableInfo.Column("systemDownloadId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("dirPath", TableInfo.Column("dirPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("stagingPath", TableInfo.Column("stagingPath", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("totalBytes", TableInfo.Column("totalBytes", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("failureReason", TableInfo.Column("failureReason", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("timeQueued", TableInfo.Column("timeQueued", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("source", TableInfo.Column("source", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("posterUrl", TableInfo.Column("posterUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("sourceUrl", TableInfo.Column("sourceUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("jellyfinServerId", TableInfo.Column("jellyfinServerId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("jellyfinItemId", TableInfo.Column("jellyfinItemId", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("jellyfinSeriesName", TableInfo.Column("jellyfinSeriesName",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("seasonNumber", TableInfo.Column("seasonNumber", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("episodeNumber", TableInfo.Column("episodeNumber", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadItem.put("isAudio", TableInfo.Column("isAudio", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadItem: MutableSet<TableInfo.Index> = mutableSetOf()
        // Both download_items indexes are expected to be non-unique single-column indexes with ASC
        // order.
        _indicesDownloadItem.add(TableInfo.Index("index_download_items_systemDownloadId", false,
            listOf("systemDownloadId"), listOf("ASC")))
        _indicesDownloadItem.add(TableInfo.Index("index_download_items_jellyfinItemId", false,
            listOf("jellyfinItemId"), listOf("ASC")))
        val _infoDownloadItem: TableInfo = TableInfo("download_items", _columnsDownloadItem,
            _foreignKeysDownloadItem, _indicesDownloadItem)
        val _existingDownloadItem: TableInfo = read(connection, "download_items")
        if (!_infoDownloadItem.equals(_existingDownloadItem)) {
          return ValidationResult(false, """
              |download_items(com.torrivex.app.database.entities.DownloadItemEntity).
              | Expected:
              |""".trimMargin() + _infoDownloadItem + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadItem)
        }
        // navidrome_servers is expected with eight NOT NULL columns and no foreign keys or
        // indexes.
        val _columnsNavidromeServer: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNavidromeServer.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNavidromeServer.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNavidromeServer.put("serverUrl", TableInfo.Column("serverUrl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNavidromeServer.put("username", TableInfo.Column("username", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNavidromeServer.put("password", TableInfo.Column("password", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNavidromeServer.put("token", TableInfo.Column("token", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNavidromeServer.put("authMode", TableInfo.Column("authMode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNavidromeServer.put("lastConnected", TableInfo.Column("lastConnected", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNavidromeServer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNavidromeServer: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNavidromeServer: TableInfo = TableInfo("navidrome_servers",
            _columnsNavidromeServer, _foreignKeysNavidromeServer, _indicesNavidromeServer)
        val _existingNavidromeServer: TableInfo = read(connection, "navidrome_servers")
        if (!_infoNavidromeServer.equals(_existingNavidromeServer)) {
          return ValidationResult(false, """
              |navidrome_servers(com.torrivex.app.database.entities.NavidromeServerEntity).
              | Expected:
              |""".trimMargin() + _infoNavidromeServer + """
              |
              | Found:
              |""".trimMargin() + _existingNavidromeServer)
        }
        val _columnsYtdlpDownloadJob: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is expected at primary-key position 1, although the table declares the key as a
        // separate PRIMARY KEY(id) clause. SQLite's table information reports the same position
        // for either form.
        _columnsYtdlpDownloadJob.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("directory", TableInfo.Column("directory", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("formatSelector", TableInfo.Column("formatSelector", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("state", TableInfo.Column("state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // progressPercent is the only REAL column in ytdlp_download_jobs, so its declared type
        // must stay REAL to keep matching.
        _columnsYtdlpDownloadJob.put("progressPercent", TableInfo.Column("progressPercent", "REAL",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("detail", TableInfo.Column("detail", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("error", TableInfo.Column("error", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("outputFile", TableInfo.Column("outputFile", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtdlpDownloadJob.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysYtdlpDownloadJob: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesYtdlpDownloadJob: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoYtdlpDownloadJob: TableInfo = TableInfo("ytdlp_download_jobs",
            _columnsYtdlpDownloadJob, _foreignKeysYtdlpDownloadJob, _indicesYtdlpDownloadJob)
        val _existingYtdlpDownloadJob: TableInfo = read(connection, "ytdlp_download_jobs")
        if (!_infoYtdlpDownloadJob.equals(_existingYtdlpDownloadJob)) {
          return ValidationResult(false, """
              |ytdlp_download_jobs(com.torrivex.app.database.entities.YtdlpDownloadJobEntity).
              | Expected:
              |""".trimMargin() + _infoYtdlpDownloadJob + """
              |
              | Found:
              |""".trimMargin() + _existingYtdlpDownloadJob)
        }
        // Reached only when all thirteen tables matched. The null message means there is nothing
        // to report.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // Deletes every row from the thirteen tables and keeps their structure and room_master_table.
    // The true flag tells performClear that the schema has foreign keys, here the
    // PlaylistItemEntity link to PlaylistEntity, so Room defers those checks while the tables are
    // emptied and PlaylistEntity can be listed first.
    super.performClear(true, "PlaybackStateEntity", "RecentlyPlayedEntity", "video_metadata_cache",
        "network_connections", "PlaylistEntity", "PlaylistItemEntity", "directory_scan_index",
        "secure_media", "network_stream_entries", "jellyfin_servers", "download_items",
        "navidrome_servers", "ytdlp_download_jobs")
  }

  /**
   * The shadow-table map is empty because there are no FTS tables, and the view map is empty
   * because there are no views. The thirteen names after them are the tables whose writes notify
   * observers, so a table created in createAllTables but missing here would never trigger observer
   * updates.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlaybackStateEntity",
        "RecentlyPlayedEntity", "video_metadata_cache", "network_connections", "PlaylistEntity",
        "PlaylistItemEntity", "directory_scan_index", "secure_media", "network_stream_entries",
        "jellyfin_servers", "download_items", "navidrome_servers", "ytdlp_download_jobs")
  }

  /**
   * Returns an empty list because no automatic migrations are declared. Opening a file from an
   * older version therefore needs migrations, or a destructive fallback, set when the database is
   * built.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  /**
   * An empty set, consistent with createAutoMigrations needing no AutoMigrationSpec instances.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each of the twelve DAO classes to an empty list, so Room needs no type converter
   * instances for any of them.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PlaybackStateDao_Impl::class, listOf())
    _typeConvertersMap.put(RecentlyPlayedDao_Impl::class, listOf())
    _typeConvertersMap.put(VideoMetadataDao_Impl::class, listOf())
    _typeConvertersMap.put(NetworkConnectionDao_Impl::class, listOf())
    _typeConvertersMap.put(NetworkStreamEntryDao_Impl::class, listOf())
    _typeConvertersMap.put(PlaylistDao_Impl::class, listOf())
    _typeConvertersMap.put(DirectoryScanDao_Impl::class, listOf())
    _typeConvertersMap.put(SecureMediaDao_Impl::class, listOf())
    _typeConvertersMap.put(JellyfinServerDao_Impl::class, listOf())
    _typeConvertersMap.put(DownloadItemDao_Impl::class, listOf())
    _typeConvertersMap.put(NavidromeServerDao_Impl::class, listOf())
    _typeConvertersMap.put(YtdlpDownloadJobDao_Impl::class, listOf())
    return _typeConvertersMap
  }

  /**
   * videoDataDao returns the PlaybackStateDao_Impl instance; videoMetadataDao, below, returns the
   * VideoMetadataDao_Impl one. Each accessor returns the same lazily built object on every call,
   * so callers may keep or re-fetch it freely.
   */
  public override fun videoDataDao(): PlaybackStateDao_Impl = _playbackStateDao.value

  public override fun recentlyPlayedDao(): RecentlyPlayedDao_Impl = _recentlyPlayedDao.value

  public override fun videoMetadataDao(): VideoMetadataDao_Impl = _videoMetadataDao.value

  public override fun networkConnectionDao(): NetworkConnectionDao_Impl = _networkConnectionDao.value

  public override fun networkStreamEntryDao(): NetworkStreamEntryDao_Impl = _networkStreamEntryDao.value

  public override fun playlistDao(): PlaylistDao_Impl = _playlistDao.value

  public override fun directoryScanDao(): DirectoryScanDao_Impl = _directoryScanDao.value

  public override fun secureMediaDao(): SecureMediaDao_Impl = _secureMediaDao.value

  public override fun jellyfinServerDao(): JellyfinServerDao_Impl = _jellyfinServerDao.value

  public override fun downloadItemDao(): DownloadItemDao_Impl = _downloadItemDao.value

  public override fun navidromeServerDao(): NavidromeServerDao_Impl = _navidromeServerDao.value

  /**
   * The last of the twelve accessors. Like the others, it builds its DAO only on first use, and
   * the DAO holds this database instance.
   */
  public override fun ytdlpDownloadJobDao(): YtdlpDownloadJobDao_Impl = _ytdlpDownloadJobDao.value
}
