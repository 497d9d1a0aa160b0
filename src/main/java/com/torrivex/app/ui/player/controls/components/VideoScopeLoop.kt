/*
 * Repeatedly renders a video scope bitmap on the Default dispatcher and publishes it into Compose
 * state at a capped pace. Each render fills an atomic candidate slot. The loop takes that bitmap,
 * swaps it into scopeBitmap, recycles the one it replaced, and updates the error and loading
 * flags. It stops after publishing when paused is true, when the given scope is no longer active,
 * or on cancellation, and on exit it recycles any frame left unpublished.
 */
package com.torrivex.app.ui.player.controls.components

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.player.scopes.VideoScopeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlin.math.max

internal class VideoScopeLoop(
    private val frameRate: Int,
    private val unavailableMessage: String,
    private val displayedFrame: AtomicReference<Bitmap?>,
    private val resolution: Int,
    private val mode: VideoScopeMode,
    private val errorMessage: MutableState<String?>,
    private val scopeBitmap: MutableState<Bitmap?>,
    private val loading: MutableState<Boolean>,
    private val paused: MutableState<Boolean?>,
) {
    suspend fun run(scope: CoroutineScope) {
        // The frame rate is clamped to between 5 and 30, so the interval falls between 33 and 200
        // ms; a requested 60 becomes 30, giving 33 ms.
        val intervalMs = 1_000L / frameRate.coerceIn(5, 30)
        val candidate = AtomicReference<Bitmap?>()
        try {
            coroutineContext.ensureActive()
            var renderStart = System.nanoTime()
            withContext(Dispatchers.Default) {
                renderVideoScope(resolution, candidate, mode)
            }

            while (true) {
                // Taking the bitmap with getAndSet(null) moves its ownership to the loop, so the
                // finally block cannot recycle a frame that was already published.
                val frame = candidate.getAndSet(null)
                if (frame == null) {
                    // An empty render shows the unavailable message and keeps the last bitmap on
                    // screen.
                    errorMessage.value = unavailableMessage
                } else {
                    val previous = scopeBitmap.value
                    scopeBitmap.value = frame
                    // The replaced bitmap is recycled only when it is not the object held in
                    // displayedFrame and is not already recycled.
                    if (previous != null && previous !== displayedFrame.get() && !previous.isRecycled) {
                        previous.recycle()
                    }
                    errorMessage.value = null
                    loading.value = false
                }

                // A pause ends the loop only after the latest frame has been published; a null or
                // false value keeps it running.
                if (paused.value == true) break

                // The wait is the larger of the time left in the interval and a third of the
                // render time, each at least 1 ms. For example, with a 33 ms interval, a 60 ms
                // render waits 20 ms, and a 10 ms render waits 23 ms.
                val renderDuration = (System.nanoTime() - renderStart) / 1_000_000L
                val remainingDelay = (intervalMs - renderDuration).coerceAtLeast(1L)
                val systemBackoff = (renderDuration / 3L).coerceAtLeast(1L)
                delay(max(remainingDelay, systemBackoff))
                if (!scope.isActive) break
                coroutineContext.ensureActive()
                renderStart = System.nanoTime()
                withContext(Dispatchers.Default) {
                    renderVideoScope(resolution, candidate, mode)
                }
            }
        } finally {
            // A frame rendered but never taken, for example when cancellation or an exception ends
            // the loop, is recycled here.
            candidate.getAndSet(null)?.takeIf { !it.isRecycled }?.recycle()
        }
    }
}
