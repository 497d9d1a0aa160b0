package com.torrivex.app.ui.browser.playlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import android.net.Uri
import com.torrivex.app.data.network.XtreamClient
import com.torrivex.app.data.network.credentials.NetworkCredentialCipher
import com.torrivex.app.domain.network.XtreamPlaybackUri
import java.util.UUID
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.PlaylistItemEntity
import com.torrivex.app.utils.media.M3UEntry
import com.torrivex.app.utils.media.M3UParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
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

    /**
     * Imports the M3U file at [uri] as a playlist named after the file, its entries as items in
     * file order; the playlist keeps [uri] as its source. Fails when the file cannot be read, is
     * over [M3UParser.MAX_BYTES] or holds no entry; returns the new playlist's id.
     */
    suspend fun createM3UPlaylistFromFile(uri: Uri): Result<Long> = runCatching {
        val text = withContext(Dispatchers.IO) {
            readM3U(requireNotNull(getApplication<Application>().contentResolver.openInputStream(uri)) { "Cannot open $uri" })
        }
        insertM3U(text, (uri.lastPathSegment ?: "Playlist").substringAfterLast('/').substringBeforeLast('.'), uri.toString())
    }

    /**
     * Imports the M3U playlist at the http(s) [url] as a playlist named [name] (blank: after the URL's file), keeping
     * [url] as its source; fails as [createM3UPlaylistFromFile] does, or on a refused request.
     */
    suspend fun createM3UPlaylistFromUrl(url: String, name: String): Result<Long> = runCatching {
        val link = requireNotNull(url.toHttpUrlOrNull()) { "Not an http(s) URL: $url" }
        val text = withContext(Dispatchers.IO) {
            GlobalContext.get().get<OkHttpClient>().newCall(Request.Builder().url(link).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                readM3U(response.body.byteStream())
            }
        }
        insertM3U(text, name.ifBlank { link.pathSegments.last().substringBeforeLast('.').ifBlank { link.host } }, url)
    }

    /** The M3U text of [input] (closed after), at most [M3UParser.MAX_BYTES]. */
    private fun readM3U(input: java.io.InputStream): String {
        val bytes = input.use { it.readNBytes(M3UParser.MAX_BYTES.toInt() + 1) }
        require(bytes.size <= M3UParser.MAX_BYTES) { "M3U playlist is larger than ${M3UParser.MAX_BYTES} bytes" }
        return String(bytes, Charsets.UTF_8)
    }

    private suspend fun insertM3U(text: String, name: String, source: String): Long {
        val entries = withContext(Dispatchers.Default) { M3UParser.parse(text) }
        require(entries.isNotEmpty()) { "No playlist entries found" }
        val now = System.currentTimeMillis()
        return repository.playlistDao.insertPlaylistWithItems(
            PlaylistEntity(name = name, createdAt = now, updatedAt = now, m3uSourceUrl = source, isM3uPlaylist = true),
            m3uItems(entries, now),
        )
    }

    /**
     * Signs in to the Xtream server at [serverUrl] and stores the account's streams as a playlist
     * (the password kept encrypted, under the playlist's account key; the account's stream URLs are stored as
     * `mpvrx-xtream` references to that key, without the credentials); an account already imported has its items
     * replaced. Returns the playlist's id.
     */
    suspend fun createXtreamPlaylist(serverUrl: String, username: String, password: String): Result<Long> = runCatching {
        val koin = GlobalContext.get()
        val client = koin.get<XtreamClient>()
        val server = serverUrl.trim().trimEnd('/')
        require(client.authenticate(server, username, password)) { "Xtream sign-in failed" }
        val dao = repository.playlistDao
        val existing = dao.findXtreamPlaylist(server, username)
        val accountKey = existing?.xtreamAccountKey ?: UUID.randomUUID().toString()
        val entries = withContext(Dispatchers.Default) {
            M3UParser.parse(client.fetchM3uPlaylist(server, username, password)).map { entry ->
                XtreamPlaybackUri.referenceFor(entry.url, accountKey, server, username, password)?.let { entry.copy(url = XtreamPlaybackUri.create(it)) } ?: entry
            }
        }
        val now = System.currentTimeMillis()
        val secret = koin.get<NetworkCredentialCipher>().encrypt(password)
        if (existing != null) {
            val updated = existing.copy(updatedAt = now, xtreamEncryptedPassword = secret)
            dao.replacePlaylistItems(updated, m3uItems(entries, now, existing.id))
            existing.id.toLong()
        } else {
            dao.insertPlaylistWithItems(
                PlaylistEntity(
                    name = "$username@${Uri.parse(server).host ?: server}", createdAt = now, updatedAt = now, isM3uPlaylist = true,
                    isXtreamPlaylist = true, xtreamAccountKey = accountKey, xtreamServerUrl = server,
                    xtreamUsername = username, xtreamEncryptedPassword = secret,
                ),
                m3uItems(entries, now),
            )
        }
    }

    private fun m3uItems(entries: List<M3UEntry>, now: Long, playlistId: Int = 0) = entries.mapIndexedTo(ArrayList()) { index, entry ->
        PlaylistItemEntity(
            playlistId = playlistId, filePath = entry.url, fileName = entry.title, position = index, addedAt = now,
            tvgId = entry.tvgId, tvgLogo = entry.tvgLogo, groupTitle = entry.groupTitle, licenseType = entry.licenseType,
            licenseKey = entry.licenseKey, userAgent = entry.userAgent,
        )
    }
}
