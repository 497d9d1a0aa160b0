package com.torrivex.app.ui.torrent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.domain.torrent.TorrentCatalog
import com.torrivex.app.domain.torrent.TorrentStreamingEngine
import com.torrivex.app.domain.torrent.normalizeTorrentSource
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** What the torrent picker shows: the source being read, then its files or the failure. */
data class TorrentSelectionUiState(
    val input: String? = null,
    val isLoading: Boolean = false,
    val catalog: TorrentCatalog? = null,
    val error: String? = null,
)

/**
 * Torrent file picker model: prepares a magnet link or .torrent source, remembers its files in the
 * stream history and emits the file picked to play (a torrent with one file emits it at once).
 */
class TorrentSelectionViewModel(
    val engine: TorrentStreamingEngine,
    val streamEntryRepository: NetworkStreamEntryRepository,
    val wyzieSearchRepository: WyzieSearchRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(TorrentSelectionUiState())
    val uiState: StateFlow<TorrentSelectionUiState> = _uiState.asStateFlow()

    /** The last source given to [load], kept for [retry]. */
    var input: String? = null
        private set

    val launches = MutableSharedFlow<TorrentSelectionLaunch>(extraBufferCapacity = 1)
    val openFileEvents: SharedFlow<TorrentSelectionLaunch> get() = launches

    private var loadJob: Job? = null

    fun load(source: String) {
        input = source
        loadJob?.cancel()
        val normalized = normalizeTorrentSource(source)
        if (normalized == null) {
            _uiState.value = TorrentSelectionUiState(input = source, error = "Not a magnet link or torrent file")
            return
        }
        _uiState.value = TorrentSelectionUiState(input = source, isLoading = true)
        loadJob = viewModelScope.launch {
            try {
                val catalog = engine.prepareAllFiles(normalized)
                streamEntryRepository.replaceTorrentFiles(
                    catalog.source,
                    catalog.infoHash,
                    catalog.files.map { NetworkStreamEntryRepository.TorrentFile(it.index, it.path, it.name, it.size) },
                )
                _uiState.value = TorrentSelectionUiState(input = source, catalog = catalog)
                if (catalog.files.size == 1) select(0)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _uiState.value = TorrentSelectionUiState(input = source, error = e.message ?: e.javaClass.simpleName)
            } catch (e: LinkageError) {
                // No native torrent library loads on this machine: said as the engine's stream says it.
                _uiState.value = TorrentSelectionUiState(input = source, error = "Couldn't start torrent streaming.")
            }
        }
    }

    fun retry() {
        input?.let(::load)
    }

    /** Stops a running preparation; the picker keeps its source so [retry] can start it again. */
    fun cancel() {
        loadJob?.cancel()
        loadJob = null
        _uiState.value = _uiState.value.copy(isLoading = false)
    }

    fun clear() {
        cancel()
        input = null
        _uiState.value = TorrentSelectionUiState()
    }

    /** Emits the file at [index] of the prepared torrent; an index outside the list does nothing. */
    fun select(index: Int) {
        val catalog = _uiState.value.catalog ?: return
        val file = catalog.files.getOrNull(index) ?: return
        launches.tryEmit(TorrentSelectionLaunch(file, catalog.source, catalog.preparationId))
    }

    companion object {
        fun factory(
            engine: TorrentStreamingEngine,
            streamEntryRepository: NetworkStreamEntryRepository,
            wyzieSearchRepository: WyzieSearchRepository,
        ): ViewModelProvider.Factory = `TorrentSelectionViewModel$Companion$factory$1`(engine, streamEntryRepository, wyzieSearchRepository)
    }
}

/** Builds a [TorrentSelectionViewModel] from the engine and repositories it was given. */
class `TorrentSelectionViewModel$Companion$factory$1`(
    private val engine: TorrentStreamingEngine,
    private val streamEntryRepository: NetworkStreamEntryRepository,
    private val wyzieSearchRepository: WyzieSearchRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TorrentSelectionViewModel(engine, streamEntryRepository, wyzieSearchRepository) as T
}
