package com.torrivex.app.database.repository

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import com.torrivex.app.database.dao.PlaylistDao_Impl
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.utils.storage.FileTypeUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Playlists and their items over [playlistDao]. Favorites are items flagged `isFavorite` in the
 * "Favorites" playlist of their kind (one for videos, one for audio), created on first use.
 */
class PlaylistRepository(val playlistDao: PlaylistDao_Impl) {
    val dao: PlaylistDao_Impl get() = playlistDao

    /** Creates an empty playlist; returns its id. */
    suspend fun createPlaylist(name: String, isAudio: Boolean = false): Long {
        val now = System.currentTimeMillis()
        return playlistDao.insertPlaylistWithItems(PlaylistEntity(name = name, createdAt = now, updatedAt = now, isAudio = isAudio), ArrayList())
    }

    suspend fun deletePlaylist(playlist: PlaylistEntity) = playlistDao.deletePlaylist(playlist)

    suspend fun getPlaylistItems(playlistId: Int): List<PlaylistItemEntity> = playlistDao.getPlaylistItems(playlistId)

    suspend fun reorderPlaylistItems(playlistId: Int, newOrder: List<Int>) = playlistDao.reorderPlaylistItems(playlistId, newOrder)

    /** Records that [filePath] of [playlistId] was played now. */
    suspend fun updatePlayHistory(playlistId: Int, filePath: String) =
        playlistDao.updatePlayHistory(playlistId, filePath, System.currentTimeMillis())

    suspend fun isFavorite(filePath: String): Boolean = performSuspending(playlistDao.__db, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM PlaylistItemEntity WHERE filePath = ? AND isFavorite = 1").use { stmt ->
            stmt.bindText(1, filePath)
            stmt.step() && stmt.getLong(0) > 0
        }
    }

    /** Whether [filePath] is a favorite, again on every change of the playlist items. */
    fun observeIsFavorite(filePath: String, isAudio: Boolean): Flow<Boolean> =
        createFlow(playlistDao.__db, false, arrayOf("PlaylistItemEntity")) { }.map { isFavorite(filePath) }.distinctUntilChanged()

    /** Adds [filePath] to (or removes it from) the favorites of its kind. */
    suspend fun setFavorite(filePath: String, title: String?, favorite: Boolean, isAudio: Boolean = FileTypeUtils.isAudioFile(File(filePath))) {
        if (!favorite) {
            performSuspending(playlistDao.__db, false, true) { connection ->
                connection.prepare("DELETE FROM PlaylistItemEntity WHERE filePath = ? AND isFavorite = 1").use { stmt ->
                    stmt.bindText(1, filePath)
                    stmt.step()
                }
            }
            return
        }
        if (isFavorite(filePath)) return
        val playlistId = favoritesPlaylistId(isAudio)
        val position = playlistDao.getPlaylistItems(playlistId).size
        val name = title?.takeIf { it.isNotBlank() } ?: File(filePath).name
        playlistDao.insertPlaylistItems(
            listOf(PlaylistItemEntity(playlistId = playlistId, filePath = filePath, fileName = name, position = position, addedAt = System.currentTimeMillis(), isFavorite = true)),
        )
    }

    /** Flips the favorite state of [filePath]; returns the new state. */
    suspend fun toggleFavorite(filePath: String, title: String?, isAudio: Boolean): Boolean {
        val favorite = !isFavorite(filePath)
        setFavorite(filePath, title, favorite, isAudio)
        return favorite
    }

    private suspend fun favoritesPlaylistId(isAudio: Boolean): Int {
        val existing = performSuspending(playlistDao.__db, true, false) { connection ->
            connection.prepare("SELECT id FROM PlaylistEntity WHERE name = ? AND isAudio = ? AND isM3uPlaylist = 0 ORDER BY id LIMIT 1").use { stmt ->
                stmt.bindText(1, FAVORITES_NAME)
                stmt.bindLong(2, if (isAudio) 1L else 0L)
                if (stmt.step()) stmt.getLong(0).toInt() else null
            }
        }
        return existing ?: createPlaylist(FAVORITES_NAME, isAudio).toInt()
    }

    companion object {
        const val FAVORITES_NAME = "Favorites"
    }
}
