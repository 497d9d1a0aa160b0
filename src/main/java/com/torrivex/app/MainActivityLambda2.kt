/*
 * A zero-argument function whose classId picks one of 30 cases acting on a single target. It
 * either returns a computed value or performs a side effect and returns Unit. Values include the
 * activity's audio-only flag, a SQLite open helper, a theme-animation snapshot, a size-capped
 * UTF-8 read of a stream, progress fractions, a SharedPreferences file, an AudioManager, a fresh
 * MutableState and a torrent view-model factory. The caller must know which result type its
 * classId produces, because the return type is Any?. Most progress cases clamp to 0..1, but the
 * clip panel case does not.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app

import android.content.Intent

import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.domain.download.AppDownload
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.presentation.crash.CrashActivity
import com.torrivex.app.ui.browser.dialogs.VideoCompressorUiState
import com.torrivex.app.ui.browser.dialogs.VideoCompressorViewModel
import com.torrivex.app.ui.browser.dialogs.VisibilityToggle
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistDetailViewModel
import com.torrivex.app.ui.browser.playlist.`PlaylistDetailViewModel$1`
import com.torrivex.app.ui.browser.playlist.PlaylistViewModel
import com.torrivex.app.ui.browser.videolist.VideoListViewModel
import com.torrivex.app.ui.cast.CastRemoteControllerActivity
import com.torrivex.app.ui.editor.MpvHelpScreen
import com.torrivex.app.ui.mediainfo.MediaInfoActivity
import com.torrivex.app.ui.player.MPVView
import com.torrivex.app.ui.player.MediaPlaybackService
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.clip.ClipOverlayView
import com.torrivex.app.ui.player.clip.ClipPanelState
import com.torrivex.app.ui.theme.ThemeTransitionState
import com.torrivex.app.ui.torrent.TorrentSelectionActivity
import com.torrivex.app.ui.torrent.`TorrentSelectionViewModel$Companion$factory$1`

import java.io.ByteArrayOutputStream
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * target is non-null. Its real type is known only inside the branch that casts it.
 */
class MainActivityLambda2(
    val classId: Int,
    val target: Any,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val target = target
        when (classId) {
            0 -> {
                return (target as MainActivity).isCurrentMediaAudioOnly
            }
            1 -> {
                // The framework open helper for a configuration, built through the public factory
                // (its own lazy initializer holds private fields).
                return FrameworkSQLiteOpenHelperFactory().create(target as SupportSQLiteOpenHelper.Configuration)
            }
            2 -> {
                val theInstance = target as ThemeTransitionState
                // Both values are read once at call time, so the Pair is a snapshot that does not
                // follow later animation changes.
                return Pair(
                    theInstance.animationProgress.value,
                    theInstance.isAnimating,
                )
            }
            3 -> {
                val theInstance = target as InputStream
                // use() closes the stream whether the read finishes or throws.
                return theInstance.use { input ->
                    val output = ByteArrayOutputStream()
                    // DEFAULT_BUFFER_SIZE is Kotlin's 8192-byte buffer size, so each loop reads at
                    // most that many bytes.
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var totalBytes = 0
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        totalBytes += read
                        // The running total is checked before writing, so the chunk that crosses
                        // 524288 bytes throws without being written. Exactly 524288 bytes is
                        // accepted; 524289 is rejected.
                        if (totalBytes > 512 * 1024) {
                            throw IllegalArgumentException("Xtream account response is too large")
                        }
                        output.write(buffer, 0, read)
                    }
                    // The collected bytes are decoded as UTF-8.
                    output.toString(Charsets.UTF_8.name())
                }
            }
            4 -> {
                // Clamping keeps an overscrolled pull in range, so 1.3 becomes 1.0.
                return (target as PullToRefreshStateImpl).distanceFraction.coerceIn(0f, 1f)
            }
            5 -> {
                val theInstance = target as CrashActivity
                // finish() and startActivity() are both requests to the framework, so MainActivity
                // is still started after this activity is marked finishing.
                theInstance.finish()
                theInstance.startActivity(Intent(theInstance, MainActivity::class.java))
                return Unit
            }
            6 -> {
                // The checked state is inverted through the callback, and whatever the callback
                // returns is returned.
                return (target as VisibilityToggle).let { it.onCheckedChange(!it.checked) }
            }
            7 -> {
                return (target as VideoCompressorUiState).currentItemProgress.coerceIn(0f, 1f)
            }
            8 -> {
                (target as VideoCompressorViewModel).cancelCompression()
                return Unit
            }
            9 -> {
                // Opens the private "video_compressor_overlay" preferences file of the
                // application.
                return (target as android.app.Application).getSharedPreferences("video_compressor_overlay", android.content.Context.MODE_PRIVATE)
            }
            10 -> {
                (target as MediaLibraryViewModel).loadData()
                return Unit
            }
            11 -> {
                val manager = target as SyncplayManager
                // The zza field of the credentials store is cast directly to SharedPreferences.
                val preferences = manager.credentialsStore.zza as android.content.SharedPreferences
                // The reconnect flag is cleared first, then the pending background disconnect job
                // is cancelled and dropped, then the manager disconnects.
                preferences.edit().putBoolean("reconnect_requested", false).apply()
                manager.backgroundDisconnectJob?.cancel()
                manager.backgroundDisconnectJob = null
                manager.disconnect(null)
                return Unit
            }
            12 -> {
                val theInstance = target as PlaylistDetailViewModel
                // The block is the named suspend-lambda class built with the view model, null and
                // 2, and it runs on the IO dispatcher.
                theInstance.viewModelScope.launch(
                    context = Dispatchers.IO,
                    block = `PlaylistDetailViewModel$1`(theInstance, null, 2) as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }
            13 -> {
                val theInstance = target as PlaylistViewModel
                // first suspends until allPlaylists yields a non-null value, which is then
                // discarded.
                theInstance.viewModelScope.launch(Dispatchers.IO) { theInstance.allPlaylists.first { it != null } }
                return Unit
            }
            14 -> {
                (target as VideoListViewModel).refresh()
                return Unit
            }
            15 -> {
                // finish() returns Unit, so Unit is what is returned.
                return (target as CastRemoteControllerActivity).finish()
            }
            16 -> {
                val preferences = (target as AppDownloadManager).locations.preferences
                // Both the tree URI and the path are set to an empty string.
                preferences.downloadLocationTreeUri.set("")
                preferences.downloadLocationPath.set("")
                return Unit
            }
            17 -> {
                // A percentage becomes a fraction: 150 gives 1.5 and is clamped to 1.0, and -5
                // gives 0.
                return (target as YtdlpDownloadEngine.Job).progressPercent.toFloat().div(100f)
                    .coerceIn(0f, 1f)
            }
            18 -> {
                // Converted and clamped the same way as the ytdlp job progress: 45 gives 0.45.
                return (target as AppDownload).entity.progress.toFloat()
                    .div(100f)
                    .coerceIn(0f, 1f)
            }
            19 -> {
                // Every call creates a new MutableState seeded with the screen's initial filter.
                return mutableStateOf((target as MpvHelpScreen).initialFilter)
            }
            20 -> {
                return (target as MediaInfoActivity).finish()
            }
            21 -> {
                // Returns the target itself, typed as MPVView.
                return target as MPVView
            }
            22 -> {
                val service = target as MediaPlaybackService
                // The AudioManager is obtained through the service's own context.
                val am = service.getSystemService(
                    android.content.Context.AUDIO_SERVICE,
                ) as android.media.AudioManager
                return am
            }
            23 -> {
                // The session queue is replaced by this one item, starting at index 0.
                PlaybackSession.replaceQueue(listOf(target as PlaybackItem), 0)
                return Unit
            }
            24 -> {
                (target as ClipOverlayView).exitCropMode()
                return Unit
            }
            25 -> {
                // This value is not clamped, so a progress of 150 returns 1.5.
                return ((target as ClipPanelState).progress.toFloat() / 100f)
            }
            26 -> {
                (target as AdvancedPreferences).mpvConfOverrides.set(emptySet())
                return Unit
            }
            27 -> {
                (target as Preference<String>).set("")
                return Unit
            }
            28 -> {
                // The overall progress is clamped to 0..1.
                return (target as SecureFolderRepository.SecureOperationProgress).overallProgress.coerceIn(0f, 1f)
            }
            else -> {
                // Any classId outside 0..28 builds the torrent view-model factory from the
                // activity's streaming engine, stream entry repository and wyzie search
                // repository.
                val activity = target as TorrentSelectionActivity
                return `TorrentSelectionViewModel$Companion$factory$1`(
                    activity.torrentStreamingEngine,
                    activity.streamEntryRepository,
                    activity.wyzieSearchRepository,
                )
            }
        }
    }
}
