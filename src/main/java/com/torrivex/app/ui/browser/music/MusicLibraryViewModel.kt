package com.torrivex.app.ui.browser.music

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.sortAlbums
import com.torrivex.app.ui.player.sortArtists
import com.torrivex.app.ui.player.sortSongs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The local music library: MediaStore's audio files as songs, grouped into albums and artists,
 * filtered by the search query and sorted by the browser preferences; the audio playlists; the
 * open album or artist detail.
 */
class MusicLibraryViewModel(
    application: Application,
    val playlistRepository: PlaylistRepository,
    val browserPreferences: BrowserPreferences,
) : AndroidViewModel(application) {
    val context: Context get() = getApplication<Application>()

    val _selectedTab = MutableStateFlow(MusicTab.SONGS)
    val selectedTab: StateFlow<MusicTab> = _selectedTab.asStateFlow()
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val allSongs = MutableStateFlow<List<MusicSong>>(emptyList())
    private val allAlbums = MutableStateFlow<List<MusicAlbum>>(emptyList())
    private val allArtists = MutableStateFlow<List<MusicArtist>>(emptyList())
    private val _songs = MutableStateFlow<List<MusicSong>>(emptyList())
    val songs: StateFlow<List<MusicSong>> = _songs.asStateFlow()
    private val _albums = MutableStateFlow<List<MusicAlbum>>(emptyList())
    val albums: StateFlow<List<MusicAlbum>> = _albums.asStateFlow()
    private val _artists = MutableStateFlow<List<MusicArtist>>(emptyList())
    val artists: StateFlow<List<MusicArtist>> = _artists.asStateFlow()

    val _selectedAlbum = MutableStateFlow<MusicAlbum?>(null)
    val selectedAlbum: StateFlow<MusicAlbum?> = _selectedAlbum.asStateFlow()
    val _selectedArtist = MutableStateFlow<MusicArtist?>(null)
    val selectedArtist: StateFlow<MusicArtist?> = _selectedArtist.asStateFlow()

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /** The audio playlists. */
    val playlists: StateFlow<List<PlaylistEntity>> = playlistRepository.observeAllPlaylists()
        .map { list -> list.filter { it.isAudio } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        combine(_searchQuery, browserPreferences.musicSortField.changes(), browserPreferences.musicSortOrder.changes()) { _, _, _ -> }
            .onEach { applyFilters() }
            .launchIn(viewModelScope)
    }

    fun selectTab(tab: MusicTab) {
        _selectedTab.value = tab
    }

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun closeAlbumDetail() {
        _selectedAlbum.value = null
    }

    fun closeArtistDetail() {
        _selectedArtist.value = null
    }

    /** Shows the library as the query and the sort preferences ask. */
    fun applyFilters() {
        val query = _searchQuery.value
        val field = browserPreferences.musicSortField.get()
        val order = browserPreferences.musicSortOrder.get()
        _songs.value = sortSongs(allSongs.value, query, field, order)
        _albums.value = sortAlbums(allAlbums.value, query, field, order)
        _artists.value = sortArtists(allArtists.value, query, field, order)
    }

    fun scanLibrary(context: Context) {
        viewModelScope.launch { refreshLibrary(context) }
    }

    /** A pull to refresh: scans again while [isRefreshing] is up. */
    fun refresh(context: Context) {
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                refreshLibrary(context)
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Reads MediaStore's music, drops songs shorter than the minimum audio duration or in a folder
     * hidden from the audio library, and builds
     * the albums and artists.
     */
    suspend fun refreshLibrary(context: Context) {
        val songs = withContext(Dispatchers.IO) { queryAudio(context) }
        val minDuration = browserPreferences.minimumAudioDurationSeconds.get()
        val (filtered, albums, artists) = withContext(Dispatchers.Default) { groupLibrary(songs, minDuration, GlobalContext.get().get<FoldersPreferences>().blacklistedAudioFolders.get()) }
        allSongs.value = filtered
        allAlbums.value = albums
        allArtists.value = artists
        applyFilters()
        _isLoading.value = false
    }

    /** Deletes the song's file through MediaStore and drops it from the library. */
    suspend fun deleteSong(context: Context, song: MusicSong) {
        val deleted = withContext(Dispatchers.IO) { runCatching { context.contentResolver.delete(song.uri, null, null) }.getOrDefault(0) }
        if (deleted > 0) {
            allSongs.value = allSongs.value - song
            applyFilters()
        }
    }

    fun createPlaylist(name: String) {
        if (name.isBlank()) return
        viewModelScope.launch { playlistRepository.createPlaylist(name.trim(), true) }
    }

    fun deletePlaylist(playlist: PlaylistEntity) {
        viewModelScope.launch { playlistRepository.deletePlaylist(playlist) }
    }

    /** Plays [songs] from [start]. */
    fun playSongs(context: Context, songs: List<MusicSong>, start: MusicSong) = playSong(context, start, songs)

    fun shufflePlay(context: Context, songs: List<MusicSong>) = playAllSongs(context, songs, true)

    companion object {
        private val PROJECTION = arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.MIME_TYPE,
        )

        /** The music files MediaStore knows. */
        fun queryAudio(context: Context): List<MusicSong> {
            val songs = ArrayList<MusicSong>()
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            context.contentResolver.query(uri, PROJECTION, "${MediaStore.Audio.Media.IS_MUSIC} != 0", null, null)?.use { c ->
                fun str(column: String) = c.getString(c.getColumnIndexOrThrow(column))
                fun long(column: String) = c.getLong(c.getColumnIndexOrThrow(column))
                while (c.moveToNext()) {
                    val id = long(MediaStore.Audio.Media._ID)
                    val path = str(MediaStore.Audio.Media.DATA) ?: continue
                    val albumId = long(MediaStore.Audio.Media.ALBUM_ID)
                    songs += MusicSong(
                        id, str(MediaStore.Audio.Media.TITLE)?.takeIf { it.isNotBlank() } ?: path.substringAfterLast('/').substringBeforeLast('.'),
                        str(MediaStore.Audio.Media.ARTIST) ?: "<unknown>", str(MediaStore.Audio.Media.ALBUM) ?: "<unknown>", albumId, path,
                        ContentUris.withAppendedId(uri, id), long(MediaStore.Audio.Media.DURATION),
                        ContentUris.withAppendedId(MusicLibraryScanner.ALBUM_ART_BASE_URI, albumId),
                        long(MediaStore.Audio.Media.YEAR).toInt().takeIf { it > 0 }, long(MediaStore.Audio.Media.TRACK).toInt(),
                        long(MediaStore.Audio.Media.DATE_ADDED), long(MediaStore.Audio.Media.SIZE),
                        str(MediaStore.Audio.Media.MIME_TYPE) ?: "audio/*",
                    )
                }
            }
            return songs
        }

        /**
         * The scan's library: the songs at least [minDurationSeconds] long (0 or less keeps all)
         * outside the [excludedFolders] (a song is out when its path equals a folder or lies under
         * it, ignoring case), their albums (by album id, or the album name's hash without one;
         * title, artist and art of the first song, the latest known year) and their artists (by
         * the lowercased, trimmed name; name and id from the first song), each by name. The same
         * rules as the player hub's grouping (PlayerActivityReorderQueueItemCoroutine id 3).
         */
        fun groupLibrary(songs: List<MusicSong>, minDurationSeconds: Int, excludedFolders: Set<String>): Triple<List<MusicSong>, List<MusicAlbum>, List<MusicArtist>> {
            val durationMs = minDurationSeconds.coerceAtLeast(0).toLong() * 1_000L
            val filtered = songs.filter { song ->
                (durationMs == 0L || song.durationMs >= durationMs) && excludedFolders.none { folder ->
                    song.path.equals(folder, ignoreCase = true) || song.path.startsWith("${folder.removeSuffix("/")}/", ignoreCase = true)
                }
            }
            val albums = filtered.groupBy { it.albumId.takeIf { id -> id > 0 } ?: it.album.hashCode().toLong() }.map { (id, group) ->
                val first = group.first()
                MusicAlbum(id, first.album, first.artist, group.size, group.mapNotNull { it.year }.maxOrNull() ?: 0, first.albumArtUri)
            }.sortedWith { left, right -> left.name.compareTo(right.name) }
            val artists = filtered.groupBy { it.artist.lowercase().trim() }.map { (_, group) ->
                MusicArtist(group.size, group.map { it.albumId }.distinct().size, group.first().artist.hashCode().toLong(), group.first().artist)
            }.sortedWith { left, right -> left.name.compareTo(right.name) }
            return Triple(filtered, albums, artists)
        }

        /**
         * Hands [queue] to the player with [song] current (the song alone when there is no queue or
         * the song is not in it) and opens the player on it.
         */
        fun playSong(context: Context, song: MusicSong, queue: List<MusicSong>?) {
            val items = queue?.takeIf { song in it } ?: listOf(song)
            PlaybackSession.replaceQueue(items.map { it.toPlaybackItem() }, items.indexOf(song))
            val intent = Intent(Intent.ACTION_VIEW, song.uri)
                .setClassName(context, "com.torrivex.app.ui.player.PlayerActivity")
                .putExtra("title", song.title)
                .putExtra("is_audio", true)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Plays every song (each item must be a [MusicSong]) from the first one, or in a random order with [shuffle]. */
        fun playAllSongs(context: Context, songs: List<*>, shuffle: Boolean) {
            val queue = songs.map { it as MusicSong }.let { if (shuffle) it.shuffled() else it }
            queue.firstOrNull()?.let { playSong(context, it, queue) }
        }

        private fun MusicSong.toPlaybackItem() = PlaybackItem(
            uri.toString(), uri.toString(), uri.toString(), title, artist, mimeType, emptyMap(),
            artworkUri = albumArtUri?.toString(), durationSeconds = (durationMs / 1000).toInt(),
        )
    }
}
