/*
 * Declares the app database for Room. The annotation fixes the thirteen entity tables and the
 * schema version. Each abstract accessor returns a concrete DAO class, and callers reach every
 * table through those DAOs. The build function opens the named file through Room's builder. It
 * registers the migrations the caller passes, so upgrading a file written at an older version
 * depends on those steps covering every version in between.
 */
package com.torrivex.app.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.room.RoomDatabase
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
import com.torrivex.app.database.entities.YtdlpDownloadJobEntity
import com.torrivex.app.domain.network.NetworkConnection

/** The app's Room database (schema version 23); [MpvRxDatabase_Impl] holds the generated schema. */
@Database(
    entities = [PlaybackStateEntity::class, RecentlyPlayedEntity::class, VideoMetadataEntity::class,
        NetworkConnection::class, PlaylistEntity::class, PlaylistItemEntity::class, DirectoryScanEntity::class,
        SecureMediaEntity::class, NetworkStreamEntryEntity::class, JellyfinServerEntity::class,
        DownloadItemEntity::class, NavidromeServerEntity::class, YtdlpDownloadJobEntity::class],
    version = 23,
)
/**
 * Kept abstract so Room supplies the subclass at runtime. If the entities or version in the
 * annotation change, build needs a matching migration, or Room fails when it opens an older file.
 */
abstract class MpvRxDatabase : RoomDatabase() {
    /**
     * Returns the DAO over PlaybackStateEntity rows, despite its name.
     */
    abstract fun videoDataDao(): PlaybackStateDao_Impl
    abstract fun recentlyPlayedDao(): RecentlyPlayedDao_Impl
    abstract fun videoMetadataDao(): VideoMetadataDao_Impl
    abstract fun networkConnectionDao(): NetworkConnectionDao_Impl
    abstract fun networkStreamEntryDao(): NetworkStreamEntryDao_Impl
    /**
     * No accessor is declared here for PlaylistItemEntity, RecentlyPlayed aside. Playlist rows and
     * their items are reached through this DAO's type or others.
     */
    abstract fun playlistDao(): PlaylistDao_Impl
    abstract fun directoryScanDao(): DirectoryScanDao_Impl
    abstract fun secureMediaDao(): SecureMediaDao_Impl
    abstract fun jellyfinServerDao(): JellyfinServerDao_Impl
    abstract fun downloadItemDao(): DownloadItemDao_Impl
    abstract fun navidromeServerDao(): NavidromeServerDao_Impl
    abstract fun ytdlpDownloadJobDao(): YtdlpDownloadJobDao_Impl

    companion object {
        /**
         * Room creates or opens the file under this name. Changing the name makes the app start on
         * a new empty database rather than reading the existing one.
         */
        const val DATABASE_NAME = "torrivex.db"

        /** Opens the app database file; [migrations] are the upgrade steps up to version 23. */
        fun build(context: Context, vararg migrations: Migration): MpvRxDatabase =
            Room.databaseBuilder(context, MpvRxDatabase::class.java, DATABASE_NAME).addMigrations(*migrations).build()
    }
}
