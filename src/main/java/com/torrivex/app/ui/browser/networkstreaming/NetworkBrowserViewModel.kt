package com.torrivex.app.ui.browser.networkstreaming

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.domain.network.NetworkPath
import com.torrivex.app.repository.NetworkRepository
import java.net.URI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** What the folder screen is asked to do besides showing files. */
sealed interface NetworkBrowserEvent {
    data object OpenStreamSourceSettings : NetworkBrowserEvent
}

/** One folder of a saved share: its listing, and opening a file from it in the player. */
class NetworkBrowserViewModel(
    application: Application,
    val connectionId: Long,
    private val initialPath: String,
) : AndroidViewModel(application), KoinComponent {
    val repository: NetworkRepository = get()

    private val _files = MutableStateFlow<List<NetworkFile>>(emptyList())
    val files: StateFlow<List<NetworkFile>> = _files.asStateFlow()
    private val _connection = MutableStateFlow<NetworkConnection?>(null)
    val connection: StateFlow<NetworkConnection?> = _connection.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    private val _events = MutableSharedFlow<NetworkBrowserEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<NetworkBrowserEvent> = _events.asSharedFlow()
    /** Ids of playlists imported from M3U files, for the screen to open. */
    val importedPlaylistId = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** Lists the folder; a failure leaves the last listing and sets [error]. */
    fun loadFiles() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                val conn = repository.getConnectionById(connectionId) ?: throw Exception("Connection not found")
                _connection.value = conn
                repository.listFiles(conn, NetworkPath.from(initialPath).value)
                    .onSuccess { _files.value = it }
                    .onFailure { _error.value = it.message ?: "Unknown error" }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _error.value = e.message ?: "Unknown error"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun refresh() = loadFiles()

    /** Plays [file], or opens it as a playlist when it is an M3U file. */
    suspend fun openFile(file: NetworkFile) {
        try {
            val conn = repository.getConnectionById(connectionId) ?: throw Exception("Connection not found")
            if (!NetworkBrowserViewModelKt.isNetworkPlaylistFile(file)) playVideoInternal(conn, file) else openM3uFile(conn, file)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("NetworkBrowserVM", "Error opening network media", e)
            _error.value = e.message ?: "Unknown error"
        }
    }

    /** Starts the player on the share file; it reads the file through the local network proxy. */
    fun playVideoInternal(connection: NetworkConnection, file: NetworkFile) {
        val path = NetworkPath.from(file.path).value
        val uri = URI("mpvrx-network", connection.id.toString(), path, null, null).toASCIIString()
        val context = getApplication<Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            .setClassName(context, "com.torrivex.app.ui.player.PlayerActivity")
            .putExtra("title", file.name)
            .putExtra("network_file_path", path)
            .putExtra("network_connection_id", connection.id)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** An M3U file becomes a playlist of its entries (the playlists' own import of a copy); its id goes to [importedPlaylistId], which the screen opens. */
    fun openM3uFile(connection: NetworkConnection, file: NetworkFile) {
        viewModelScope.launch {
            runCatching {
                val copy = java.io.File(getApplication<Application>().cacheDir, file.name)
                withContext(Dispatchers.IO) {
                    repository.openFileStream(connection.id, NetworkPath.from(file.path).value, 0).use { input -> copy.outputStream().use { input.copyTo(it) } }
                }
                com.torrivex.app.ui.browser.playlist.PlaylistViewModel(getApplication(), get()).createM3UPlaylistFromFile(Uri.fromFile(copy)).getOrThrow()
            }.onSuccess { importedPlaylistId.emit(it.toInt()) }.onFailure {
                if (it is CancellationException) throw it
                _error.value = it.message ?: "Unknown error"
            }
        }
    }
}
