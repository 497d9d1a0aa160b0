package com.torrivex.app.database.repository

import com.torrivex.app.database.dao.PlaylistDao_Impl
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Playlists and their items, over the Room DAO. Favourites are the items of the playlist named
 * "Favorites" of the same kind (audio or video), made when the first one is added.
 */
class PlaylistRepository(val playlistDao: PlaylistDao_Impl) {

    fun observeAllPlaylists(): Flow<List<PlaylistEntity>> = playlistDao.observeAllPlaylists()

    suspend fun getPlaylistById(playlistId: Int): PlaylistEntity? = playlistDao.getPlaylistById(playlistId)

    /** Creates an empty playlist and returns its id. */
    suspend fun createPlaylist(name: String, isAudio: Boolean): Long {
        val now = System.currentTimeMillis()
        return playlistDao.insertPlaylist(PlaylistEntity(name = name, createdAt = now, updatedAt = now, isAudio = isAudio))
    }

    suspend fun renamePlaylist(playlist: PlaylistEntity, name: String) =
        playlistDao.updatePlaylist(playlist.copy(name = name, updatedAt = System.currentTimeMillis()))

    suspend fun deletePlaylist(playlist: PlaylistEntity) = playlistDao.deletePlaylist(playlist)

    suspend fun getPlaylistItems(playlistId: Int): List<PlaylistItemEntity> = playlistDao.getPlaylistItems(playlistId)

    suspend fun getPlaylistItemCount(playlistId: Int): Int = playlistDao.getPlaylistItemCount(playlistId)

    /** Appends the files (path to name) not yet in the playlist, in order; returns how many were added. */
    suspend fun addItemsToPlaylist(playlistId: Int, files: List<Pair<String, String>>): Int {
        val existing = playlistDao.getPlaylistItems(playlistId)
        val known = existing.mapTo(HashSet()) { it.filePath }
        val now = System.currentTimeMillis()
        val added = files.filter { known.add(it.first) }.mapIndexed { index, (path, name) ->
            PlaylistItemEntity(playlistId = playlistId, filePath = path, fileName = name, position = existing.size + index, addedAt = now)
        }
        if (added.isNotEmpty()) {
            playlistDao.insertPlaylistItems(added)
            playlistDao.getPlaylistById(playlistId)?.let { playlistDao.updatePlaylist(it.copy(updatedAt = now)) }
        }
        return added.size
    }

    suspend fun removeItemsFromPlaylist(items: List<PlaylistItemEntity>) = playlistDao.deletePlaylistItems(items)

    /** Stores the new order: each item id's index becomes its position. */
    suspend fun reorderPlaylistItems(playlistId: Int, newOrder: List<Int>) = playlistDao.reorderPlaylistItems(playlistId, newOrder)

    suspend fun reorderPlaylistItems(playlistId: Int, items: ArrayList<PlaylistItemEntity>) =
        playlistDao.reorderPlaylistItems(playlistId, items.map { it.id })

    suspend fun updatePlayHistory(playlistId: Int, filePath: String) =
        playlistDao.updatePlayHistory(playlistId, filePath, System.currentTimeMillis())

    suspend fun isFavorite(path: String, isAudio: Boolean): Boolean {
        val favorites = playlistDao.findPlaylistByName(FAVORITES, isAudio) ?: return false
        return playlistDao.getPlaylistItems(favorites.id).any { it.filePath == path }
    }

    fun observeIsFavorite(path: String, isAudio: Boolean): Flow<Boolean> =
        playlistDao.observeAllPlaylists().map { isFavorite(path, isAudio) }

    /** Adds [path] to or removes it from the favourites; [title] names a new entry. */
    suspend fun setFavorite(path: String, title: String, favorite: Boolean, isAudio: Boolean = true) {
        val favorites = playlistDao.findPlaylistByName(FAVORITES, isAudio)
        if (favorite) {
            val id = favorites?.id ?: createPlaylist(FAVORITES, isAudio).toInt()
            addItemsToPlaylist(id, listOf(path to title))
        } else if (favorites != null) {
            playlistDao.deletePlaylistItems(playlistDao.getPlaylistItems(favorites.id).filter { it.filePath == path })
        }
    }

    /** Flips the favourite state of [path] and returns the new state. */
    suspend fun toggleFavorite(path: String, title: String, isAudio: Boolean): Boolean {
        val favorite = !isFavorite(path, isAudio)
        setFavorite(path, title, favorite, isAudio)
        return favorite
    }

    suspend fun setItemFavorite(item: PlaylistItemEntity, favorite: Boolean) = playlistDao.setItemFavorite(item.id, favorite)

    companion object {
        const val FAVORITES = "Favorites"
    }
}
