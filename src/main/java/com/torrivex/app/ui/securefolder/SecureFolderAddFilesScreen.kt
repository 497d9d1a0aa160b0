package com.torrivex.app.ui.securefolder

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.R
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/** The secure folder's add-files screen; here the move its selection runs (VideoListScreenLambda72's last branch). */
object SecureFolderAddFilesScreen {
    /** Moves the selected videos into the secure folder, then closes [dialog], ends the selection and goes back. */
    fun `Content$addSelectedToSecureFolder`(
        selectionManager: SelectionManager,
        scope: CoroutineScope,
        dialog: MutableState<Any?>,
        repository: SecureFolderRepository,
        context: Context,
        backStack: NavBackStack<*>,
    ) {
        val videos = selectedVideos(selectionManager)
        scope.launch {
            moveVideosToSecureFolder(context, videos, repository)
            dialog.value = false
            selectionManager.clear()
            backStack.removeLastOrNull()
        }
    }
}

/** The selected items as videos (video-list rows hold them with their playback info). */
internal fun selectedVideos(selectionManager: SelectionManager): List<Video> =
    selectionManager.selectedItems.map { it as? Video ?: (it as VideoWithPlaybackInfo).video }

/** Moves [videos] into the secure folder and says how it went (on the main thread), as the folder move on Home does. */
internal suspend fun moveVideosToSecureFolder(context: Context, videos: List<Video>, repository: SecureFolderRepository) {
    if (videos.isEmpty()) return
    val moved = repository.moveIn(context, videos)
    withContext(Dispatchers.Main) { moved
        .onSuccess { result ->
            val message = if (result.failedIds.isEmpty()) {
                context.getString(R.string.secure_folder_moved_success, result.succeededIds.size)
            } else {
                context.getString(R.string.secure_folder_moved_partial, result.succeededIds.size, result.failedIds.size)
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        .onFailure { Toast.makeText(context, R.string.secure_folder_move_failed, Toast.LENGTH_SHORT).show() } }
}
