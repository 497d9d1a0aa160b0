/*
 * Renders a layered ambient backdrop for video and produces the state that feeds it, together with
 * color helpers sized for a 32×18 RGB sample grid. rememberVideoAmbientFrame runs a capture
 * coroutine and an animation coroutine for each SurfaceView, and both publish VideoAmbientFrame
 * values into one Compose state that the caller reads. VideoAmbientBackground stacks black, a
 * tinted base, the cropped frame, an accent tint and a darkening layer. The lookup tables convert
 * 8-bit channels to linear light (colorToLinear) and back (ambientLinearToSrgb), ambientStep eases
 * values toward targets, and blurAmbientAxis softens the grid one axis at a time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player.components

import android.graphics.Bitmap
import android.view.SurfaceView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Dimensions of the ambient sample grid (RGB triplets, row-major).
private const val AMBIENT_WIDTH = 32
/**
 * 32 by 18 keeps a 16:9 aspect and gives 576 cells, which is 1728 floats in the packed RGB arrays.
 */
private const val AMBIENT_HEIGHT = 18

// Lookup table: 8-bit sRGB channel value to linear light.
internal val SRGB_TO_LINEAR = FloatArray(256) { i ->
    val c = i / 255f
    // Standard sRGB decode. For example, i = 128 gives c ≈ 0.502, then ((0.557) / 1.055)^2.4 ≈
    // 0.216 linear.
    if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).pow(2.4f)
}

// Lookup table: linear light quantized to 4096 steps, back to 8-bit sRGB.
private val LINEAR_TO_SRGB = IntArray(4097) { i ->
    val c = i / 4096f
    // The 4097 entries let index 4096 (linear 1.0) map to 255. As a reverse example, linear 0.216
    // falls near index 885 and encodes back to about 128.
    val s = if (c <= 0.0031308f) c * 12.92f else 1.055f * c.pow(1f / 2.4f) - 0.055f
    (s * 255f + 0.5f).toInt().coerceIn(0, 255)
}

@Composable
internal fun VideoAmbientBackground(
    frame: AndroidImageBitmap?,
    baseColor: Color?,
    accentColor: Color?,
    modifier: Modifier
) {
    // A null color becomes transparent, so its tint layer draws nothing.
    val base = baseColor ?: Color.Transparent
    val accent = accentColor ?: Color.Transparent
    // Children paint in order, so each later layer blends over the earlier ones on top of the
    // opaque black.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(base.copy(alpha = 0.52f))
        )

        // With no frame, only the black and color layers show.
        if (frame != null) {
            Image(
                bitmap = frame,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                alpha = 0.46f
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(accent.copy(alpha = 0.24f))
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.24f))
        )
    }
}

@Composable
fun rememberVideoAmbientFrame(
    surfaceView: SurfaceView,
    isSurfaceReadyProvider: () -> Boolean,
    isPlayingProvider: () -> Boolean,
    fallbackFrameProvider: suspend () -> Bitmap?
): VideoAmbientFrame {
    // rememberUpdatedState lets the long-running effect below read the newest lambdas without
    // restarting.
    val currentIsSurfaceReadyProvider by rememberUpdatedState(isSurfaceReadyProvider)
    val currentIsPlayingProvider by rememberUpdatedState(isPlayingProvider)
    val currentFallbackFrameProvider by rememberUpdatedState(fallbackFrameProvider)
    var state by remember { mutableStateOf(VideoAmbientFrame()) }

    // Keyed on surfaceView, so a new view cancels the running pipeline and starts a fresh one.
    LaunchedEffect(surfaceView) {
        // Clears the previous surface's frame before capture starts again.
        state = VideoAmbientFrame()
        val pipeline = VideoAmbientPipeline()
        var unsupported = false
        try {
            // coroutineScope waits for both children, and a failure in one cancels the other
            // before finally runs.
            coroutineScope {
                launch {
                    pipeline.runCapture(
                        surfaceView,
                        currentIsSurfaceReadyProvider,
                        currentIsPlayingProvider,
                        { currentFallbackFrameProvider() },
                        { frame -> state = frame },
                        {
                            // The flag outlives the scope so that finally can tell this case apart
                            // from a normal shutdown.
                            unsupported = true
                            state = VideoAmbientFrame(supported = false)
                        }
                    )
                }
                launch {
                    pipeline.runAnimation { frame -> state = frame }
                }
            }
        } finally {
            // Runs on completion, failure or cancellation alike.
            pipeline.close()
            // Keep the "unsupported" frame visible; otherwise reset to an empty frame.
            if (!unsupported) {
                state = VideoAmbientFrame()
            }
        }
    }
    return state
}

internal fun ambientLinearToSrgb(value: Float): Int {
    // Clamps, then rounds to the nearest of 4096 steps. For example, 0.5 gives 2048.5, which
    // truncates to index 2048.
    val index = (value.coerceIn(0f, 1f) * 4096f + 0.5f).toInt()
    return LINEAR_TO_SRGB[index]
}

// Moves each component of current towards target by the given factor; returns true while any is still moving.
internal fun ambientStep(deltaSeconds: Float, current: FloatArray, target: FloatArray): Boolean {
    var stillMoving = false
    for (index in current.indices) {
        val delta = target[index] - current[index]
        // Differences at or below 0.0015 snap to the target, so easing ends instead of creeping
        // forever. target must be at least as long as current.
        if (abs(delta) > 0.0015f) {
            // Moves the deltaSeconds fraction of the remaining gap. For example, a gap of 0.2 with
            // deltaSeconds 0.016 moves 0.0032.
            current[index] += delta * deltaSeconds
            stillMoving = true
        } else {
            current[index] = target[index]
        }
    }
    return stillMoving
}

// One pass of a 5-tap box blur along rows (horizontal) or columns, clamping at the edges.
internal fun blurAmbientAxis(
    source: FloatArray,
    output: FloatArray,
    horizontal: Boolean
) {
    // A horizontal pass walks 18 rows of 32 cells. A vertical pass walks 32 columns of 18 cells.
    val outerSize = if (horizontal) AMBIENT_HEIGHT else AMBIENT_WIDTH
    val innerSize = if (horizontal) AMBIENT_WIDTH else AMBIENT_HEIGHT
    for (outer in 0 until outerSize) {
        for (inner in 0 until innerSize) {
            var red = 0f
            var green = 0f
            var blue = 0f
            var count = 0
            for (offset in -2..2) {
                // Clamping repeats edge cells. At inner = 0, the taps read 0, 0, 0, 1 and 2, so
                // count is always 5.
                val sampleInner = (inner + offset).coerceIn(0, innerSize - 1)
                val sampleIndex = if (horizontal) {
                    (outer * AMBIENT_WIDTH + sampleInner) * 3
                } else {
                    (sampleInner * AMBIENT_WIDTH + outer) * 3
                }
                red += source[sampleIndex]
                green += source[sampleIndex + 1]
                blue += source[sampleIndex + 2]
                count++
            }
            val targetIndex = if (horizontal) {
                (outer * AMBIENT_WIDTH + inner) * 3
            } else {
                (inner * AMBIENT_WIDTH + outer) * 3
            }
            // source and output must be different arrays, because writing in place would feed
            // already-blurred cells into later taps.
            output[targetIndex] = red / count
            output[targetIndex + 1] = green / count
            output[targetIndex + 2] = blue / count
        }
    }
}

internal fun colorToLinear(color: Color, target: FloatArray) {
    // Channels in 0..1 are scaled and rounded to 0..255. For example, 0.5 gives 128, then about
    // 0.216 linear. target needs at least 3 entries.
    target[0] = SRGB_TO_LINEAR[(color.red * 255f + 0.5f).toInt().coerceIn(0, 255)]
    target[1] = SRGB_TO_LINEAR[(color.green * 255f + 0.5f).toInt().coerceIn(0, 255)]
    target[2] = SRGB_TO_LINEAR[(color.blue * 255f + 0.5f).toInt().coerceIn(0, 255)]
}
