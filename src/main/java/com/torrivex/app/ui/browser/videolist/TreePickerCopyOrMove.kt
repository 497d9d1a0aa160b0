/*
 * Copies or moves the selected video URIs into the tree at uri, choosing the CopyPasteOps call by
 * the operation state's current value; run is suspending, so it needs a coroutine.
 */
package com.torrivex.app.ui.browser.videolist

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.State

import com.torrivex.app.utils.media.CopyPasteOps
import com.torrivex.app.utils.media.CopyPasteOps.OperationType
import com.torrivex.app.utils.media.CopyPasteOps.OperationType.Copy
import com.torrivex.app.utils.media.CopyPasteOps.OperationType.Move

import java.util.ArrayList

class TreePickerCopyOrMove(
    private val operationType: State<OperationType?>,
    private val context: Context,
    private val selectedVideos: ArrayList<Uri>,
    private val uri: Uri
) {
    suspend fun run() {
        // The state is read once when run starts, and a null value does nothing.
        when (operationType.value) {
            is Copy -> {
                CopyPasteOps.copyFilesToTreeUri(context, selectedVideos, uri)
            }
            is Move -> {
                CopyPasteOps.moveFilesToTreeUri(context, selectedVideos, uri)
            }
            else -> {}
        }
    }
}
