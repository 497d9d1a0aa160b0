/*
 * Drives the cuboid tunnel visualizer once per display frame and shows error toasts for snapshot,
 * save, delete and share failures. The loop feeds each frame's elapsed time into the tunnel state
 * and publishes the frame time.
 */
package com.torrivex.app.ui.player

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameNanos

import com.torrivex.app.R
import com.torrivex.app.ui.player.visualizer.CuboidTunnelState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.frameLoop(isAutoRotating: Boolean, cuboidTunnelState: CuboidTunnelState, frameTimeState: MutableLongState) {
    // While auto-rotating no loop runs at all.
    if (isAutoRotating) return
    var lastFrameTimeNs = 0L
    // Each pass suspends until the next frame and ends when the scope is cancelled.
    while (isActive) {
        withFrameNanos { frameTimeNanos ->
            val deltaNanos = if (lastFrameTimeNs == 0L) 0L else frameTimeNanos - lastFrameTimeNs
            lastFrameTimeNs = frameTimeNanos
            cuboidTunnelState.step(deltaNanos)
            frameTimeState.longValue = frameTimeNanos
        }
    }
}

fun showSnapshotFailedToast(context: Context, e: Exception) {
    // A null message falls back to the generic error text.
    val message = e.message ?: context.getString(R.string.generic_unknown_error)
    Toast.makeText(context, context.getString(R.string.toast_failed_to_save_snapshot, message), Toast.LENGTH_LONG).show()
}

fun showSaveFailedToast(context: Context, e: Exception) {
    val message = e.message ?: context.getString(R.string.generic_unknown_error)
    Toast.makeText(context, context.getString(R.string.toast_failed_to_save_reason, message), Toast.LENGTH_LONG).show()
}

fun showDeleteFailedToast(context: Context, e: Exception) {
    // The fixed English text is joined directly with the raw message.
    Toast.makeText(context, "Failed to delete: " + e.message, Toast.LENGTH_LONG).show()
}

fun showShareFailedToast(context: Context, e: Exception) {
    Toast.makeText(context, "Failed to share: " + e.message, Toast.LENGTH_LONG).show()
}
