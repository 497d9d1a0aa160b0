/*
 * Reads a torrent source from the launching intent, hands it to a TorrentSelectionViewModel and
 * draws that model's state as a full-screen list. Loading, the file rows and picks all go through
 * the view model. The activity only collects the model's launches flow, which forwards each picked
 * file to the player collector. A load starts only on a fresh creation, so a configuration change
 * keeps the catalog already prepared.
 */
package com.torrivex.app.ui.torrent

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.domain.torrent.TorrentStreamingEngine
import com.torrivex.app.domain.torrent.formatTorrentBytes
import com.torrivex.app.domain.torrent.normalizeTorrentSource
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import com.torrivex.app.ui.player.MediaPlaybackQueueCollector
import com.torrivex.app.ui.theme.MpvrxTheme
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Torrent file picker: prepares the torrent in the intent's data, lists its playable files and
 * opens the player on the one picked (a torrent with a single file opens it at once).
 */
class TorrentSelectionActivity : ComponentActivity() {
    /**
     * Injected lazily; the viewModels factory below reads them only when the view model is first
     * created.
     */
    val torrentStreamingEngine: TorrentStreamingEngine by inject()
    val streamEntryRepository: NetworkStreamEntryRepository by inject()
    val wyzieSearchRepository: WyzieSearchRepository by inject()
    val viewModel: TorrentSelectionViewModel by viewModels {
        TorrentSelectionViewModel.factory(torrentStreamingEngine, streamEntryRepository, wyzieSearchRepository)
    }

    /** Set once the player has been started, so a second pick does nothing. */
    var playerLaunched = false

    /** Marks a configuration change, where the view model and its load are kept. */
    @Deprecated("Deprecated in ComponentActivity")
    override fun onRetainCustomNonConfigurationInstance(): Any? = true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The intent's data string wins over the torrent_source extra; a source that normalizes to
        // null closes the activity before any view model is built.
        val source = normalizeTorrentSource(intent.dataString ?: intent.getStringExtra("torrent_source"))
        if (source == null) {
            finish()
            return
        }
        // Subscribed before load: launches keeps no replay, so a pick emitted with no collector is
        // lost, and a single-file torrent picks itself as soon as it is prepared.
        lifecycleScope.launch { viewModel.launches.collect(MediaPlaybackQueueCollector(this@TorrentSelectionActivity, 1)) }
        @Suppress("DEPRECATION")
        if (lastCustomNonConfigurationInstance == null) viewModel.load(source)
        setContent {
            MpvrxTheme {
                val state by viewModel.uiState.collectAsState()
                val catalog = state.catalog
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    when {
                        state.error != null -> Text(state.error ?: "Torrent failed")
                        // A null catalog with no error means the preparation is still running.
                        catalog == null -> CircularProgressIndicator()
                        else -> LazyColumn(Modifier.fillMaxSize()) {
                            // Passes the row's position, which select looks up in the same catalog
                            // list; a position missing there is ignored.
                            itemsIndexed(catalog.files) { index, file ->
                                ListItem(
                                    headlineContent = { Text(file.name) },
                                    supportingContent = { Text(file.size.formatTorrentBytes()) },
                                    modifier = Modifier.clickable { viewModel.select(index) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
