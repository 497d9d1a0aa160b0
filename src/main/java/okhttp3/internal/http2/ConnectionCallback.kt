/*
 * Runs one of 29 small callback bodies chosen by an integer id, so that one class can stand in for
 * many different no-argument lambdas. Each branch casts the two untyped slots, reader and owner,
 * to the types it needs, and the roles of the slots swap from branch to branch. A caller must
 * therefore pair each id with matching objects, or the cast throws ClassCastException when invoke
 * runs. Id 0 drives an HTTP/2 connection's frame-reading loop. The other ids forward one captured
 * value to a view model, a preference, the clipboard, a player session or the navigation back
 * stack, and any id above 27 falls through to the else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package okhttp3.internal.http2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.R
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.domain.download.AppDownload
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.domain.navidrome.NavidromeAlbum
import com.torrivex.app.domain.navidrome.NavidromeArtist
import com.torrivex.app.domain.seerr.SearchResultItem
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.presentation.crash.DebugLogEntry
import com.torrivex.app.presentation.crash.formatDebugLogEntry
import com.torrivex.app.ui.browser.jellyfin.JellyfinHomeSection
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserScreen
import com.torrivex.app.ui.browser.networkstreaming.ResolvedNetworkFolderBookmark
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.editor.HelpEntry
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerUpdates
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import com.torrivex.app.ui.preferences.LuaScriptEditorScreen
import com.torrivex.app.ui.preferences.OpenSourceLibrary
import com.torrivex.app.ui.utils.navigateTo
import com.torrivex.app.utils.clipboard.SafeClipboard
import com.torrivex.app.utils.media.MediaUtils

import dev.valdebex.seeker.Segment

import java.io.File
import java.io.IOException

import okhttp3.internal.closeQuietly

/**
 * Runs one of several small callbacks selected by [callbackId].
 * Id 0 reads HTTP/2 frames until the connection ends, then closes it.
 */
class ReaderRunnable(
    @JvmField val callbackId: Int,
    @JvmField val reader: Any?,
    @JvmField val owner: Any?
) : () -> Unit {

    /**
     * Selects id 0, with the connection in owner and the frame reader in reader.
     */
    constructor(connection: Http2Connection, reader: Http2Reader) : this(0, reader, connection)

    /**
     * Selects id 16, with the download in reader and the context in owner.
     */
    constructor(download: AppDownload, context: Context, manager: AppDownloadManager) : this(16, download, context)

    /**
     * Dispatches on callbackId, and each branch's casts decide which type the two slots must hold.
     */
    override fun invoke(): Unit {
        when (callbackId) {
            0 -> {
                val connection = this.owner as Http2Connection
                val reader = this.reader as Http2Reader
                // These defaults remain if anything other than an IOException escapes the loop,
                // because the finally block still closes the connection with them.
                var connectionErrorCode = ErrorCode.INTERNAL_ERROR
                var streamErrorCode = ErrorCode.INTERNAL_ERROR
                var errorException: IOException? = null
                // The frames go to OkHttp's own handler of this connection.
                val handler = connection.ReaderRunnable(reader)
                try {
                    // The first frame must be the SETTINGS preface, so a false result here means
                    // the peer ended the stream before sending it.
                    if (!reader.nextFrame(true, handler)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // Reads frames until nextFrame reports end of input, with each frame going to
                    // the handler.
                    while (reader.nextFrame(false, handler)) {
                    }
                    // A clean end closes the connection with NO_ERROR and cancels any streams
                    // still open.
                    connectionErrorCode = ErrorCode.NO_ERROR
                    streamErrorCode = ErrorCode.CANCEL
                } catch (e: IOException) {
                    // Any read or parse failure is treated as a protocol error for both the
                    // connection and its streams, and the exception is kept as the cause.
                    errorException = e
                    connectionErrorCode = ErrorCode.PROTOCOL_ERROR
                    streamErrorCode = ErrorCode.PROTOCOL_ERROR
                } finally {
                    // Closing happens on every exit path, and the reader is closed quietly
                    // afterwards so that a failure there cannot hide the close result.
                    connection.close(connectionErrorCode, streamErrorCode, errorException)
                    reader.closeQuietly()
                }
            }
            1 -> {
                val selectedIds = this.owner as MutableState<Set<String>>
                val entry = this.reader as DebugLogEntry
                val id = entry.id
                // Toggles membership by assigning a new set so that state observers see the
                // change; for example, {a, b} with id a becomes {b}.
                selectedIds.value = if (selectedIds.value.contains(id)) selectedIds.value - id else selectedIds.value + id
            }
            2 -> {
                val context = this.reader as Context
                val entry = this.owner as DebugLogEntry
                SafeClipboard.copyPlainText(context, "mpvrx_log_entry", entry.formatDebugLogEntry(), true)
            }
            // Hands the file's absolute path to the String callback.
            3 -> (this.reader as (String) -> Unit)((this.owner as File).absolutePath)
            4 -> (this.reader as SelectionManager).toggle(this.owner as VideoFolder)
            5 -> (this.reader as JellyfinViewModel).navigateToItem((this.owner as JellyfinHomeSection).library)
            6 -> (this.reader as (SearchResultItem) -> Unit)(this.owner as SearchResultItem)
            7 -> (this.reader as SeerrViewModel).openDetail(this.owner as SearchResultItem)
            8 -> (this.reader as NavidromeViewModel).openAlbumDetail(this.owner as NavidromeAlbum)
            9 -> (this.reader as NavidromeViewModel).openArtistDetail(this.owner as NavidromeArtist)
            10 -> {
                val resolved = this.owner as ResolvedNetworkFolderBookmark
                val connection = resolved.connection
                // Opens a network browser screen for the bookmark's connection id and name,
                // starting at the bookmark's saved path.
                navigateTo(this.reader as NavBackStack<NavKey>, NetworkBrowserScreen(
                    connection.id,
                    connection.name,
                    resolved.bookmark.path
                ))
            }
            11 -> {
                val prefs = this.reader as NetworkBookmarkPreferences
                val bookmark = (this.owner as ResolvedNetworkFolderBookmark).bookmark
                // The read and the write of the bookmark list happen together under the prefs
                // lock, so two removals made through this code cannot overwrite each other.
                synchronized(prefs) {
                    // Drops every stored bookmark that matches both the connection id and the
                    // path, so duplicates are removed together.
                    prefs.bookmarks.set(prefs.bookmarks.get().filterNot {
                        NetworkBookmarkPreferences.matches(
                            it,
                            bookmark.connectionId,
                            bookmark.path
                        )
                    })
                }
            }
            12 -> (this.reader as (ResolvedNetworkFolderBookmark) -> Unit)(this.owner as ResolvedNetworkFolderBookmark)
            13 -> {
                val entry = this.owner as NetworkStreamEntryEntity
                (this.reader as (NetworkStreamEntryEntity, String?) -> Unit)(entry, entry.infoHash)
            }
            14 -> (this.reader as (String) -> Unit)(this.owner as String)
            15 -> {
                val job = this.reader as YtdlpDownloadEngine.Job
                // Plays the file only once the job has an output file; otherwise the callback does
                // nothing.
                job.outputFile?.let { file ->
                    MediaUtils.playFile(
                        path = file,
                        context = this.owner as Context,
                        source = "downloads",
                        title = job.title
                    )
                }
            }
            16 -> {
                val download = this.reader as AppDownload
                // Plays the finished download with its sidecar subtitles turned into file URIs,
                // its poster, and audio-only playback forced for audio entries.
                MediaUtils.playFile(
                    path = download.file.absolutePath,
                    context = this.owner as Context,
                    source = "downloads",
                    title = download.displayTitle,
                    subtitles = AppDownloadManager.sidecarSubtitles(download)
                        .map { Uri.fromFile(it) },
                    posterUrl = download.entity.posterUrl,
                    forceAudioPlayback = download.entity.isAudio
                )
            }
            17 -> {
                val download = this.reader as AppDownload
                (this.owner as MutableState<AppDownload?>).value = download
            }
            18 -> {
                val context = this.owner as Context
                val entry = this.reader as HelpEntry
                // The copied text depends on the kind of help entry.
                val value = when (entry.kind.ordinal) {
                    0 -> entry.name + "="
                    1, 2 -> entry.name
                    3 -> entry.signature.substringBefore("(") + "()"
                    else -> throw NoWhenBranchMatchedException()
                }
                SafeClipboard.copyPlainText(context, "mpv_help", value, false)
                // The toast shows the same text that was put on the clipboard.
                Toast.makeText(context, context.getString(R.string.toast_copied_value, value), Toast.LENGTH_SHORT).show()
            }
            19 -> {
                (this.reader as PlayerViewModel).apply {
                    // Clears the pending resume update first, then seeks to the position that the
                    // ResumeAvailable update carried.
                    playerUpdate.value = PlayerUpdates.None
                    seekTo((this@ReaderRunnable.owner as PlayerUpdates.ResumeAvailable).position)
                }
            }
            20 -> {
                val audioPreferences = this.reader as AudioPreferences
                val channels = this.owner as AudioChannels
                audioPreferences.audioChannels.set(channels)
                // ReverseStereo is stored in the preference as chosen, but the player receives
                // "auto-safe" for audio-channels instead of that option's own property and value.
                if (channels == AudioChannels.ReverseStereo) {
                    PlaybackSession.setPropertyString("audio-channels", "auto-safe")
                } else {
                    PlaybackSession.setPropertyString(channels.property, channels.value)
                }
            }
            21 -> (this.reader as (Segment?) -> Unit)(this.owner as Segment?)
            22 -> (this.reader as (Decoder) -> Unit)(this.owner as Decoder)
            23 -> (this.reader as (EqualizerPreset) -> Unit)(this.owner as EqualizerPreset)
            24 -> (this.reader as (Anime4KManager.Mode) -> Unit)(this.owner as Anime4KManager.Mode)
            25 -> (this.reader as (PlaylistItem) -> Unit)(this.owner as PlaylistItem)
            26 -> {
                val folder = this.owner as String
                val prefs = this.reader as FoldersPreferences
                // Removes the folder from both the video and the audio blacklists; each set is
                // copied and written back even when the folder was not in it.
                prefs.blacklistedFolders.set(prefs.blacklistedFolders.get().toMutableSet().apply { remove(folder) })
                prefs.blacklistedAudioFolders.set(prefs.blacklistedAudioFolders.get().toMutableSet().apply { remove(folder) })
            }
            27 -> {
                val context = this.reader as Context
                val library = this.owner as OpenSourceLibrary
                // Opens the library's URL with a VIEW intent, and startActivity throws
                // ActivityNotFoundException if no app handles it.
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(library.url)))
            }
            else -> navigateTo(this.reader as NavBackStack<NavKey>, LuaScriptEditorScreen(this.owner as String))
        }
    }
}
