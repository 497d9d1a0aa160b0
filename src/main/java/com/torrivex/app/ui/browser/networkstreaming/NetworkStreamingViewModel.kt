package com.torrivex.app.ui.browser.networkstreaming

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.database.entities.NetworkStreamEntryType
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import kotlinx.coroutines.flow.map
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.repository.NetworkRepository
import com.torrivex.app.repository.updateConnection
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The Network tab's saved shares: add, edit, delete, connect and disconnect them. */
class NetworkStreamingViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val repository: NetworkRepository by inject()

    val connections: StateFlow<List<NetworkConnection>> =
        repository.getAllConnections().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val connectionStatuses: StateFlow<Map<Long, ConnectionStatus>> get() = repository.connectionStatuses

    fun addConnection(connection: NetworkConnection) {
        viewModelScope.launch { repository.addConnection(connection) }
    }

    /** Saves [updated]; an emptied password field keeps the stored password unless the share became anonymous. */
    fun updateConnection(original: NetworkConnection, updated: NetworkConnection) {
        viewModelScope.launch { repository.updateConnection(updated.copy(id = original.id), clearPassword = false) }
    }

    fun deleteConnection(connection: NetworkConnection) {
        viewModelScope.launch { repository.deleteConnection(connection) }
    }

    /** Connects (lists the share root) so the card shows the link's state. */
    fun connect(connection: NetworkConnection) {
        viewModelScope.launch {
            repository.updateConnectionStatus(connection.id, ConnectionStatus(connection.id, isConnecting = true))
            repository.listFiles(connection, "/")
        }
    }

    fun disconnect(connection: NetworkConnection) {
        viewModelScope.launch { repository.disconnect(connection) }
    }

    val streamEntryRepository: NetworkStreamEntryRepository by inject()

    /** Links played or added by hand, the most recent first. */
    val recentLinks: StateFlow<List<NetworkStreamEntryEntity>> = streamEntryRepository.allEntries()
        .map { entries -> entries.filter { it.entryType == NetworkStreamEntryType.NORMAL } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The Media tab: each torrent's files as one group, each other link as a group of its own. */
    val allMediaGroups: StateFlow<List<MediaStreamGroup>> = streamEntryRepository.allEntries()
        .map(::mediaGroupsOf)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Remembers [url] among the recent links, then opens it in the player. */
    suspend fun playLink(context: Context, ytdlPreferences: YtdlPreferences, url: String) {
        val link = url.trim()
        if (link.isEmpty()) return
        streamEntryRepository.saveNormalEntry(link)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setClassName(context, "com.torrivex.app.ui.player.PlayerActivity")
            .putExtra("launch_source", "network_link")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Installs yt-dlp, reporting each step to [onStatus]; fails when the install does. */
    suspend fun installYtdlp(context: Context, onStatus: (String) -> Unit): Result<Unit> =
        runCatching { if (!YtdlpManager.installYtdlp(context, onStatus)) error("yt-dlp could not be installed") }

    /** Saves [url] among the recent links without playing it. */
    fun addStreamLink(context: Context, url: String) {
        val link = url.trim()
        if (link.isEmpty()) return
        viewModelScope.launch { streamEntryRepository.saveNormalEntry(link) }
    }

    fun markStreamEntryPlayed(stableKey: String) {
        viewModelScope.launch { streamEntryRepository.markPlayed(stableKey) }
    }

    fun deleteStreamEntry(entry: NetworkStreamEntryEntity) {
        viewModelScope.launch { streamEntryRepository.delete(listOf(entry)) }
    }

    fun deleteMediaGroup(group: MediaStreamGroup) {
        viewModelScope.launch { streamEntryRepository.delete(group.files) }
    }

    /** Turns connecting [connection] when the app starts on or off. */
    fun setAutoConnect(connection: NetworkConnection, enabled: Boolean) {
        viewModelScope.launch { repository.updateConnection(connection.copy(autoConnect = enabled), clearPassword = false) }
    }

    /** When each torrent group (by info hash) was last looked up for artwork; read and written by the media groups' collector. */
    val enrichmentAttempts: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    /**
     * Looks torrent group [group] up by title on the signed-in Seerr server (the app's film and
     * series catalogue) and stores the first match's poster, backdrop, overview and year on its files.
     */
    suspend fun enrichGroup(group: MediaStreamGroup, infoHash: String) {
        val seerr = getKoin().get<com.torrivex.app.repository.SeerrRepository>()
        if (seerr.serverUrl.isBlank()) return
        val title = com.torrivex.app.domain.torrent.normalizeTorrentDisplayName(group.title.substringBeforeLast('.'))
        val match = seerr.searchMedia(title).getOrNull()?.results?.firstNotNullOfOrNull { it as? com.torrivex.app.domain.seerr.SearchResultItem } ?: return
        val image = { size: String, path: String? -> path?.let { "https://image.tmdb.org/t/p/$size$it" } }
        streamEntryRepository.updateTorrentMetadata(
            infoHash, image("w500", match.posterPath), image("w1280", match.backdropPath), match.overview,
            (match.releaseDate ?: match.firstAirDate)?.take(4), match.mediaType,
        )
    }

    init {
        viewModelScope.launch { allMediaGroups.collect(androidx.compose.material3.MergedFlowCollector(10, this@NetworkStreamingViewModel)) }
    }
}

/** Groups [entries] for the Media tab, the most recently used group first. */
fun mediaGroupsOf(entries: List<NetworkStreamEntryEntity>): List<MediaStreamGroup> =
    entries.groupBy { it.infoHash?.takeIf { hash -> hash.isNotBlank() } ?: it.stableKey }.map { (id, files) ->
        val first = files.first()
        val type = when {
            first.entryType == NetworkStreamEntryType.TORRENT_FILE -> MediaGroupType.TORRENT
            Regex("""(?i)^https?://([^/]+\.)?(youtube\.com|youtu\.be)/""").containsMatchIn(first.canonicalSourceUri) -> MediaGroupType.YOUTUBE
            else -> MediaGroupType.STREAM
        }
        MediaStreamGroup(
            id = id,
            groupType = type,
            infoHash = first.infoHash,
            title = files.firstNotNullOfOrNull { it.groupTitle } ?: first.fileName,
            canonicalSourceUri = first.canonicalSourceUri,
            files = files.sortedWith(compareBy(nullsLast()) { it.fileIndex }),
            totalSize = files.sumOf { it.fileSize },
            updatedAt = files.maxOf { it.updatedAt },
            posterUrl = files.firstNotNullOfOrNull { it.posterUrl },
            backdropUrl = files.firstNotNullOfOrNull { it.backdropUrl },
            overview = files.firstNotNullOfOrNull { it.overview },
            releaseYear = files.firstNotNullOfOrNull { it.releaseYear },
            mediaType = files.firstNotNullOfOrNull { it.mediaType },
        )
    }.sortedByDescending { it.updatedAt }
