package com.torrivex.app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity

// PlaylistDao_Impl
class PlaylistDao_Impl(__db: RoomDatabase) {

    val __db: RoomDatabase

    val __insertAdapterOfPlaylistEntity: EntityInsertAdapter<PlaylistEntity>

    val __insertAdapterOfPlaylistItemEntity: EntityInsertAdapter<PlaylistItemEntity>

    val __deleteAdapterOfPlaylistEntity: EntityDeleteOrUpdateAdapter<PlaylistEntity>

    val __deleteAdapterOfPlaylistItemEntity: EntityDeleteOrUpdateAdapter<PlaylistItemEntity>

    val __updateAdapterOfPlaylistEntity: EntityDeleteOrUpdateAdapter<PlaylistEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfPlaylistEntity = object : EntityInsertAdapter<PlaylistEntity>() {
            // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid. Any nonzero
            // id is stored as given and, because of OR REPLACE, overwrites an existing row with
            // that id.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `PlaylistEntity` (`id`,`name`) VALUES (nullif(?, 0),?)"

            override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
            }
        }
        this.__insertAdapterOfPlaylistItemEntity = object : EntityInsertAdapter<PlaylistItemEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `PlaylistItemEntity` (`id`,`playlistId`,`filePath`,`fileName`,`position`,`addedAt`,`lastPlayedAt`,`playCount`,`lastPosition`,`tvgId`,`tvgLogo`,`groupTitle`,`licenseType`,`licenseKey`,`userAgent`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Bind indexes follow the column order in createQuery, so a new column shifts every
            // later index. Null text fields get an explicit NULL, and isFavorite is stored as 1 or
            // 0.
            override fun bind(statement: SQLiteStatement, entity: PlaylistItemEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.playlistId.toLong())
                statement.bindText(3, entity.filePath)
                statement.bindText(4, entity.fileName)
                statement.bindLong(5, entity.position.toLong())
                statement.bindLong(6, entity.addedAt)
                statement.bindLong(7, entity.lastPlayedAt)
                statement.bindLong(8, entity.playCount.toLong())
                statement.bindLong(9, entity.lastPosition)
                val tvgId = entity.tvgId
                if (tvgId == null) statement.bindNull(10) else statement.bindText(10, tvgId)
                val tvgLogo = entity.tvgLogo
                if (tvgLogo == null) statement.bindNull(11) else statement.bindText(11, tvgLogo)
                val groupTitle = entity.groupTitle
                if (groupTitle == null) statement.bindNull(12) else statement.bindText(12, groupTitle)
                val licenseType = entity.licenseType
                if (licenseType == null) statement.bindNull(13) else statement.bindText(13, licenseType)
                val licenseKey = entity.licenseKey
                if (licenseKey == null) statement.bindNull(14) else statement.bindText(14, licenseKey)
                val userAgent = entity.userAgent
                if (userAgent == null) statement.bindNull(15) else statement.bindText(15, userAgent)
                statement.bindLong(16, if (entity.isFavorite) 1L else 0L)
            }
        }
        this.__deleteAdapterOfPlaylistEntity = object : EntityDeleteOrUpdateAdapter<PlaylistEntity>() {
            override fun createQuery(): String = "DELETE FROM `PlaylistEntity` WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
        this.__deleteAdapterOfPlaylistItemEntity = object : EntityDeleteOrUpdateAdapter<PlaylistItemEntity>() {
            override fun createQuery(): String = "DELETE FROM `PlaylistItemEntity` WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: PlaylistItemEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
        // The id is bound both as the new value and in WHERE, so an update never changes the key.
        // A constraint violation aborts the statement.
        this.__updateAdapterOfPlaylistEntity = object : EntityDeleteOrUpdateAdapter<PlaylistEntity>() {
            override fun createQuery(): String =
                "UPDATE OR ABORT `PlaylistEntity` SET `id` = ?,`name` = ? WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                statement.bindLong(3, entity.id.toLong())
            }
        }
    }

    /**
     * Items go in 500 per call, and each chunk commits in its own write transaction. For example,
     * 1201 items run as chunks of 500, 500 and 201.
     */
    suspend fun insertPlaylistItemsAtomically(items: ArrayList<PlaylistItemEntity>) {
        val chunked = items.chunked(500)
        for (chunk in chunked) {
            insertPlaylistItems(chunk)
        }
    }

    suspend fun insertPlaylistWithItems(
        playlist: PlaylistEntity,
        items: ArrayList<PlaylistItemEntity>
    ): Long {
        // Action 1 inserts the playlist and returns its rowid, which is what makes the Long cast
        // hold.
        val playlistId = performSuspending(
            __db, false, true,
            PlaylistDaoEntityAction(
                this, playlist, 1
            )
        ) as Long
        // Attach every item to the newly inserted playlist
        val itemsOfPlaylist = items.map { it.copy(playlistId = playlistId.toInt()) }
        for (chunk in itemsOfPlaylist.chunked(500)) {
            insertPlaylistItems(chunk)
        }
        // Items receive this id narrowed by toInt(), while the caller gets the full Long.
        return playlistId
    }

    /**
     * Each id's index in newOrder becomes its position, one write transaction per item. For
     * example, [7, 3] sets item 7 to position 0 and item 3 to position 1.
     */
    suspend fun reorderPlaylistItems(playlistId: Int, newOrder: List<Int>) {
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
        val playlistId = playlist.id
        // All existing items of the playlist are deleted before the new ones are inserted, so the
        // list is replaced rather than merged. Delete, inserts and update each run in separate
        // transactions.
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM PlaylistItemEntity WHERE playlistId = ?")
            try {
                statement.bindLong(1, playlistId.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        }
        val itemChunks = items.chunked(500)
        for (chunk in itemChunks) {
            insertPlaylistItems(chunk)
        }
        updatePlaylist(playlist)
    }

    /**
     * This read runs as read-only and outside a transaction.
     */
    suspend fun getPlaylistItems(playlistId: Int): List<PlaylistItemEntity> {
        return performSuspending(__db, true, false) { connection ->
            val statement =
                connection.prepare("SELECT * FROM PlaylistItemEntity WHERE playlistId = ? ORDER BY position ASC")
            try {
                statement.bindLong(1, playlistId.toLong())
                // Columns are looked up by name, so the order of SELECT * does not matter. A
                // missing column throws.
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
                // Rows arrive sorted by position, and a playlistId with no items yields an empty
                // list. INTEGER columns are narrowed with toInt() where the entity field is Int.
                while (statement.step()) {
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
                statement.close()
            }
        }
    }

    /**
     * The whole list is inserted inside one write transaction.
     */
    suspend fun insertPlaylistItems(items: List<PlaylistItemEntity>) {
        performSuspending(__db, false, true) { connection ->
            __insertAdapterOfPlaylistItemEntity.insert(connection, items)
        }
    }

    suspend fun updatePlaylist(playlist: PlaylistEntity) {
        performSuspending(
            __db, false, true,
            PlaylistDaoEntityAction(
                this, playlist, 2
            )
        )
    }
}
