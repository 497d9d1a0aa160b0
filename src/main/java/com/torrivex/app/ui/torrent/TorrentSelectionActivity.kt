package com.torrivex.app.ui.torrent

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.torrivex.app.domain.torrent.TorrentCatalog
import com.torrivex.app.domain.torrent.TorrentFileItem
import com.torrivex.app.domain.torrent.TorrentStreamingEngine
import com.torrivex.app.domain.torrent.formatTorrentBytes
import com.torrivex.app.domain.torrent.normalizeTorrentSource
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import com.torrivex.app.ui.player.MediaPlaybackQueueCollector
import com.torrivex.app.ui.theme.MpvrxTheme
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Torrent file picker: prepares the torrent in the intent's data, lists its playable files and
 * opens the player on the one picked (a torrent with a single file opens it at once).
 */
class TorrentSelectionActivity : ComponentActivity() {
    val torrentStreamingEngine: TorrentStreamingEngine by inject()
    val wyzieSearchRepository: WyzieSearchRepository by inject()

    /** Set once the player has been started, so a second pick does nothing. */
    var playerLaunched = false

    val launches = MutableSharedFlow<TorrentSelectionLaunch>(extraBufferCapacity = 1)
    private val catalog = mutableStateOf<Result<TorrentCatalog>?>(null)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val source = normalizeTorrentSource(intent.dataString ?: intent.getStringExtra("torrent_source"))
        if (source == null) {
            finish()
            return
        }
        lifecycleScope.launch { launches.collect(MediaPlaybackQueueCollector(this@TorrentSelectionActivity, 1)) }
        lifecycleScope.launch {
            val prepared = try {
                Result.success(torrentStreamingEngine.prepareAllFiles(source))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            catalog.value = prepared
            prepared.getOrNull()?.files?.singleOrNull()?.let { select(prepared.getOrThrow(), it) }
        }
        setContent {
            MpvrxTheme {
                val state by catalog
                val current = state
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    when {
                        current == null -> CircularProgressIndicator()
                        current.isFailure -> Text(current.exceptionOrNull()?.message ?: "Torrent failed")
                        else -> LazyColumn(Modifier.fillMaxSize()) {
                            items(current.getOrThrow().files) { file ->
                                ListItem(
                                    headlineContent = { Text(file.name) },
                                    supportingContent = { Text(file.size.formatTorrentBytes()) },
                                    modifier = Modifier.clickable { select(current.getOrThrow(), file) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun select(catalog: TorrentCatalog, file: TorrentFileItem) {
        launches.tryEmit(TorrentSelectionLaunch(file, catalog.source, catalog.preparationId))
    }
}
