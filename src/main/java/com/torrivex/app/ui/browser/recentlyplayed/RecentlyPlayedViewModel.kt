/*
 * Builds the recently played list for the browser by merging single-file plays with plays grouped
 * under playlists, then sorting the result newest first into recentItems. refresh() runs once at
 * construction, and a Room observer on RecentlyPlayedEntity re-reads both DAO lists after every
 * later change to that table. isLoading goes false after the first load attempt ends, whether it
 * succeeds or fails. The delete methods change the database first and then call refresh(), which
 * returns at once and reloads in the background.
 */
package com.torrivex.app.ui.browser.recentlyplayed

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import com.torrivex.app.database.dao.RecentlyPlayedDao
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.utils.media.MediaLibraryEvents
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The play history: videos and playlists, newest first; local files that are gone are left out. */
class RecentlyPlayedViewModel(val application: Application) : ViewModel(), KoinComponent {
    /**
     * Both repositories are resolved from Koin when the view model is built.
     */
    val recentlyPlayedRepository: RecentlyPlayedRepositoryImpl = get()
    val playlistRepository: PlaylistRepository = get()

    /**
     * Writable backing flows; the UI reads only the read-only views below.
     */
    val _recentItems = MutableStateFlow<List<RecentlyPlayedItem>>(emptyList())
    val recentItems: StateFlow<List<RecentlyPlayedItem>> = _recentItems.asStateFlow()
    /**
     * Starts true so the screen can show a loader until the first refresh finishes.
     */
    val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        // Loads the list once; the observer below skips its own first emission because this call
        // already covers it.
        refresh()
        // The history is observed: a play or a delete rebuilds the list (the first commit's collector 11).
        viewModelScope.launch {
            val dao = recentlyPlayedRepository.recentlyPlayedDao
            // Room's table flow emits once on start and again whenever RecentlyPlayedEntity
            // changes; drop(1) discards the start value.
            androidx.room.coroutines.createFlow(dao.__db, false, arrayOf("RecentlyPlayedEntity")) { }.drop(1)
                .map { dao.getAllRecentlyPlayedList() to dao.getRecentlyPlayedPlaylists() }
                .collect(androidx.compose.material3.MergedFlowCollector(11, this@RecentlyPlayedViewModel))
        }
    }

    fun refresh() {
        viewModelScope.launch {
            try {
                val dao = recentlyPlayedRepository.recentlyPlayedDao
                // Both lists are read before building, so videos and playlists come from the same
                // moment.
                loadRecentVideosFromEntities(dao.getAllRecentlyPlayedList(), dao.getRecentlyPlayedPlaylists())
            } catch (e: Exception) {
                // On failure the earlier list stays in recentItems, and only the log records the
                // error.
                Log.e("RecentlyPlayedViewModel", "Error loading history", e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Builds the list: one entry per file (its newest play; plays from a playlist count for the
     * playlist instead), and one per playlist with its item count and most recent file.
     */
    suspend fun loadRecentVideosFromEntities(
        entities: List<RecentlyPlayedEntity>,
        playlists: List<RecentlyPlayedDao.RecentlyPlayedPlaylistInfo>,
    ) = withContext(Dispatchers.IO) {
        // distinctBy keeps the first entry for each path, so each file gets its newest play only
        // if the DAO returns entries newest first; entries with a playlistId are left to the
        // playlist items.
        val videoItems = entities.filter { it.playlistId == null }.distinctBy { it.filePath }.mapNotNull { entity ->
            val isLocal = !entity.filePath.contains("://")
            // A path without "://" counts as local, and a local file that no longer exists is
            // dropped from the list.
            if (isLocal && !File(entity.filePath).exists()) return@mapNotNull null
            val loaded = MediaFileRepository.loadVideos(listOf(File(entity.filePath)), application).first()
            // A stream keeps its URL as path and URI (a File would fold its "//").
            val video = if (isLocal) loaded else loaded.copy(path = entity.filePath, uri = android.net.Uri.parse(entity.filePath), displayName = entity.fileName)
            // A stored title replaces the loaded name unless it is blank or generic; for example "
            // Master " becomes "master", which is in the set, so the file keeps its own name.
            val named = entity.videoTitle?.takeIf { it.isNotBlank() && it.trim().lowercase() !in GENERIC_STREAM_NAMES }?.let { video.copy(displayName = it) } ?: video
            RecentlyPlayedItem.VideoItem(named, entity.timestamp)
        }
        // loadPlaylist returns null for a playlist row that was deleted, and mapNotNull then drops
        // that entry.
        val playlistItems = playlists.mapNotNull { info ->
            val playlist = loadPlaylist(info.playlistId) ?: return@mapNotNull null
            // This is the first history entry for the playlist, or "" when none is found.
            val mostRecent = entities.firstOrNull { it.playlistId == info.playlistId }?.filePath ?: ""
            RecentlyPlayedItem.PlaylistItem(playlist, playlistRepository.getPlaylistItems(info.playlistId).size, mostRecent, info.lastPlayed)
        }
        // Videos and playlists are sorted into one list; for example, a playlist played at 300
        // comes before a video played at 200.
        _recentItems.value = (videoItems + playlistItems).sortedByDescending { it.timestamp }
    }

    /**
     * Reads one playlist row with raw SQL in a read-only call outside a transaction.
     */
    private suspend fun loadPlaylist(id: Int): PlaylistEntity? =
        performSuspending(playlistRepository.playlistDao.__db, true, false) { connection ->
            connection.prepare("SELECT name, createdAt, updatedAt, isAudio FROM PlaylistEntity WHERE id = ?").use { stmt ->
                stmt.bindLong(1, id.toLong())
                // step() returns false when no row matches; isAudio is stored as an integer, and
                // any non-zero value means true.
                if (!stmt.step()) null
                else PlaylistEntity(id = id, name = stmt.getText(0), createdAt = stmt.getLong(1), updatedAt = stmt.getLong(2), isAudio = stmt.getLong(3) != 0L)
            }
        }

    /** Forgets [videos] (and with [fromDevice] deletes their files); returns (done, failed). */
    suspend fun deleteVideosFromHistory(videos: List<Video>, fromDevice: Boolean): Pair<Int, Int> {
        var done = 0
        var failed = 0
        for (video in videos) {
            // Without fromDevice the expression short-circuits to true, so only the history entry
            // is removed; with it, a file that is already gone also counts as done.
            val deleted = !fromDevice || withContext(Dispatchers.IO) { File(video.path).let { it.delete() || !it.exists() } }
            if (deleted) {
                recentlyPlayedRepository.deleteByFilePath(video.path)
                done++
            } else {
                // For example, three videos with one failed delete return (2, 1).
                failed++
            }
        }
        // The media library is notified only when files were actually removed from the device.
        if (fromDevice && done > 0) MediaLibraryEvents.notifyChanged()
        refresh()
        return done to failed
    }

    /** Forgets every play that came from the playlists [ids]. */
    suspend fun deletePlaylistsFromHistory(ids: List<Int>): Pair<Int, Int> {
        // Each id gets its own DELETE, run as a writable call in a transaction.
        for (id in ids) {
            performSuspending(recentlyPlayedRepository.recentlyPlayedDao.__db, false, true) { connection ->
                connection.prepare("DELETE FROM RecentlyPlayedEntity WHERE playlistId = ?").use { stmt ->
                    stmt.bindLong(1, id.toLong())
                    stmt.step()
                }
            }
        }
        refresh()
        // The result counts every id as done, whatever rows the deletes matched.
        return ids.size to 0
    }

    /**
     * Stream titles are compared against these names after trimming and lowercasing.
     */
    companion object {
        /** Titles that servers send for any stream; such names are not shown. */
        val GENERIC_STREAM_NAMES = setOf("stream", "video", "playlist", "index", "master", "live", "media", "play", "manifest", "unknown")
    }
}
