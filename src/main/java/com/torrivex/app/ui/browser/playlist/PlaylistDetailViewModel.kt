package com.torrivex.app.ui.browser.playlist

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.player.extractLocalPath
import com.torrivex.app.ui.player.moveItem as moveItemInOrder
import com.torrivex.app.utils.media.M3UParser
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One open playlist: its entity and its items as [PlaylistVideoItem]s, read again whenever the
 * items change; removing items, and the favourite mark of M3U entries.
 */
class PlaylistDetailViewModel(
    val application: Application,
    val playlistId: Int,
    val playlistRepository: PlaylistRepository,
) : ViewModel() {
    val playlist: StateFlow<PlaylistEntity?> = playlistRepository.playlistDao.observePlaylistById(playlistId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val _videoItems = MutableStateFlow<List<PlaylistVideoItem>>(emptyList())
    val videoItems: StateFlow<List<PlaylistVideoItem>> = _videoItems.asStateFlow()
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO, block = `PlaylistDetailViewModel$1`(this, null, 2))
    }

    /** Builds the shown items from the stored ones. */
    suspend fun onPlaylistItemsChanged(scope: CoroutineScope, items: List<PlaylistItemEntity>) {
        val entity = playlist.value ?: playlistRepository.getPlaylistById(playlistId)
        _videoItems.value = buildPlaylistVideoItems(this, entity, items)
        _isLoading.value = false
    }

    /** Removes the entries of [videos] (their ids are the playlist item ids). */
    fun removeVideosFromPlaylist(videos: List<Video>) {
        val ids = videos.mapTo(HashSet()) { it.id.toInt() }
        val removed = _videoItems.value.map { it.playlistItem }.filter { it.id in ids }
        viewModelScope.launch { playlistRepository.removeItemsFromPlaylist(removed) }
    }

    /** Moves the item at [from] to [to] on screen at once, and stores the items' new order ([moveItemInOrder]). */
    fun moveItem(from: Int, to: Int) {
        viewModelScope.launch { moveItemInOrder(from, to) }
    }

    fun setItemFavorite(item: PlaylistVideoItem, favorite: Boolean) {
        viewModelScope.launch { playlistRepository.setItemFavorite(item.playlistItem, favorite) }
    }
}

/**
 * The view model's start-up work, launched on the IO dispatcher (from its init, and by the merged
 * `MainActivityLambda2` id 12): builds the shown items again whenever the stored ones change.
 */
class `PlaylistDetailViewModel$1`(
    private val model: PlaylistDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.playlistRepository.playlistDao.observePlaylistItems(model.playlistId).collectLatest { items -> model.onPlaylistItemsChanged(scope, items) }
    }
}

private suspend fun buildPlaylistVideoItems(model: PlaylistDetailViewModel, entity: PlaylistEntity?, entities: List<PlaylistItemEntity>): List<PlaylistVideoItem> {
    val items = mutableListOf<PlaylistVideoItem>()
    for (e in entities) {
        try {
            val rawPath = M3UParser.normalizeLocalMediaReference(e.filePath)
            val uri = rawPath.toUri()
            // A reference without a scheme is treated as a local path, along with file and content
            // Uris.
            val isLocal = uri.scheme?.lowercase() in setOf(null, "file", "content")
            // Only local references (no scheme, file or content) get a local path;
            // without a scheme, options after '|' are dropped.
            val localPath = when {
                !isLocal -> null
                uri.scheme.equals("content", ignoreCase = true) ||
                    uri.scheme.equals("file", ignoreCase = true) ->
                        uri.extractLocalPath()
                else -> rawPath.substringBefore('|')
            }
            // Metadata is loaded only for files that exist. Any other entry falls back to
            // placeholder values.
            val videoFile = localPath?.let { File(it).takeIf { f -> f.exists() } }
            val video = if (videoFile != null) {
                withContext(Dispatchers.IO) {
                    // The loaded video takes the playlist item's id, so entries stay tied to their
                    // playlist rows.
                    MediaFileRepository.loadVideos(listOf(videoFile), model.application).firstOrNull()?.copy(id = e.id.toLong())
                }
            } else null
            // A local path is played through a file Uri, anything else through the parsed reference.
            val fallbackVideoUri = if (localPath != null) Uri.fromFile(File(localPath)) else rawPath.toUri()
            val finalVideo = video ?: Video(
                e.id.toLong(),
                e.fileName,
                e.fileName,
                localPath ?: rawPath,
                fallbackVideoUri,
                0L,
                "--",
                0L,
                "--",
                e.addedAt,
                e.addedAt,
                "video/*",
                "m3u_playlist_${model.playlistId}",
                entity?.name ?: "M3U Playlist",
                0,
                0,
                0.0f,
                "--"
            )
            items.add(PlaylistVideoItem(e, finalVideo))
        } catch (ex: Exception) {
            Log.w("PlaylistDetailViewModel", "Failed to create video item for URL: ${e.filePath}", ex)
        }
    }
    return items
}
