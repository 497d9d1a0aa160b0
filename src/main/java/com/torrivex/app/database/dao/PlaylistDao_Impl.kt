/*
 * Reads and writes playlists and their items in a Room database, and most operations go through
 * performSuspending with the database, a read-only flag and a transaction flag. Writes pass false
 * and true, so each runs as a write transaction, and reads pass true and false. Single-entity
 * writes go through small action objects that pick one of this class's adapter fields by classId.
 * Multi-row queries prepare SQL directly and map columns by name. Bulk item inserts are split into
 * chunks of 500, and the observe methods turn Room's table-change flow into fresh reads.
 */
package com.torrivex.app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity

// PlaylistDao_Impl
class PlaylistDao_Impl(__db: RoomDatabase) {

    /**
     * Database that every statement and transaction here runs against; createFlow also uses it to
     * track table changes.
     */
    val __db: RoomDatabase

    /**
     * Picked by PlaylistDaoEntityAction when classId is 1, and its insertAndReturnId result
     * becomes the new playlist id.
     */
    val __insertAdapterOfPlaylistEntity: PlaylistDaoInsertAdapter

    /**
     * Inserts item rows, either a whole list from insertPlaylistItems or a single entity from
     * PlaylistItemEntityAction with classId 0.
     */
    val __insertAdapterOfPlaylistItemEntity: PlaylistDaoInsertAdapter

    /**
     * Picked by PlaylistDaoEntityAction when classId is 0, as deletePlaylist passes.
     */
    val __deleteAdapterOfPlaylistEntity: PlaylistDaoDeleteUpdateAdapter

    /**
     * Picked by PlaylistItemEntityAction for any classId other than 0.
     */
    val __deleteAdapterOfPlaylistItemEntity: PlaylistDaoDeleteUpdateAdapter

    /**
     * Picked by PlaylistDaoEntityAction for classIds other than 0 and 1; updatePlaylist passes 2.
     */
    val __updateAdapterOfPlaylistEntity: PlaylistDaoDeleteUpdateAdapter

    init {
        this.__db = __db
        // R8 merged these adapters into the shared classes; the index picks the table.
        this.__insertAdapterOfPlaylistEntity = PlaylistDaoInsertAdapter(0, this)
        this.__insertAdapterOfPlaylistItemEntity = PlaylistDaoInsertAdapter(8, this)
        this.__deleteAdapterOfPlaylistEntity = PlaylistDaoDeleteUpdateAdapter(0, this)
        this.__deleteAdapterOfPlaylistItemEntity = PlaylistDaoDeleteUpdateAdapter(7, this)
        this.__updateAdapterOfPlaylistEntity = PlaylistDaoDeleteUpdateAdapter(8, this)
    }

    /**
     * Items go in 500 per call, and all chunks commit together in one write transaction. For example,
     * 1201 items run as chunks of 500, 500 and 201.
     */
    suspend fun insertPlaylistItemsAtomically(items: ArrayList<PlaylistItemEntity>) {
        // An empty list gives no chunks, so the transaction opens and commits with nothing
        // written.
        val chunked = items.chunked(500)
        __db.withTransaction {
            for (chunk in chunked) {
                insertPlaylistItems(chunk)
            }
        }
    }

    /**
     * Inserts the playlist first to learn its id, then writes the items that point at it; the
     * playlist insert and each item chunk run as separate write calls.
     */
    suspend fun insertPlaylistWithItems(
        playlist: PlaylistEntity,
        items: ArrayList<PlaylistItemEntity>
    ): Long {
        // PlaylistDaoEntityAction with classId 1 returns the insert adapter's row id, which is
        // cast to Long here.
        val playlistId = performSuspending(
            __db, false, true,
            PlaylistDaoEntityAction(
                this, playlist, 1
            )
        ) as Long
        // Attach every item to the newly inserted playlist
        val itemsOfPlaylist = items.map { it.copy(playlistId = playlistId.toInt()) }
        // For example, 750 items become chunks of 500 and 250, and every item carries the same
        // playlistId.
        for (chunk in itemsOfPlaylist.chunked(500)) {
            insertPlaylistItems(chunk)
        }
        // Returned as the Long row id, while the items store it as an Int through toInt().
        return playlistId
    }

    suspend fun reorderPlaylistItems(playlistId: Int, newOrder: List<Int>) {
        // Each id's index in newOrder becomes its position, with one UPDATE per id and each UPDATE
        // as its own write call; for newOrder [42, 7], item 42 gets position 0 and item 7 gets
        // position 1.
        newOrder.forEachIndexed { index, id ->
            performSuspending(
                __db, false, true,
                PlaylistItemIndexAction(
                    index,
                    id, 0
                )
            )
        }
    }

    suspend fun replacePlaylistItems(
        playlist: PlaylistEntity,
        items: ArrayList<PlaylistItemEntity>
    ) {
        // All existing items of the playlist are deleted before the new ones are inserted, so the
        // list is replaced rather than merged. Delete, inserts and update run in one transaction.
        __db.withTransaction {
        // Rows are removed only by playlistId, so an empty items list leaves the playlist with no
        // items after the replace.
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM PlaylistItemEntity WHERE playlistId = ?")
            try {
                statement.bindLong(1, playlist.id.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        }
        val itemChunks = items.chunked(500)
        for (chunk in itemChunks) {
            insertPlaylistItems(chunk)
        }
        // The playlist row is written last, through the update adapter, so changed playlist fields
        // land in the same transaction as the new items.
        updatePlaylist(playlist)
        }
    }

    /**
     * Returns one playlist's items sorted by position, or an empty list when none match.
     */
    suspend fun getPlaylistItems(playlistId: Int): List<PlaylistItemEntity> {
        return performSuspending(__db, true, false) { connection ->
            val statement =
                connection.prepare("SELECT * FROM PlaylistItemEntity WHERE playlistId = ? ORDER BY position ASC")
            try {
                statement.bindLong(1, playlistId.toLong())
                // Column indices are resolved by name once before stepping, so the table's column
                // order does not matter; a missing column throws.
                val columnId = getColumnIndexOrThrow(statement, "id")
                val columnPlaylistId = getColumnIndexOrThrow(statement, "playlistId")
                val columnFilePath = getColumnIndexOrThrow(statement, "filePath")
                val columnFileName = getColumnIndexOrThrow(statement, "fileName")
                val columnPosition = getColumnIndexOrThrow(statement, "position")
                val columnAddedAt = getColumnIndexOrThrow(statement, "addedAt")
                val columnLastPlayedAt = getColumnIndexOrThrow(statement, "lastPlayedAt")
                val columnPlayCount = getColumnIndexOrThrow(statement, "playCount")
                val columnLastPosition = getColumnIndexOrThrow(statement, "lastPosition")
                val columnTvgId = getColumnIndexOrThrow(statement, "tvgId")
                val columnTvgLogo = getColumnIndexOrThrow(statement, "tvgLogo")
                val columnGroupTitle = getColumnIndexOrThrow(statement, "groupTitle")
                val columnLicenseType = getColumnIndexOrThrow(statement, "licenseType")
                val columnLicenseKey = getColumnIndexOrThrow(statement, "licenseKey")
                val columnUserAgent = getColumnIndexOrThrow(statement, "userAgent")
                val columnIsFavorite = getColumnIndexOrThrow(statement, "isFavorite")
                val result = mutableListOf<PlaylistItemEntity>()
                // Each step yields one row; integer columns are read as Long and narrowed with
                // toInt where the entity field is an Int.
                while (statement.step()) {
                    // Only the tvgId, tvgLogo, groupTitle, licenseType, licenseKey and userAgent
                    // columns are null-checked; isFavorite is stored as an integer, and any
                    // nonzero value means true.
                    result.add(
                        PlaylistItemEntity(
                            statement.getLong(columnId).toInt(),
                            statement.getLong(columnPlaylistId).toInt(),
                            statement.getText(columnFilePath),
                            statement.getText(columnFileName),
                            statement.getLong(columnPosition).toInt(),
                            statement.getLong(columnAddedAt),
                            statement.getLong(columnLastPlayedAt),
                            statement.getLong(columnPlayCount).toInt(),
                            statement.getLong(columnLastPosition),
                            if (statement.isNull(columnTvgId)) null else statement.getText(columnTvgId),
                            if (statement.isNull(columnTvgLogo)) null else statement.getText(columnTvgLogo),
                            if (statement.isNull(columnGroupTitle)) null else statement.getText(columnGroupTitle),
                            if (statement.isNull(columnLicenseType)) null else statement.getText(columnLicenseType),
                            if (statement.isNull(columnLicenseKey)) null else statement.getText(columnLicenseKey),
                            if (statement.isNull(columnUserAgent)) null else statement.getText(columnUserAgent),
                            statement.getLong(columnIsFavorite) != 0L
                        )
                    )
                }
                result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a read
                // throws.
                statement.close()
            }
        }
    }

    /**
     * Hands the whole list to the item insert adapter in one write transaction; the callers in
     * this class chunk the items to 500 first.
     */
    suspend fun insertPlaylistItems(items: List<PlaylistItemEntity>) {
        performSuspending(__db, false, true) { connection ->
            __insertAdapterOfPlaylistItemEntity.insert(connection, items)
        }
    }

    /**
     * classId 2 falls to the else branch of PlaylistDaoEntityAction, which runs the update
     * adapter.
     */
    suspend fun updatePlaylist(playlist: PlaylistEntity) {
        performSuspending(
            __db, false, true,
            PlaylistDaoEntityAction(
                this, playlist, 2
            )
        )
    }

    /** Deletes the playlist; its items go with it (ON DELETE CASCADE). */
    suspend fun deletePlaylist(playlist: PlaylistEntity) {
        // classId 0 selects the delete adapter in PlaylistDaoEntityAction.
        performSuspending(__db, false, true, PlaylistDaoEntityAction(this, playlist, 0))
    }

    /** The items of a playlist, read again whenever PlaylistItemEntity changes. */
    fun observePlaylistItems(playlistId: Int): Flow<List<PlaylistItemEntity>> =
        createFlow(__db, false, arrayOf("PlaylistItemEntity")) { }.map { getPlaylistItems(playlistId) }

    suspend fun updatePlayHistory(playlistId: Int, filePath: String, lastPlayedAt: Long) {
        // PlaylistItemPlayedUpdate increments playCount and resets lastPosition on every item of
        // this playlist that has this filePath.
        performSuspending(__db, false, true, PlaylistItemPlayedUpdate(filePath, playlistId, lastPlayedAt))
    }

    /** Inserts the playlist and returns its new id. */
    suspend fun insertPlaylist(playlist: PlaylistEntity): Long =
        performSuspending(__db, false, true, PlaylistDaoEntityAction(this, playlist, 1)) as Long

    /**
     * firstOrNull gives null when no playlist has this id.
     */
    suspend fun getPlaylistById(playlistId: Int): PlaylistEntity? =
        queryPlaylists("SELECT * FROM PlaylistEntity WHERE id = ?") { it.bindLong(1, playlistId.toLong()) }.firstOrNull()

    /** The playlist named [name] of the given kind (audio or video), if there is one. */
    suspend fun findPlaylistByName(name: String, isAudio: Boolean): PlaylistEntity? =
        queryPlaylists("SELECT * FROM PlaylistEntity WHERE name = ? AND isAudio = ? ORDER BY id LIMIT 1") {
            // The name is bound to the first placeholder; when several playlists share a name, the
            // lowest id wins because of ORDER BY id LIMIT 1.
            it.bindText(1, name)
            // isAudio is stored as 1 or 0, the same encoding that queryPlaylists reads back with
            // != 0.
            it.bindLong(2, if (isAudio) 1L else 0L)
        }.firstOrNull()

    /** The Xtream playlist of a server and user, if one was imported. */
    suspend fun findXtreamPlaylist(serverUrl: String, username: String): PlaylistEntity? =
        performSuspending(__db, true, false, PlaylistDaoLambda4(0, serverUrl, username)) as PlaylistEntity?

    /** The Xtream playlist holding the account stored under [accountKey] (its server, user and sealed password). */
    suspend fun findXtreamAccount(accountKey: String): PlaylistEntity? =
        queryPlaylists("SELECT * FROM PlaylistEntity WHERE isXtreamPlaylist = 1 AND xtreamAccountKey = ? LIMIT 1") { it.bindText(1, accountKey) }.firstOrNull()

    /** Every playlist, newest change first, read again whenever a playlist or an item changes. */
    fun observeAllPlaylists(): Flow<List<PlaylistEntity>> =
        createFlow(__db, false, arrayOf("PlaylistEntity", "PlaylistItemEntity")) { }.map {
            // The bind lambda is empty because this query has no placeholders.
            queryPlaylists("SELECT * FROM PlaylistEntity ORDER BY updatedAt DESC") { }
        }

    /** One playlist, read again whenever it changes; null once deleted. */
    fun observePlaylistById(playlistId: Int): Flow<PlaylistEntity?> =
        createFlow(__db, false, arrayOf("PlaylistEntity")) { }.map { getPlaylistById(playlistId) }

    /**
     * COUNT(*) yields one row even for a playlist with no items, giving 0; the else branch covers
     * a step that returns no row.
     */
    suspend fun getPlaylistItemCount(playlistId: Int): Int = performSuspending(__db, true, false) { connection ->
        val statement = connection.prepare("SELECT COUNT(*) FROM PlaylistItemEntity WHERE playlistId = ?")
        try {
            statement.bindLong(1, playlistId.toLong())
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

    /**
     * classId 0 makes PlaylistItemEntityAction insert this single item.
     */
    suspend fun insertPlaylistItem(item: PlaylistItemEntity) {
        performSuspending(__db, false, true, PlaylistItemEntityAction(this, item, 0))
    }

    suspend fun deletePlaylistItems(items: List<PlaylistItemEntity>) {
        // Runs PlaylistDaoLambda5 with classId 0 as one write transaction over the whole list.
        performSuspending(__db, false, true, PlaylistDaoLambda5(this, items, 0))
    }

    /** Marks one item of an M3U playlist as a favourite or not. */
    suspend fun setItemFavorite(itemId: Int, favorite: Boolean) {
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("UPDATE PlaylistItemEntity SET isFavorite = ? WHERE id = ?")
            try {
                // The flag is stored as 1 or 0 to match the != 0L read in getPlaylistItems; an
                // itemId that matches no row changes nothing.
                statement.bindLong(1, if (favorite) 1L else 0L)
                statement.bindLong(2, itemId.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Shared by the playlist lookups and observeAllPlaylists: bind fills the placeholders, then
     * every row becomes a PlaylistEntity.
     */
    private suspend fun queryPlaylists(sql: String, bind: (SQLiteStatement) -> Unit): List<PlaylistEntity> =
        performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                bind(statement)
                // Both helpers resolve the column by name on each call, so every row repeats the
                // lookups; text turns SQL NULL into null.
                fun text(column: String): String? = getColumnIndexOrThrow(statement, column).let { if (statement.isNull(it)) null else statement.getText(it) }
                fun long(column: String): Long = statement.getLong(getColumnIndexOrThrow(statement, column))
                val result = mutableListOf<PlaylistEntity>()
                while (statement.step()) {
                    // A null name becomes an empty string, and isM3uPlaylist, isAudio and
                    // isXtreamPlaylist are true for any nonzero value.
                    result.add(
                        PlaylistEntity(
                            long("id").toInt(), text("name") ?: "", long("createdAt"), long("updatedAt"), text("m3uSourceUrl"),
                            long("isM3uPlaylist") != 0L, text("userAgent"), long("isAudio") != 0L, long("isXtreamPlaylist") != 0L,
                            text("xtreamAccountKey"), text("xtreamServerUrl"), text("xtreamUsername"), text("xtreamEncryptedPassword"),
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

    /** Compose's stringResource as R8 left it nested here (the merged code calls it under this name). */
    object StringResources {
        /**
         * Forwards to the shim unchanged, so callers that use this nested name reach Compose's
         * string lookup.
         */
        @JvmStatic fun stringResource(id: Int, composer: androidx.compose.runtime.Composer): String =
            androidx.compose.ui.res.StringResources_androidKtShim.stringResource(id, composer)
        /**
         * The unchecked cast reinterprets formatArgs as Array<Any> without copying it, and null
         * elements pass through as they are.
         */
        @JvmStatic @Suppress("UNCHECKED_CAST")
        fun stringResource(id: Int, formatArgs: Array<out Any?>, composer: androidx.compose.runtime.Composer): String =
            androidx.compose.ui.res.StringResources_androidKtShim.stringResource(id, formatArgs as Array<Any>, composer)
    }
}
