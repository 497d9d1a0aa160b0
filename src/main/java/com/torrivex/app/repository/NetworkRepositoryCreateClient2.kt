/*
 * Wraps a set of single-call operations that all take their one numeric argument from
 * connectionId: loading a saved connection and building a client, Compose size animation and drag
 * start, SMB and generic stream opening, a loading flag, subtitle transcription, and playlist
 * generation and application on PlayerActivity. The Result-returning methods rethrow cancellation
 * and turn other exceptions into failures. The two playlist methods reset PlayerActivity's
 * playlist fields together so its lists stay aligned with playlistUris, and only then refresh the
 * view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.repository

import android.net.Uri
import android.util.Log
import androidx.compose.animation.SizeAnimationModifierNode
import androidx.compose.animation.SizeAnimationModifierNode.AnimData
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.torrivex.app.data.network.client.NetworkClient
import com.torrivex.app.data.network.client.SmbClient
import com.torrivex.app.repository.ai.RealtimeSubtitleRequest
import com.torrivex.app.repository.ai.RealtimeSubtitleService
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlayerActivity
import java.io.BufferedInputStream
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * [connectionId] also carries the packed size, drag offset, stream offset, delay or
 * media request id used by the individual operations.
 */
class NetworkRepositoryCreateClient2(val connectionId: Long) {
    /**
     * Looks up the row by connectionId, resolves its credential and hands that to clientFactory; a
     * missing row throws inside the try, so the caller gets a failed Result rather than an
     * exception.
     */
    suspend fun connectAndCreate(repository: NetworkRepository): Result<Any?> =
        try {
            val connection = repository.dao.getConnectionById(connectionId)
                ?: throw IllegalArgumentException("Network connection not found")
            Result.success(repository.clientFactory(repository.resolveCredential(connection)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Animates to the size packed into connectionId, using the node's own animation spec.
     */
    suspend fun animateSize(data: AnimData, node: SizeAnimationModifierNode) {
        data.anim.animateTo(IntSize(connectionId), node.animationSpec)
    }

    /**
     * Reports the drag as starting at the offset packed into connectionId, in the given scope.
     */
    suspend fun startDrag(node: DraggableNode, scope: CoroutineScope) {
        node.onDragStarted.invoke(scope, Offset(connectionId))
    }

    suspend fun openStream(client: SmbClient, path: String): Result<BufferedInputStream> {
        // Here connectionId is the byte offset, and this check sits outside the try, so a negative
        // value throws IllegalArgumentException to the caller instead of becoming a failure.
        require(connectionId >= 0L) { "Stream offset must not be negative" }
        return try {
            Result.success(client.executeWithRetry { client.openFileStream(path, connectionId) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchStream(client: NetworkClient, path: String): Result<Any?> {
        return client.getFileStream(path, connectionId)
    }

    /**
     * isLoading is cleared in finally, so it ends false whether action finishes, throws or is
     * cancelled, even mid-delay; the delay of connectionId milliseconds runs only after action
     * succeeds.
     */
    suspend fun keepLoading(isLoading: MutableState<Boolean>, action: suspend () -> Unit) {
        try {
            action()
            delay(connectionId)
        } finally {
            isLoading.value = false
        }
    }

    suspend fun transcribe(service: RealtimeSubtitleService, request: RealtimeSubtitleRequest): Any? {
        return service.transcribeChunk(request, connectionId)
    }

    suspend fun generatePlaylist(activity: PlayerActivity, path: String) {
        activity.generatePlaylistFromFolderInternal(path, connectionId)
    }

    /**
     * A stale request is dropped: if connectionId is no longer the current media request, nothing
     * changes. Otherwise the local file list replaces the playlist, the network lists are emptied
     * and the network connection id becomes -1.
     */
    suspend fun applyGeneratedPlaylist(activity: PlayerActivity, files: List<File>, index: Int) {
        if (!activity.isCurrentMediaRequest(connectionId)) {
            return
        }
        activity.playlistEntity = null
        activity.playlistItems = emptyList()
        activity.isM3uPlaylist = false
        val playlist = files.map { file -> Uri.fromFile(file) }
        activity.playlistUris = playlist
        activity.networkPlaylistPaths = emptyList()
        activity.networkPlaylistTitles = emptyList()
        activity.networkPlaylistArtworkUrls = emptyList()
        activity.networkPlaylistHeaders = emptyList()
        activity.networkPlaylistConnectionId = -1L
        activity.playlistIndex = index
        // Runs after playlistUris and playlistIndex are set, so it sees the new list; its answer
        // decides whether the item at playlistIndex is loaded at the end, after the session and
        // view model are refreshed.
        val appliedPendingSelection = activity.applyPendingSavedSelection(playlist)
        if (activity.pendingSavedPlaylistSelection != null) {
            activity.pendingSavedPlaylistSelection = null
        }
        activity.publishPlaylistToSession()
        activity.viewModel.refreshPlaylistItems()
        Log.d("mpvrx", "Auto-playlist generated: ${activity.playlist.size} items")
        if (appliedPendingSelection) {
            activity.loadPlaylistItemInternal(activity.playlistIndex)
        }
    }

    /**
     * Unlike applyGeneratedPlaylist, this has no early return; it hands the request check to
     * ensureCurrentMediaRequest before any field is changed.
     */
    suspend fun applyPlaylistItems(activity: PlayerActivity, items: ArrayList<PlaybackItem>, index: Int) {
        activity.ensureCurrentMediaRequest(connectionId)
        activity.playlistId = null
        activity.playlistItems = emptyList()
        activity.playlistEntity = null
        activity.isM3uPlaylist = false
        val playlist = items.map { item -> Uri.parse(item.originalUri) }
        activity.playlistUris = playlist
        activity.playlistIndex = index
        // One entry per item keeps the path, title and header lists the same length as
        // playlistUris; missing titles become empty strings.
        activity.networkPlaylistPaths = items.map { "" }
        activity.networkPlaylistTitles = items.map { item -> item.title ?: "" }
        activity.networkPlaylistArtworkUrls = emptyList()
        activity.networkPlaylistHeaders = items.map { item -> item.headers }
        activity.networkPlaylistConnectionId = -1L
        activity.viewModel.refreshPlaylistItems()
    }
}
