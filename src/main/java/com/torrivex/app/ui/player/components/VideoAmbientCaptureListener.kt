/*
 * Bridges a PixelCopy callback to a suspended coroutine, resuming it with 0 on success and with 1
 * for any other result code.
 */
package com.torrivex.app.ui.player.components

import android.view.PixelCopy
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class VideoAmbientCaptureListener(
    private val continuation: CancellableContinuation<Int>
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // Skips resuming once the continuation is cancelled or completed.
        if (continuation.isActive) {
            continuation.resume(if (copyResult == PixelCopy.SUCCESS) 0 else 1)
        }
    }
}
