package com.torrivex.app.ui.browser.dialogs

import androidx.lifecycle.ViewModel
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.music.MusicSong
import com.torrivex.app.ui.player.PlaylistTarget
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The playlists offered by the add-to-playlist dialog, and adding media to one of them. */
class AddToPlaylistViewModel(private val playlistRepository: PlaylistRepository) : ViewModel() {
    private val _playlists = MutableStateFlow<List<PlaylistOption>>(emptyList())
    val playlists: StateFlow<List<PlaylistOption>> = _playlists.asStateFlow()

    /** The running [observePlaylists] collection. */
    var observeJob: Job? = null

    /** Keeps [playlists] up to date with the local playlists; audio ones only when [isAudio]. */
    suspend fun observePlaylists(isAudio: Boolean) {
        playlistRepository.observeAllPlaylists().collect { list ->
            _playlists.value = list.filter { !it.isM3uPlaylist && it.isAudio == isAudio }.map {
                PlaylistOption(it.id.toString(), it.name, playlistRepository.getPlaylistItemCount(it.id), "", localPlaylist = it)
            }
        }
    }

    /** Adds [items] to the local playlist of [option]; subtitles ride along only when [includeSubtitles]. */
    suspend fun addItemsToPlaylist(includeSubtitles: Boolean, items: List<PlaylistTarget>, option: PlaylistOption): Int {
        val playlist = option.localPlaylist ?: return 0
        return playlistRepository.addItemsToPlaylist(playlist.id, items.filter { includeSubtitles || !it.isSubtitle }.map { it.path to it.title })
    }

    /** Adds [items] (songs or videos) to the local playlist of [option]; the count added. */
    suspend fun addToPlaylist(option: PlaylistOption, items: List<Any>, isJellyfin: Boolean): Int {
        val playlist = option.localPlaylist ?: return 0
        return playlistRepository.addItemsToPlaylist(playlist.id, items.map(::pathAndTitle))
    }

    /** Creates a playlist named [name] (an audio one when [items] are all songs) holding [items]. */
    suspend fun createAndAdd(name: String, items: List<Any>, isJellyfin: Boolean): Int {
        val id = playlistRepository.createPlaylist(name, items.isNotEmpty() && items.all { it is MusicSong })
        return playlistRepository.addItemsToPlaylist(id.toInt(), items.map(::pathAndTitle))
    }

    private fun pathAndTitle(item: Any): Pair<String, String> = when (item) {
        is MusicSong -> item.path to item.title
        is Video -> item.path to item.displayName
        else -> error("not a song or video: $item")
    }
}
