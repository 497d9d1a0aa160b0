/*
 * Turns one playback request into a queue and a player load, running inside a coroutine as an
 * extension of PlayerActivity. runStartMediaLoad first lets dynamic M3U expansion take the URI.
 * For torrent requests it starts a stream, stores the file catalog and updates the UI on the main
 * thread. It then builds a PlaybackItem, exports cookies for the first http(s) address, replaces
 * the queue and issues the load. The request generation is checked after suspending steps, so a
 * newer request ends this one by cancellation, while other exceptions go to an error block on
 * Main.
 */
package com.torrivex.app.ui.player

import android.content.Intent
import android.util.Log
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.domain.torrent.TorrentFileItem
import com.torrivex.app.domain.torrent.TorrentStreamRequest
import com.torrivex.app.domain.torrent.TorrentStreamResult
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun PlayerActivity.runStartMediaLoad(
    scope: CoroutineScope,
    isTorrentRequest: Boolean,
    expandM3u: Boolean,
    originalUri: String?,
    playableUri: String,
    sourceIntent: Intent,
    requestGeneration: Long,
    requestedSource: String,
    requestedFileName: String?,
    requestedMediaIdentifier: String,
    requestedTorrentFileIndex: Int?,
    requestedQueueItem: PlaybackItem?,
    requestedHeaders: Map<String, String>?,
    requestedLegacyMediaIdentifier: String?,
) {
    try {
        if (!isTorrentRequest) {
            // A non-torrent request stops the torrent engine, so a stream from an earlier torrent
            // request does not stay open behind this one.
            torrentStreamingEngine.stopStream()
        }
        // With P2P streaming turned off, a torrent request stops the engine, clears
        // playWhenFileLoaded, runs the main-thread block and returns without loading anything.
        if (isTorrentRequest && !advancedPreferences.enableP2pStreaming.get()) {
            torrentStreamingEngine.stopStream()
            playWhenFileLoaded = false
            withContext(Dispatchers.Main, StartMediaLoadBlock(this, requestGeneration, null, 0) as suspend CoroutineScope.() -> Any)
            return
        }
        // Dynamic M3U: let the playlist loader take the URI if it can
        if (expandM3u) {
            // The original URI is preferred, and playableUri is used only when it is null.
            val m3uSource = originalUri ?: playableUri
            val handled = loadDynamicM3uPlaylist(m3uSource, sourceIntent, requestGeneration)
            // When the playlist loader handles the URI, returning here skips the single-item load
            // path below.
            if (handled) {
                withContext(Dispatchers.Main, StartMediaLoadBlock(this, requestGeneration, null, 4) as suspend CoroutineScope.() -> Any)
                return
            }
        }

        var finalUrl = playableUri
        var finalSource = requestedSource
        var finalName = requestedFileName
        var finalMediaId = requestedMediaIdentifier
        var finalMime = sourceIntent.type ?: "audio/*".takeIf { PlayerActivity.isKnownAudioLaunch(sourceIntent) }
        var torrentResult: TorrentStreamResult? = null
        if (isTorrentRequest) {
            torrentResult = torrentStreamingEngine.startStream(TorrentStreamRequest(
                source = requestedSource,
                fileIndex = requestedTorrentFileIndex,
                preparationId = sourceIntent.getStringExtra("torrent_preparation_id"),
            ))
            // startStream can take a while, so cancellation and the generation are checked before
            // its result is used; a replaced request throws CancellationException, which the outer
            // catch rethrows instead of reporting it as an error.
            scope.coroutineContext.ensureActive()
            if (!isCurrentMediaRequest(requestGeneration)) throw CancellationException("Torrent request was replaced")
            finalUrl = torrentResult.localUrl
            finalSource = torrentResult.source
            finalName = torrentResult.selectedFile.name
            finalMime = torrentResult.selectedFile.mimeType
            // The identifier is built from both the selected file index and the info hash, so each
            // file of one torrent gets its own identifier.
            finalMediaId = forTorrent(torrentResult.selectedFile.index, torrentResult.infoHash)
            // A failed catalog write is only logged and playback goes on, but cancellation is
            // rethrown so the coroutine still stops.
            try {
                networkStreamEntryRepository.replaceTorrentFiles(
                    source = torrentResult.source,
                    infoHash = torrentResult.infoHash,
                    files = torrentResult.playableFiles.map { file ->
                        NetworkStreamEntryRepository.TorrentFile(
                            index = file.index,
                            path = file.path,
                            name = file.name,
                            sizeBytes = file.size,
                        )
                    },
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("mpvrx", "Failed to persist torrent file catalog", e)
            }

            // Checked again after the catalog write, before the main-thread block touches the UI.
            scope.coroutineContext.ensureActive()
            if (!isCurrentMediaRequest(requestGeneration)) {
                throw CancellationException("Torrent request was replaced")
            }
            // The block receives the name (empty when null), the media identifier, the URL and the
            // full torrent result.
            withContext(Dispatchers.Main) {
                (StartMediaLoadTorrentBlock(this@runStartMediaLoad, requestGeneration, Ref.ObjectRef<String>().apply { element = finalName.orEmpty() }, Ref.ObjectRef<String>().apply { element = finalMediaId }, Ref.ObjectRef<String>().apply { element = finalUrl }, torrentResult, null) as suspend CoroutineScope.() -> Any?)(this)
            }
        }

        val networkFilePath = sourceIntent.getStringExtra("network_file_path")
        val networkConnectionId = sourceIntent.getLongExtra("network_connection_id", -1L)
        // A network source is attached only when the path is non-blank and the connection id
        // differs from the -1 default.
        val networkSource = if (networkFilePath != null && !networkFilePath.isBlank() && networkConnectionId != -1L) {
            NetworkPlaybackSource(networkConnectionId, networkFilePath)
        } else {
            null
        }
        // Only non-torrent requests reuse the caller's queue item, with the URL swapped in; a new
        // item falls back to forUri(finalSource) when finalMediaId is blank.
        val playbackItem = if (!isTorrentRequest && requestedQueueItem != null) {
            requestedQueueItem.copy(
                url = finalUrl,
                headers = requestedHeaders,
            )
        } else {
            PlaybackItem(
                mediaIdentifier = finalMediaId.takeIf { it.isNotBlank() } ?: forUri(finalSource),
                source = finalSource,
                url = finalUrl,
                title = finalName,
                mimeType = finalMime,
                headers = requestedHeaders,
                networkSource = networkSource,
                selectedTorrentFileIndex = torrentResult?.selectedFile?.index,
            )
        }

        listOf(finalUrl, finalSource).firstOrNull {
            it.startsWith("http://", ignoreCase = true) || it.startsWith("https://", ignoreCase = true)
        }?.let { targetUrl: String ->
            androidCookieJar.exportForPlayback(File(filesDir, "network-cookies.txt"), targetUrl).onFailure { error: Throwable ->
                Log.w("mpvrx", "Failed to prepare playback cookies", error)
            }
        }

        // Verifies the request is still current before the queue is replaced.
        ensureCurrentMediaRequest(requestGeneration)
        // A request that carries its own queue item leaves the existing queue untouched.
        if (requestedQueueItem == null || isTorrentRequest) {
            // A queue of files is built only when the torrent has more than one playable file.
            val torrentQueueResult = torrentResult?.takeIf { result -> result.playableFiles.size > 1 }
            if (torrentQueueResult == null) {
                commitMediaRequest(requestGeneration) {
                    PlaybackSession.replaceQueue(listOf(playbackItem), 0)
                }
            } else {
                // Files are ordered by path, ignoring case, so "b/2.mkv" and "A/1.mkv" become
                // "A/1.mkv", "b/2.mkv".
                val ordered = torrentQueueResult.playableFiles.sortedWith(
                    compareBy(String.CASE_INSENSITIVE_ORDER) { file: TorrentFileItem -> file.path }
                )
                val items = ordered.map { file ->
                    if (file.index == torrentQueueResult.selectedFile.index) playbackItem else {
                        PlaybackItem(
                            mediaIdentifier = forTorrent(file.index, torrentQueueResult.infoHash),
                            source = torrentQueueResult.source,
                            url = torrentQueueResult.source,
                            title = file.name,
                            mimeType = file.mimeType,
                            headers = requestedHeaders,
                            selectedTorrentFileIndex = file.index,
                        )
                    }
                }
                // The selected file's position in the sorted list becomes the start index; if it
                // is selected index 5 sorted to position 2, playback starts at 2, and a missing
                // match (-1) becomes 0.
                val startIndex = ordered.indexOfFirst { file -> file.index == torrentQueueResult.selectedFile.index }
                    .coerceAtLeast(0)
                commitMediaRequest(requestGeneration) {
                    PlaybackSession.replaceQueue(items, startIndex)
                }
                // After the commit, the queue is marked explicit on Main through the backing
                // _queue state.
                withContext(Dispatchers.Main) {
                    PlaybackSession._queue.value = PlaybackSession._queue.value.copy(isExplicitQueue = true)
                }
            }
        }
        // The legacy identifier is passed on only for non-torrent requests.
        val legacyMediaIdentifier = requestedLegacyMediaIdentifier.takeUnless { isTorrentRequest }
        issuePlaybackLoad(playbackItem, requestGeneration, legacyMediaIdentifier)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // On failure, load recovery is cancelled and the autoplay and EOF-advance flags are
        // cleared before logging and handing the exception to the error block on Main.
        cancelPlaybackLoadRecovery()
        playWhenFileLoaded = false
        isAdvancingAtEof = false
        Log.e("mpvrx", "Failed to load media URL", e)
        withContext(Dispatchers.Main) {
            (StartMediaLoadErrorBlock(this@runStartMediaLoad, requestGeneration, isTorrentRequest, e, null) as suspend CoroutineScope.() -> Any)(this)
        }
    }
}

/** The queue item of a media request, named as the load path names it. */
internal fun PlaybackItem(mediaIdentifier: String, source: String, url: String, title: String?, mimeType: String?, headers: Map<String, String>?, networkSource: NetworkPlaybackSource? = null, selectedTorrentFileIndex: Int? = null) = PlaybackItem(stableId = mediaIdentifier, originalUri = source, playableUri = url, title = title, mimeType = mimeType, headers = headers.orEmpty(), networkSource = networkSource, torrentFileIndex = selectedTorrentFileIndex)
/**
 * A null headers argument keeps the item's existing headers rather than clearing them.
 */
internal fun PlaybackItem.copy(url: String, headers: Map<String, String>?) = copy(playableUri = url, headers = headers ?: this.headers)
/**
 * Delegates to the String.forUri extension.
 */
private fun forUri(uri: String) = uri.forUri()
