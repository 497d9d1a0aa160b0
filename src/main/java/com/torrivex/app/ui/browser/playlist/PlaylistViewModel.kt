package com.torrivex.app.ui.browser.playlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.repository.PlaylistRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The playlists tab: every playlist with its item count, filtered by the search query. */
class PlaylistViewModel(application: Application, val repository: PlaylistRepository) : AndroidViewModel(application) {

    /** All playlists, newest change first; null until the first read is done. */
    val allPlaylists: StateFlow<List<PlaylistWithCount>?> = repository.observeAllPlaylists()
        .map { list -> list.map { PlaylistWithCount(it, repository.getPlaylistItemCount(it.id)) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val searchQuery = MutableStateFlow("")

    /** The playlists whose name contains the query, ignoring case and surrounding blanks. */
    val playlists: StateFlow<List<PlaylistWithCount>> = combine(allPlaylists, searchQuery) { all, query ->
        val needle = query.trim()
        all.orEmpty().filter { needle.isEmpty() || it.playlist.name.contains(needle, ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    /** Creates a video playlist; a blank name is ignored. */
    fun createPlaylist(name: String) {
        if (name.isBlank()) return
        viewModelScope.launch { repository.createPlaylist(name.trim(), false) }
    }

    fun renamePlaylist(playlist: PlaylistEntity, name: String) {
        if (name.isBlank()) return
        viewModelScope.launch { repository.renamePlaylist(playlist, name.trim()) }
    }

    fun deletePlaylists(playlists: List<PlaylistEntity>) {
        viewModelScope.launch { playlists.forEach { repository.deletePlaylist(it) } }
    }
}
