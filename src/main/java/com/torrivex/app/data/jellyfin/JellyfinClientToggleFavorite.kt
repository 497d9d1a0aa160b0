/*
 * Holds three suspend helpers for media screens. toggleFavoriteRequest marks or unmarks a Jellyfin
 * item as a favorite, sending POST to add or DELETE to remove, and returns a failed Result on a
 * non-success status instead of throwing. moveFavoritesToSecureFolder gathers the videos in the
 * selected buckets, moves them into the secure folder, reports the outcome in a toast, then resets
 * the selection UI. updateAmbientFrame picks the ambient backdrop source each time the lifecycle
 * reaches STARTED.
 */
package com.torrivex.app.data.jellyfin

import android.content.Context
import android.graphics.Bitmap
import android.view.SurfaceView
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.torrivex.app.data.jellyfin.JellyfinClient.Companion as zzas
import com.hierynomus.utils.StringsShim as Strings
import com.torrivex.app.R
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.browser.folderlist.FolderListViewModel
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.player.components.VideoAmbientFrame
import java.io.IOException
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun toggleFavoriteRequest(
    serverUrl: String,
    userId: String,
    itemId: String,
    isFavorite: Boolean,
    token: String,
    client: JellyfinClient
): Result<Unit> {
    // runCatching turns the IOException below, and any error from building or sending the call,
    // into a failed Result.
    return runCatching {
        val normalizedUrl = zzas.normalizeUrl(serverUrl)
        val url = "$normalizedUrl/Users/$userId/FavoriteItems/$itemId"
        // Both branches target the same URL and only the HTTP method differs, so isFavorite alone
        // decides add or remove.
        val request = if (isFavorite) {
            val builder = Request.Builder()
                .url(url)
            zzas.addJellyfinHeaders(builder, token)
            // OkHttp's post needs a body, so an empty byte array with no media type is sent.
            builder
                .post(ByteArray(0).toRequestBody(null))
                .build()
        } else {
            val builder = Request.Builder()
                .url(url)
            zzas.addJellyfinHeaders(builder, token)
            builder
                .delete()
                .build()
        }
        val response = Strings.awaitResponse(client.httpClient.newCall(request))
        // use closes the response even when the status check throws.
        response.use {
            if (!it.isSuccessful) {
                throw IOException("Failed to toggle favorite: HTTP ${it.code}")
            }
        }
    }
}

internal suspend fun moveFavoritesToSecureFolder(
    context: Context,
    selectedIds: Set<String>,
    shouldFavorite: Boolean,
    secureFolderRepository: SecureFolderRepository,
    showSecureFolderPinDialog: MutableState<Boolean>,
    selectionManager: SelectionManager,
    viewModel: FolderListViewModel
) {
    // includeAudio is true when shouldFavorite is set, otherwise null.
    val videosToMove = MediaFileRepository.getVideosForBuckets(
        context = context,
        bucketIds = selectedIds,
        includeAudio = if (shouldFavorite) true else null
    )
    
    // With no videos nothing is moved and no toast shows, but the cleanup below still runs.
    if (videosToMove.isNotEmpty()) {
        val result = secureFolderRepository.moveIn(context, videosToMove)
        
        result.onSuccess { result ->
            val message = if (result.failedIds.isEmpty()) {
                context.getString(
                    R.string.secure_folder_moved_success,
                    result.succeededIds.size
                )
            } else {
                context.getString(
                    R.string.secure_folder_moved_partial,
                    result.succeededIds.size,
                    result.failedIds.size
                )
            }
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
        result.onFailure {
            Toast.makeText(
                context,
                R.string.secure_folder_move_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    
    // Runs after success, failure or an empty selection, so the dialog, selection and list are
    // always reset.
    showSecureFolderPinDialog.value = false
    selectionManager.clear()
    viewModel.refresh()
}

private suspend fun updateAmbientFrame(
    ambientFrame: MutableState<VideoAmbientFrame?>,
    isActive: Boolean,
    lifecycleOwner: LifecycleOwner,
    glVideoSurfaceView: SurfaceView?,
    ambientThumbnailBitmap: MutableState<Bitmap?>,
    videoSurfaceHidden: MutableState<Boolean>,
    localCoverArtModel: MutableState<Any?>
) {
        // Clears any earlier frame first, so an inactive call leaves an empty frame.
        ambientFrame.value = VideoAmbientFrame()
        if (!isActive) return

        // Suspends until the lifecycle is destroyed, and runs the block again each time it returns
        // to STARTED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A null surface yields null, which == true turns into false.
            val surfaceVisible = glVideoSurfaceView?.let { surface ->
                surface.isAttachedToWindow &&
                    surface.width > 0 &&
                    surface.height > 0
            } == true

            ambientFrame.value = when {
                surfaceVisible -> {
                    val sourceBitmap = ambientThumbnailBitmap.value
                    // The bitmap is layered over the surface only while the surface is hidden and
                    // a bitmap exists.
                    if (videoSurfaceHidden.value.not() || sourceBitmap == null) {
                        VideoAmbientFrame(viewSurface = glVideoSurfaceView)
                    } else {
                        VideoAmbientFrame(bitmap = sourceBitmap, viewSurface = glVideoSurfaceView)
                    }
                }
                // Without a usable surface, the thumbnail bitmap comes first, then the cover art
                // model.
                ambientThumbnailBitmap.value != null -> {
                    VideoAmbientFrame(bitmap = ambientThumbnailBitmap.value)
                }
                else -> VideoAmbientFrame(thumbnailModel = localCoverArtModel.value)
            }
        }
}
