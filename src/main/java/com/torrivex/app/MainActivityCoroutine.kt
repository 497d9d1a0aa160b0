/*
 * Runs one suspend body picked by the id given to the constructor, casting the two untyped
 * captured values to the types that branch needs and reading the boolean flag as a switch whose
 * meaning differs per branch. Callers start it by invoking the object with a CoroutineScope, and
 * only branches 5 and 6 read that scope, looping while it stays active. The branches cover the
 * theme transition, the dark mode preference, connection updates, screenshot saving, volume
 * polling, visualizer levels and settings search scrolling. A value that does not match its branch
 * fails at the cast with ClassCastException.
 */
package com.torrivex.app

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingViewModel
import com.torrivex.app.repository.updateConnection
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.screenshot.ScreenshotSaver
import com.torrivex.app.ui.player.screenshot.ScreenshotSettings
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.preferences.SettingsSearchNavigation
import com.torrivex.app.ui.preferences.SettingsSearchTarget
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.theme.ThemeTransitionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlin.math.sin

// Runs one of several coroutine bodies, selected by id, on the captured values.
class MainActivityCoroutine(private val id: Int,
                            private val field1: Any?,
                            private val field2: Any?,
                            private val isDarkMode: Boolean
) {
    /**
     * Any id outside 0 to 7 falls through to the else branch.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> {
                // When a transition is already running, this suspends until isAnimating reads
                // false, so edge-to-edge is applied only after it ends; otherwise it is applied at
                // once.
                if ((field1 as ThemeTransitionState).isAnimating) {
                    snapshotFlow { field1.isAnimating }.first { !it }
                }
                (field2 as MainActivity).applyEdgeToEdge(isDarkMode)
            }
            1 -> {
                (field1 as Animatable<Float, AnimationVector1D>).animateTo((if (!isDarkMode) 0.8f else 1.0f).toFloat(), field2 as AnimationSpec<Float>)
            }
            2 -> {
                kotlinx.coroutines.delay(50)
                (field1 as AppearancePreferences).darkMode.set(when ((field2 as State<DarkMode>).value.ordinal) {
                    0 -> if (isDarkMode) DarkMode.Light else DarkMode.System
                    1 -> if (isDarkMode) DarkMode.System else DarkMode.Dark
                    2 -> if (isDarkMode) DarkMode.Light else DarkMode.Dark
                    else -> throw NoWhenBranchMatchedException()
                })
            }
            3 -> {
                val networkConnections = (field1 as NetworkStreamingViewModel).repository
                val connection = field2 as NetworkConnection
                // The flag is passed through as the second argument of updateConnection.
                networkConnections.updateConnection(connection, isDarkMode)
            }
            4 -> {
                val context = field2 as Context
                val viewModel = field1 as PlayerViewModel
                // The finally block below clears this flag on success, on failure and on
                // cancellation.
                viewModel._isSnapshotLoading.value = true
                try {
                    val includeSub = viewModel.playerPreferences.includeSubtitlesInSnapshot.get()
                    val settings = ScreenshotSettings(
                        viewModel.playerPreferences.screenshotFormat.get(),
                        viewModel.playerPreferences.screenshotTemplate.get(),
                        viewModel.playerPreferences.screenshotQuality.get(),
                        viewModel.playerPreferences.screenshotPngCompression.get(),
                        viewModel.playerPreferences.screenshotWebpLossless.get(),
                    )
                    // getOrThrow turns a failed Result into an exception, so both failure kinds
                    // reach the single catch below.
                    ScreenshotSaver.save(context, settings, includeSub).getOrThrow()
                    // Toasts are shown on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, R.string.screenshot_saved, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                    }
                } finally {
                    viewModel._isSnapshotLoading.value = false
                }
            }
            5 -> {
                val viewModel = field2 as PlayerViewModel
                // Syncs once at once; when the flag is true, it then re-syncs every 200 ms until
                // the scope stops being active.
                viewModel.syncCurrentSystemVolume()
                while (isDarkMode && scope.isActive) {
                    kotlinx.coroutines.delay(200L)
                    viewModel.syncCurrentSystemVolume()
                }
            }
            6 -> {
                val visualizerAnalysisState = field2 as AudioFeatures
                while (scope.isActive) {
                    // Read before the checks and compared below; if it has not changed by then, no
                    // new capture arrived and the idle values are written.
                    val lastCaptureNanos = visualizerAnalysisState.lastCaptureNanos
                    // Skips the idle motion while a capture came in within the last 1.5 s
                    // (1_500_000_000 ns), or whenever the flag is false.
                    if ((visualizerAnalysisState.active && visualizerAnalysisState.hasRecentCapture(1_500_000_000L)) || !isDarkMode) {
                        // Each tick scales the bands by 0.9 and beat by 0.75; a bass of 1.0 falls
                        // to about 0.042 after 30 ticks, roughly one second.
                        if (!isDarkMode) {
                            visualizerAnalysisState.subBass *= 0.90f
                            visualizerAnalysisState.bass *= 0.90f
                            visualizerAnalysisState.lowMid *= 0.90f
                            visualizerAnalysisState.mid *= 0.90f
                            visualizerAnalysisState.highMid *= 0.90f
                            visualizerAnalysisState.treble *= 0.90f
                            visualizerAnalysisState.energy *= 0.90f
                            visualizerAnalysisState.spectralFlux *= 0.90f
                            visualizerAnalysisState.beat *= 0.75f
                            visualizerAnalysisState.active = false
                        }
                        // A 33 ms tick gives about 30 updates per second.
                        kotlinx.coroutines.delay(33L)
                        continue
                    }
                    // Current time in seconds, used as the phase of the sine waves below.
                    val t = System.nanoTime() / 1_000_000_000f
                    if (visualizerAnalysisState.lastCaptureNanos == lastCaptureNanos) {
                        // Energy swings between 0.019 and 0.031; the other bands use smaller
                        // ranges at their own rates.
                        visualizerAnalysisState.energy = 0.025f + sin(t * 0.72f) * 0.006f
                        visualizerAnalysisState.bass = 0.018f + sin(t * 0.55f) * 0.004f
                        visualizerAnalysisState.mid = 0.014f + sin(t * 0.83f) * 0.003f
                        visualizerAnalysisState.treble = 0.010f + sin(t * 1.05f) * 0.002f
                        visualizerAnalysisState.beat = 0f
                        visualizerAnalysisState.centroid = 0.35f
                        visualizerAnalysisState.active = false
                    }
                    kotlinx.coroutines.delay(33L)
                }
            }
            7 -> {
                // With the flag false, nothing is scrolled or cleared.
                if (!isDarkMode) return Unit
                kotlinx.coroutines.delay(300L)
                val bringIntoViewResponder = field1 as BringIntoViewRequester
                bringIntoViewResponder.bringIntoView(null)
                kotlinx.coroutines.delay(3200L)
                val focusRequesters = field2 as MutableState<SettingsSearchTarget?>
                // compareAndSet clears the shared target only if it still holds this target, so a
                // target set during the 3.2 s wait is kept.
                focusRequesters.value?.let { target ->
                    SettingsSearchNavigation._target.compareAndSet(target, null)
                }
            }
            else -> {
                val windowAnimationFrameClock = field1 as ThemeTransitionState
                // Runs only while a transition is animating and a screenshot bitmap was supplied.
                if (!windowAnimationFrameClock.isAnimating || field2 as Bitmap? == null) return Unit

                // Resets progress and waits one frame, so the start state is drawn before progress
                // moves.
                windowAnimationFrameClock.animationProgress.snapTo(0f)
                withFrameNanos { }

                // With the flag true, progress jumps straight to 1; otherwise it waits 100 ms and
                // then animates over 650 ms with FastOutSlowInEasing.
                if (isDarkMode) {
                    windowAnimationFrameClock.animationProgress.snapTo(1f)
                } else {
                    delay(100)
                    windowAnimationFrameClock.animationProgress.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = 650,
                            easing = FastOutSlowInEasing
                        )
                    )
                }
                // The bitmap is taken and the field cleared, so later frames no longer read it.
                val bitmap = windowAnimationFrameClock.screenshotBitmap
                windowAnimationFrameClock.screenshotBitmap = null

                // Resets the state so the next transition starts fresh.
                windowAnimationFrameClock.clickPosition = Offset.Zero
                windowAnimationFrameClock.isAnimating = false
                // Recycling is posted 96 ms later on the capture view; when captureView is null,
                // the bitmap is not recycled here.
                windowAnimationFrameClock.captureView?.let {
                    it.postDelayed({ bitmap?.recycle() }, 96L)
                }
            }
        }
    }

}
