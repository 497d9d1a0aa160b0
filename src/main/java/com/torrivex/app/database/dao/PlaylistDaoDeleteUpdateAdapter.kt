/*
 * Switches on index for both the SQL and the binding. Indices 0 and 7 delete a playlist or a
 * playlist item by id. Indices 1, 4, 5, 6 and any other value update download items, network
 * connections, stream entries, playback states or playlists. Bindings for updates reuse the insert
 * adapter of the same table. The companion holds Compose helpers: a cached icon slot, a
 * stringResource reached through a method handle, and an sp conversion.
 */
package com.torrivex.app.database.dao

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.torrivex.app.database.entities.DownloadItemEntity
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.domain.network.NetworkConnection
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

// One delete/update adapter shared by the DAOs; index selects the table. An update sets every
// column in the order of the matching PlaylistDaoInsertAdapter query and then binds the key.
class PlaylistDaoDeleteUpdateAdapter(val index: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Matches the (index, owner) shape the DAOs call, such as PlaylistDaoDeleteUpdateAdapter(6,
     * this). The owner is dropped.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(index: Int, ignored: Any?) : this(index)

    /**
     * Indices 2 and 3 are not listed, so they fall to the playlist update in else.
     */
    override fun createQuery(): String = when (index) {
        0 -> "DELETE FROM `PlaylistEntity` WHERE `id` = ?"
        // OR ABORT stops this statement with an error on a constraint conflict. Earlier statements
        // of the transaction stay in effect.
        1 -> "UPDATE OR ABORT `download_items` SET `id` = ?,`systemDownloadId` = ?,`url` = ?,`dirPath` = ?,`fileName` = ?,`stagingPath` = ?,`status` = ?,`progress` = ?,`totalBytes` = ?,`failureReason` = ?,`timeQueued` = ?,`source` = ?,`title` = ?,`posterUrl` = ?,`sourceUrl` = ?,`jellyfinServerId` = ?,`jellyfinItemId` = ?,`jellyfinSeriesName` = ?,`seasonNumber` = ?,`episodeNumber` = ?,`isAudio` = ? WHERE `id` = ?"
        4 -> "UPDATE OR ABORT `network_connections` SET `id` = ?,`name` = ?,`protocol` = ?,`host` = ?,`port` = ?,`username` = ?,`password` = ?,`path` = ?,`isAnonymous` = ?,`lastConnected` = ?,`autoConnect` = ?,`useHttps` = ? WHERE `id` = ?"
        // This query and the next carry no OR clause, so SQLite's default, ABORT, applies.
        5 -> "UPDATE `network_stream_entries` SET `stableKey` = ?,`entryType` = ?,`canonicalSourceUri` = ?,`infoHash` = ?,`fileIndex` = ?,`filePath` = ?,`fileName` = ?,`fileSize` = ?,`updatedAt` = ?,`posterUrl` = ?,`backdropUrl` = ?,`groupTitle` = ?,`overview` = ?,`releaseYear` = ?,`mediaType` = ? WHERE `stableKey` = ?"
        6 -> "UPDATE `PlaybackStateEntity` SET `mediaTitle` = ?,`lastPosition` = ?,`playbackSpeed` = ?,`videoZoom` = ?,`sid` = ?,`secondarySid` = ?,`subDelay` = ?,`subSpeed` = ?,`aid` = ?,`audioDelay` = ?,`timeRemaining` = ?,`externalSubtitles` = ?,`hasBeenWatched` = ? WHERE `mediaTitle` = ?"
        7 -> "DELETE FROM `PlaylistItemEntity` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `PlaylistEntity` SET `id` = ?,`name` = ?,`createdAt` = ?,`updatedAt` = ?,`m3uSourceUrl` = ?,`isM3uPlaylist` = ?,`userAgent` = ?,`isAudio` = ?,`isXtreamPlaylist` = ?,`xtreamAccountKey` = ?,`xtreamServerUrl` = ?,`xtreamUsername` = ?,`xtreamEncryptedPassword` = ? WHERE `id` = ?"
    }

    /**
     * Each key position is the count of SET columns plus one. For example, a download item fills
     * placeholders 1 to 21, so its id goes to 22, giving WHERE id = 42 for id 42. Adding a column
     * to a query means moving its key binding.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (index) {
            // The entity must be the class its index casts to; any other class throws
            // ClassCastException.
            0 -> statement.bindLong(1, (entity as PlaylistEntity).id.toLong())
            1 -> { PlaylistDaoInsertAdapter(2).bind(statement, entity); statement.bindLong(22, (entity as DownloadItemEntity).id) }
            4 -> { PlaylistDaoInsertAdapter(5).bind(statement, entity); statement.bindLong(13, (entity as NetworkConnection).id) }
            5 -> { PlaylistDaoInsertAdapter(6).bind(statement, entity); statement.bindText(16, (entity as NetworkStreamEntryEntity).stableKey) }
            // mediaTitle is both set and used as the key, so this update can never rename a row.
            // Renames go through updateMediaTitle.
            6 -> { PlaylistDaoInsertAdapter(7).bind(statement, entity); statement.bindText(14, (entity as PlaybackStateEntity).mediaTitle) }
            7 -> statement.bindLong(1, (entity as PlaylistItemEntity).id.toLong())
            else -> { PlaylistDaoInsertAdapter(0).bind(statement, entity); statement.bindLong(14, (entity as PlaylistEntity).id.toLong()) }
        }
    }

    companion object {
        /**
         * Resolved once, when the companion is first loaded. If the class or the method signature
         * is absent, forName or findStatic throws and the companion fails to initialize.
         */
        private val STRING_RESOURCE: MethodHandle = MethodHandles.publicLookup().findStatic(
            Class.forName("androidx.compose.ui.res.StringResources_androidKt"), "stringResource",
            MethodType.methodType(String::class.java, Int::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType))

        /** The icon built once by its first caller and cached here. */
        @JvmField
        var _System_update: ImageVector? = null

        /** Compose's stringResource(id), read through the caller's composer. */
        @JvmStatic
        fun stringResource(id: Int, composer: Composer): String = STRING_RESOURCE.invokeWithArguments(id, composer, 0) as String

        /**
         * Converts the integer to a TextUnit in scale-independent pixels.
         */
        @JvmStatic
        fun getSp(value: Int): TextUnit = value.sp
        /**
         * Unlike the one-argument version, this calls the shim directly rather than going through
         * the method handle.
         */
        @JvmStatic fun stringResource(id: Int, formatArgs: Array<Any>, composer: Composer): String = androidx.compose.ui.res.StringResources_androidKtShim.stringResource(id, formatArgs, composer)
    }
}
