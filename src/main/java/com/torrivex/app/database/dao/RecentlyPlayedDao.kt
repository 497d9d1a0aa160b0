package com.torrivex.app.database.dao

import com.torrivex.app.database.entities.RecentlyPlayedEntity

/** The play history. */
interface RecentlyPlayedDao {
    /** A playlist and when one of its items was last played. */
    data class RecentlyPlayedPlaylistInfo(val playlistId: Int, val lastPlayed: Long)

    suspend fun insert(entity: RecentlyPlayedEntity): Long
    suspend fun getRecentlyPlayed(): List<RecentlyPlayedEntity>
    suspend fun getAllRecentlyPlayedList(): List<RecentlyPlayedEntity>
    suspend fun getLastPlayedForHighlight(): RecentlyPlayedEntity?
    suspend fun getRecentlyPlayedPlaylists(limit: Int = 50): List<RecentlyPlayedPlaylistInfo>
    suspend fun clearAll()
    suspend fun getCount(): Int
}
