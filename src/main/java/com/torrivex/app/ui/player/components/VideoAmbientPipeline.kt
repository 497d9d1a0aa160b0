/*
 * Turns the player's video surface into a small sampled frame and two colours for an ambient
 * background. collectVideoAmbientFrames makes one VideoAmbientPipeline per active run and runs its
 * two loops side by side while the screen is started. runCapture copies the surface into the
 * shared 96×54 sample and averages it into the base and accent staging colours, then publishes a
 * frame. runAnimation eases the shown colours towards those staging colours and publishes again.
 * Both loops write the same frame state, and close comes only after both have stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player.components

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.PixelCopy
import android.view.SurfaceView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.torrivex.app.ui.player.MPVView
import com.torrivex.app.ui.player.PlaybackSession
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** Samples the video surface into a small frame and its base/accent colours for the ambient background. */
class VideoAmbientPipeline {
    /**
     * Every copy lands in this one bitmap, so frameOf copies it before publishing it.
     */
    val sample: Bitmap = Bitmap.createBitmap(96, 54, Bitmap.Config.ARGB_8888)
    val samplePixels = IntArray(96 * 54)
    val stagingBase = FloatArray(3)
    val stagingAccent = FloatArray(3)
    private val currentBase = FloatArray(3)
    private val currentAccent = FloatArray(3)
    private var latest = VideoAmbientFrame()
    /**
     * PixelCopy delivers its result through this handler, on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Captures a frame while the surface is ready (fallback when the copy fails), faster while playing. */
    suspend fun runCapture(
        surfaceView: SurfaceView, isSurfaceReady: () -> Boolean, isPlaying: () -> Boolean,
        fallbackFrame: suspend () -> Bitmap?, onFrame: (VideoAmbientFrame) -> Unit, onUnsupported: () -> Unit,
        sleep: suspend (Long) -> Unit = { delay(it) }
    ) {
        // Runs until its coroutine is cancelled or the copy is rejected; while the surface is not
        // ready it only sleeps.
        while (true) {
            if (isSurfaceReady()) {
                val result = try {
                    // The result is the code the listener resumes c with.
                    suspendCancellableCoroutine<Int> { c -> PixelCopy.request(surfaceView, sample, VideoAmbientCaptureListener(c), handler) }
                } catch (e: IllegalArgumentException) {
                    // A surface that PixelCopy rejects with IllegalArgumentException is reported
                    // as unsupported, and capture stops for the rest of this run.
                    onUnsupported()
                    return
                }
                // 0 is PixelCopy.SUCCESS. On any other code the fallback bitmap is scaled to
                // 96×54, so frameOf can read it as a 96-wide grid; a null fallback skips this
                // round.
                val bitmap = if (result == 0) sample else fallbackFrame()?.let { Bitmap.createScaledBitmap(it, 96, 54, true) }
                if (bitmap != null) onFrame(frameOf(bitmap))
            }
            // Samples four times a second while playing and once a second otherwise.
            sleep(if (isPlaying()) 250L else 1000L)
        }
    }

    /** Eases the shown colours towards the last captured ones. */
    suspend fun runAnimation(clock: () -> Long = { SystemClock.uptimeMillis() }, onFrame: (VideoAmbientFrame) -> Unit) {
        var last = clock()
        while (true) {
            delay(32)
            val now = clock()
            // Elapsed time over 250 ms gives the easing factor. A 32 ms tick gives 0.128, a stall
            // of 250 ms or more gives 1, and a clock running backwards clamps to 0.
            val factor = ((now - last) / 250f).coerceIn(0f, 1f)
            last = now
            // or does not short-circuit, so the accent still steps when the base has already
            // moved.
            val moving = ambientStep(factor, currentBase, stagingBase) or ambientStep(factor, currentAccent, stagingAccent)
            // Nothing is published before the first capture, because there is no picture yet.
            if (moving && latest.frame != null) onFrame(latest.copy(base = colorOf(currentBase), accent = colorOf(currentAccent)))
        }
    }

    fun close() = sample.recycle()

    private fun frameOf(bitmap: Bitmap): VideoAmbientFrame {
        bitmap.getPixels(samplePixels, 0, 96, 0, 0, 96, 54)
        average(0, 96, stagingBase)
        // The base averages all 96 columns; the accent averages only columns 32 to 63, the middle
        // third.
        average(32, 64, stagingAccent)
        // This frame carries the current eased colours, not the new staging ones, so the colour
        // change shows only through runAnimation.
        latest = VideoAmbientFrame(bitmap.copy(Bitmap.Config.ARGB_8888, false).asImageBitmap() as AndroidImageBitmap, colorOf(currentBase), colorOf(currentAccent))
        return latest
    }

    // Mean linear colour of the columns [from, to) of the sample.
    private fun average(from: Int, to: Int, out: FloatArray) {
        out.fill(0f)
        var count = 0
        // i % 96 is the pixel's column in the row-major, 96-wide array. For 32 until 64 that is 32
        // columns × 54 rows = 1728 pixels.
        for (i in samplePixels.indices) if (i % 96 in from until to) {
            val p = samplePixels[i]
            // Red, green and blue are bits 16–23, 8–15 and 0–7 of the ARGB int, and each 8-bit
            // value indexes SRGB_TO_LINEAR.
            out[0] += SRGB_TO_LINEAR[(p shr 16) and 0xFF]; out[1] += SRGB_TO_LINEAR[(p shr 8) and 0xFF]; out[2] += SRGB_TO_LINEAR[p and 0xFF]
            count++
        }
        for (c in 0..2) out[c] /= count
    }

    private fun colorOf(linear: FloatArray) = Color(ambientLinearToSrgb(linear[0]), ambientLinearToSrgb(linear[1]), ambientLinearToSrgb(linear[2]))
    val previousPixels = IntArray(96 * 54)
    var hasPreviousSample = false
    val stagingGrid = FloatArray(32 * 18 * 3)
    val scratchGrid = FloatArray(32 * 18 * 3)
}

/** Samples the player's frames into [frameState] while [active] and the screen is started; clears it otherwise. */
suspend fun collectVideoAmbientFrames(
    active: Boolean, lifecycleOwner: LifecycleOwner, frameState: MutableState<VideoAmbientFrame>, player: MPVView,
    isInPictureInPicture: State<() -> Boolean>, clock: State<() -> Long>, sleep: State<suspend (Long) -> Unit>
) {
    // When inactive, clears the frame state and starts no pipeline.
    if (!active) {
        frameState.value = VideoAmbientFrame()
        return
    }
    val pipeline = VideoAmbientPipeline()
    try {
        // The block starts each time the screen reaches STARTED and is cancelled when it drops
        // below that state. The pipeline and its eased colours outlast these restarts.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            coroutineScope {
                launch {
                    // Capture pauses in picture-in-picture. Only a pause value of false counts as
                    // playing. The fallback returns null, so a failed copy publishes nothing here.
                    pipeline.runCapture(player, { player.isSurfaceReady && !isInPictureInPicture.value() },
                        { PlaybackSession.getPropertyBoolean("pause") == false }, { null }, { frameState.value = it },
                        { frameState.value = VideoAmbientFrame(supported = false) }, { sleep.value(it) })
                }
                launch { pipeline.runAnimation({ clock.value() }) { frameState.value = it } }
            }
        }
    } finally {
        // Runs however repeatOnLifecycle ends, after both child loops are done.
        pipeline.close()
    }
}

/**
 * Draws nothing while not visible; otherwise passes the frame's picture and colours to the
 * four-argument overload.
 */
@Composable
internal fun VideoAmbientBackground(visible: Boolean, frame: VideoAmbientFrame) {
    if (visible) VideoAmbientBackground(frame.frame, frame.base, frame.accent, Modifier)
}
