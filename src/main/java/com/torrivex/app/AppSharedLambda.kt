/*
 * Packs many small callbacks into one function class: each instance pairs a numeric [lambdaId]
 * with one captured value, and every call to invoke switches on that id to run the matching body
 * against the single argument. The branches are unrelated to each other and touch Koin startup,
 * Compose focus, navigation and drawing, Room, download notifications, archive extraction, network
 * browsing and the secure folder. The instance holds no state of its own beyond the two
 * constructor values, so any state a branch changes lives in the captured object. Results are
 * returned as Any?, and the caller must know which type its id produces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package com.torrivex.app

import android.app.NotificationManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.relocation.bringIntoView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.BringIntoViewNode
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavEntry
import androidx.navigationevent.NavigationEventTransitionState
import androidx.navigationevent.compose.NavigationEventState
import androidx.room.RoomConnectionManager
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.mikepenz.markdown.model.MarkdownA11yLabels
import com.torrivex.app.di.DatabaseModuleKt.DatabaseModule
import com.torrivex.app.di.DownloadModuleKt.DownloadModule
import com.torrivex.app.di.FileManagerModuleKt.FileManagerModule
import com.torrivex.app.di.PreferencesModuleKt.PreferencesModule
import com.torrivex.app.di.domainModule
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.DirectDownloadService
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.domain.download.YtdlpDownloadService
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.domain.torrent.TorrentProxyServer
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.MusicSourceProvider
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.presentation.Screen
import com.torrivex.app.repository.subtitle.SubtitleArchiveExtractor
import com.torrivex.app.repository.wyzie.WyzieTmdbResult
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserViewModel
import com.torrivex.app.ui.player.ScriptCurlBridge
import com.torrivex.app.ui.player.scopes.VideoScopeMode
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import com.torrivex.app.ui.securefolder.SecureFolderViewModel
import com.torrivex.app.ui.update.UpdateViewModel
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.collections.verify
import kotlin.math.min
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import me.zhanghai.android.libarchive.Archive
import org.json.JSONArray
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * One function object shared by several lambdas of the app: [lambdaId] selects the body
 * and [captured] holds the value that body closes over.
 */
class AppSharedLambda(
    val lambdaId: Int,
    val captured: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch casts captured and argument to the types that branch expects, so an id paired
     * with the wrong objects throws ClassCastException; branches that only cause side effects
     * return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        return when (lambdaId) {
            // Configures a Koin application: the captured App becomes the Android context, then
            // the listed modules are registered in the order shown.
            0 -> {
                val app = captured as App
                val application = argument as KoinApplication
                application.androidContext(app)
                application.modules(
                    PreferencesModule,
                    DatabaseModule,
                    FileManagerModule,
                    domainModule,
                    DownloadModule,
                )
                Unit
            }
            1 -> {
                val node = captured as BringIntoViewNode
                val rect = argument as Rect
                // The scroll request is launched only while the node is attached; a detached node
                // drops it silently and still returns Unit.
                if (node.isAttached) {
                    node.coroutineScope.launch { node.bringIntoView { rect } }
                }
                Unit
            }
            2 -> {
                (captured as SaveableStateHolder).removeState(argument as Any)
                Unit
            }
            3 -> {
                // Predicate form: true when the argument entry has the same contentKey as the
                // captured entry, whatever their keys.
                val entry = captured as NavEntry<*>
                (argument as NavEntry<*>).contentKey == entry.contentKey
            }
            4 -> {
                (captured as SnapshotStateMap<Any?, Any?>).remove(argument)
                Unit
            }
            5 -> {
                val state = captured as NavigationEventState<*>
                state.transitionState = argument as NavigationEventTransitionState
                Unit
            }
            6 -> {
                val manager = captured as RoomConnectionManager
                // Hands the opened framework database to the captured Room connection manager by
                // assigning its supportDatabase.
                manager.supportDatabase = argument as FrameworkSQLiteDatabase
                Unit
            }
            7 -> {
                val labels = captured as MarkdownA11yLabels
                val receiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = labels.blockquote
                Unit
            }
            8 -> {
                // The reference may be empty, hold a failure, or hold a success whose value is not
                // a stream; only a successful InputStream gets closed.
                val reference = captured as AtomicReference<Result<Any?>?>
                // Close the stream that was opened before the failure, if any
                val stream = reference.get()?.getOrNull() as? InputStream
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: Throwable) {
                    }
                }
                Unit
            }
            9 -> {
                val service = captured as DirectDownloadService
                val snapshot = argument as AppDownloadManager.ActiveSnapshot
                val notification = service.buildNotification(snapshot)
                val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Posting with the same id as earlier calls replaces the previous notification
                // instead of adding a new one, so each snapshot updates a single entry.
                manager.notify(22994, notification)
                Unit
            }
            10 -> {
                val error = captured as Throwable
                val job = argument as YtdlpDownloadEngine.Job
                // Returns a failed copy of the job; a Throwable with a null message is recorded as
                // "Unknown error".
                job.copy(
                    state = YtdlpDownloadEngine.JobState.FAILED,
                    error = error.message ?: "Unknown error",
                )
            }
            11 -> {
                // The captured pair carries the progress fraction first and its display text
                // second, and both are copied onto the argument job.
                val progress = captured as Pair<Float, String>
                (argument as YtdlpDownloadEngine.Job).copy(
                    progress = progress.first,
                    progressText = progress.second,
                )
            }
            12 -> {
                val service = captured as YtdlpDownloadService
                val job = argument as YtdlpDownloadEngine.Job
                val notification = service.buildNotification(job)
                val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Same single-notification pattern as the direct download branch, but with its own
                // id so the two services do not overwrite each other.
                manager.notify(22993, notification)
                Unit
            }
            13 -> {
                val repository = captured as ThumbnailRepository
                val video = argument as Video
                // Returns whether the video path is a network URL according to the captured
                // repository.
                repository.isNetworkUrl(video.path)
            }
            14 -> {
                val server = captured as TorrentProxyServer
                // Drops a finished stream from the server's set of open streams.
                server.openStreams.remove(argument as TorrentProxyServer.TorrentStreamInputStream)
                Unit
            }
            15 -> {
                (captured as MutableSet<PlayerButton>).add(argument as PlayerButton)
            }
            16 -> {
                val density = captured as Density
                // Converts 56dp to pixels with the captured density, for example a density of 2.0
                // gives 112f.
                with(density) { 56.dp.toPx() }
            }
            17 -> {
                (captured as MutableList<String>).add(argument as String)
                Unit
            }
            18 -> {
                // Argument is a libarchive handle; the branch walks the archive's entries to the
                // one at candidate.entryIndex and extracts it as a subtitle.
                val candidate = captured as SubtitleArchiveExtractor.RarCandidate
                val archive = argument as Long
                var index = 0
                var header = Archive.readNextHeader(archive)
                // A header value of 0 ends the walk, so an archive with fewer entries than
                // entryIndex falls through to null.
                while (header != 0L) {
                    // Compares before incrementing, so with entryIndex 2 the entries at index 0
                    // and 1 have their data skipped and the third header is read.
                    if (index++ != candidate.entryIndex) {
                        Archive.readDataSkip(archive)
                        header = Archive.readNextHeader(archive)
                        continue
                    }
                    val output = SubtitleArchiveExtractor.BoundedByteArrayOutputStream()
                    val buffer = ByteBuffer.allocateDirect(16384)
                    while (true) {
                        // Each pass resets the buffer, lets readData fill it, and uses the
                        // position as the byte count; a count of zero or less ends the entry.
                        buffer.clear()
                        Archive.readData(archive, buffer)
                        val read = buffer.position()
                        if (read <= 0) {
                            break
                        }
                        // Flip moves the limit to the bytes just written so get copies exactly
                        // read bytes into the chunk.
                        buffer.flip()
                        val chunk = ByteArray(read)
                        buffer.get(chunk)
                        output.write(chunk)
                    }
                    // An entry that yields no bytes is reported as null rather than as an empty
                    // subtitle.
                    val bytes = output.delegate.toByteArray().takeIf { it.isNotEmpty() }
                    // This return leaves invoke directly, so the header loop never continues past
                    // the matched entry.
                    return bytes?.let {
                        SubtitleArchiveExtractor.ExtractedSubtitle(candidate.extension, candidate.fileName, it)
                    }
                }
                null
            }
            19 -> {
                val model = captured as NetworkBrowserViewModel
                val file = argument as NetworkFile
                // Opening a file runs in the view model's coroutine scope, so it is cancelled
                // together with the view model.
                model.viewModelScope.launch { model.openFile(file) }
                Unit
            }
            20 -> {
                (captured as ScriptCurlBridge).pendingRequestCount.decrementAndGet()
                Unit
            }
            21 -> {
                (captured as FocusOwner).clearFocus()
                Unit
            }
            22 -> {
                val mode = captured as VideoScopeMode
                val scope = argument as DrawScope
                // White at 22% opacity; lines and the circle outline are all drawn 0.75dp wide in
                // pixels of the scope's density.
                val gridColor = Color.White.copy(alpha = 0.22f)
                with(scope) {
                    when (mode.ordinal) {
                        0, 1 -> {
                            // Horizontal lines at every quarter of the height
                            for (step in 0 until 5) {
                                // Five lines from top edge to bottom edge, for example a height of
                                // 200 gives y at 0, 50, 100, 150 and 200.
                                val y = size.height * step / 4f
                                drawLine(gridColor, Offset(0f, y), Offset(size.width, y), 0.75.dp.toPx())
                            }
                            if (mode == VideoScopeMode.RgbyParade) {
                                // Dividers between the four parade columns
                                for (column in 1 until 4) {
                                    // Three dividers at quarter widths split the width into four
                                    // equal columns, only for the parade mode.
                                    val x = size.width * column / 4f
                                    drawLine(gridColor, Offset(x, 0f), Offset(x, size.height), 0.75.dp.toPx())
                                }
                            }
                        }
                        2 -> {
                            // Centered circle with a crosshair through it
                            val center = Offset(size.width / 2f, size.height / 2f)
                            // Radius is 0.375 of the shorter side, so a 400 by 300 area gets a
                            // radius of 112.5 centred at (200, 150).
                            val radius = min(size.width, size.height) * 0.375f
                            drawCircle(gridColor, radius, center, style = Stroke(width = 0.75.dp.toPx()))
                            // The vertical and horizontal strokes span exactly the circle's
                            // diameter, ending on its edge.
                            drawLine(
                                gridColor,
                                Offset(center.x, center.y - radius),
                                Offset(center.x, center.y + radius),
                                0.75.dp.toPx(),
                            )
                            drawLine(
                                gridColor,
                                Offset(center.x - radius, center.y),
                                Offset(center.x + radius, center.y),
                                0.75.dp.toPx(),
                            )
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            // Looks up the id of the result at the given index; an index out of range throws.
            23 -> (captured as ImmutableList<WyzieTmdbResult>)[argument as Int].id
            24 -> {
                (captured as JSONArray).optJSONObject(argument as Int)?.let {
                    YtdlpManager.optionalString(it, "url")
                }
            }
            25 -> {
                (captured as UpdateViewModel).toggleAutoUpdate(argument as Boolean)
                Unit
            }
            26 -> {
                val gradient = captured as RadialGradient
                val scope = argument as DrawScope
                with(scope) {
                    // Without an explicit size the rounded rectangle fills the whole draw area,
                    // with both corner radii at 28dp.
                    drawRoundRect(brush = gradient, cornerRadius = CornerRadius(28.dp.toPx(), 28.dp.toPx()))
                }
                Unit
            }
            27 -> {
                val preferences = captured as MediaServerPreferences
                preferences.musicSourceProvider.set(argument as MusicSourceProvider)
                Unit
            }
            28 -> {
                val model = captured as SecureFolderViewModel
                val answer = argument as String
                val preferences = model.preferences
                // Trims and lowercases the answer with the root locale, so "  Blue " is checked as
                // "blue" against the stored salt and hash.
                val normalized = answer.trim().lowercase(Locale.ROOT)
                val verified = verify(
                    normalized,
                    preferences.securityAnswerSalt.get(),
                    preferences.securityAnswerHash.get(),
                )
                // A match clears any gate error and moves the gate to the new PIN step; a mismatch
                // leaves the step unchanged and shows the no-match message.
                if (verified) {
                    model._gateError.value = null
                    model._gateStep.value = SecureFolderViewModel.GateStep.FORGOT_PIN_NEW_PIN
                } else {
                    model._gateError.value =
                        model.application.getString(R.string.secure_folder_error_recovery_no_match)
                }
                verified
            }
            else -> {
                // Every id outside 0 to 28 lands here and builds a navigation entry for the
                // argument screen.
                val screenContent = captured as @Composable (Screen) -> Unit
                val screen = argument as Screen
                NavEntry(
                    key = screen,
                    contentKey = Pair(screen.toString(), screen::class.toString()),
                    content = { screenContent(screen) },
                )
            }
        }
    }
}
