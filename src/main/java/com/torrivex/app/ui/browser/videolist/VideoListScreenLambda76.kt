/*
 * Records a copy or move choice in a state, then either shows the destination picker or launches
 * the storage permission request.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.torrivex.app.utils.media.CopyPasteOps

// Picks copy or move, then opens the destination picker or requests storage permission.
public class VideoListScreenLambda76(
    private val operationState: MutableState<Any?>,
    private val pickerState: MutableState<Any?>,
    private val permissionLauncher: ManagedActivityResultLauncher<Any?, *>,
    private val variant: Int,
) : Function0<Unit> {
    public override fun invoke(): Unit {
        val copy = CopyPasteOps.OperationType.Copy
        val move = CopyPasteOps.OperationType.Move
        // Variants 0, 1, 3 and 5 choose Copy; variants 2, 4 and 6 and any other value choose Move.
        when (variant) {
            0 -> start(copy)
            1 -> start(copy)
            2 -> start(move)
            3 -> start(copy)
            4 -> start(move)
            5 -> start(copy)
            6 -> start(move)
            else -> start(move)
        }
    }

    private fun start(operation: Any?) {
        // The operation is stored before the permission check, so it is already set whichever path
        // follows.
        operationState.value = operation
        if (CopyPasteOps.hasManageStoragePermission()) {
            pickerState.value = true
        } else {
            permissionLauncher.launch(null)
        }
    }
}
