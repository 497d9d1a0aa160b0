/*
 * Dispatches on classId between three composable contents and a seek handler that PlayerActivity
 * hands out as two-argument callbacks. For composable ids, the two arguments are the caller's
 * Composer and changed flags, which invokeComposable forwards into the content lambda. The ambient
 * content reads view-model and PlaybackSession flows and decides whether the ambient background
 * may run. It then samples video frames in an effect and reports visibility back to the activity.
 * The controls content places PlayerControls over the full screen, either with or without the app
 * theme.
 */
package com.torrivex.app.ui.player

import android.os.SystemClock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.torrivex.app.ui.player.components.VideoAmbientBackground
import com.torrivex.app.ui.player.components.VideoAmbientFrame
import com.torrivex.app.ui.player.components.collectVideoAmbientFrames
import com.torrivex.app.ui.player.controls.PlayerControls
import com.torrivex.app.ui.theme.MpvrxTheme
import kotlinx.coroutines.delay

/**
 * Lambdas shared by PlayerActivity.
 *
 * classId 0 — ambient background content
 * classId 1 — (position in ms, play when ready) seek handler
 * classId 2 — player controls wrapped in the app theme
 * classId 3 — player controls content
 */
internal class PlayerActivityComposeLambda(private val activity: PlayerActivity, private val classId: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> invokeComposable(p1, p2) {
                ambientContent()
            }
            1 -> {
                val position = p1 as Long
                val wasPlaying = p2 as Boolean
                // Seeks that arrive once the activity is finishing or destroyed are dropped before
                // the view model is touched.
                if (activity.isFinishing || activity.isDestroyed) return
                // Milliseconds are truncated to whole seconds and negatives clamp to zero, so 2500
                // becomes 2 and -1500 becomes 0.
                val seconds = (position / 1000).toInt().coerceAtLeast(0)
                activity.viewModel.seekTo(seconds)
                // After the seek, playback is set to match the state passed by the caller.
                if (wasPlaying) activity.viewModel.unpause() else activity.viewModel.pause()
            }
            2 -> invokeComposable(p1, p2) {
                MpvrxTheme {
                    controlsContent()
                }
            }
            else -> invokeComposable(p1, p2) {
                // Any id other than 0, 1 and 2 falls here and renders the controls without
                // wrapping them in MpvrxTheme.
                controlsContent()
            }
        }
    }

    // Composable content runs as a (Composer, changed flags) function, so it is driven with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    private fun invokeComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }

    @Composable
    private fun ambientContent() {
        val isAmbientEnabled by activity.viewModel.isAmbientEnabled.collectAsState()
        val ambientStyle by activity.viewModel.ambientStyle.collectAsState()
        val isAmbientLifecycleActive by activity.viewModel.isAmbientLifecycleActive.collectAsState()
        val isAudioOnly by activity.viewModel.isAudioOnly.collectAsState()
        val sessionState by PlaybackSession.state.collectAsState()
        // This requires propString to hold a "video-crop" entry, since the !! throws if it does
        // not.
        val videoCropFlow = PlaybackSession.propString["video-crop"]!!
        val videoCrop by videoCropFlow.collectAsState(videoCropFlow.value)
        val hdrScreenMode by activity.viewModel.hdrScreenMode.collectAsState()
        val orientation = LocalConfiguration.current.orientation
        // A video surface is only assumed in the READY and BACKGROUND phases.
        val hasVideoSurface = sessionState.phase == PlaybackPhase.READY || sessionState.phase == PlaybackPhase.BACKGROUND
        // Every condition must hold for the ambient background to run: the feature is enabled, the
        // lifecycle is active, the style is YouTube, there is video and not audio only, the
        // activity is not in ambient PiP mode, and a surface is attached.
        val ambientActive = isAmbientEnabled && isAmbientLifecycleActive && ambientStyle == AmbientStyle.YouTube &&
            !isAudioOnly && !activity.isAmbientPipMode && hasVideoSurface && sessionState.surfaceAttached
        val player = activity.binding.player
        val generation = sessionState.generation

        // Samples video frames for the ambient background while it is active
        val isInPictureInPicture: () -> Boolean = { activity.isInPictureInPictureMode }
        val clock: () -> Long = { SystemClock.uptimeMillis() }
        val sleep: suspend (Long) -> Unit = { delay(it) }
        val frameState = remember { mutableStateOf(VideoAmbientFrame()) }
        // rememberUpdatedState lets the running effect call the latest lambdas without restarting
        // when recomposition recreates them.
        val currentIsInPictureInPicture = rememberUpdatedState(isInPictureInPicture)
        val currentClock = rememberUpdatedState(clock)
        val currentSleep = rememberUpdatedState(sleep)
        val lifecycleOwner = LocalLifecycleOwner.current
        // A change in any key cancels the current frame collection and starts a new one with fresh
        // values.
        LaunchedEffect(ambientActive, player, lifecycleOwner, generation, hdrScreenMode, orientation) {
            collectVideoAmbientFrames(
                ambientActive,
                lifecycleOwner,
                frameState,
                player,
                currentIsInPictureInPicture,
                currentClock,
                currentSleep
            )
        }

        val ambientFrame = frameState.value
        // The background shows only when sampling is active, the frame source reports support and
        // a frame has arrived.
        val showAmbient = ambientActive && ambientFrame.supported && ambientFrame.frame != null
        // videoCrop is a key so that visibility is pushed to the activity again after a crop
        // change, even when showAmbient stays the same.
        LaunchedEffect(showAmbient, videoCrop) {
            activity.setAmbientBackgroundVisible(showAmbient)
        }
        MpvrxTheme {
            VideoAmbientBackground(visible = showAmbient, frame = ambientFrame)
        }
    }

    @Composable
    private fun controlsContent() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            val modifier = Modifier.Companion
            // The controls' back action goes through the activity's own back handling.
            PlayerControls(activity.viewModel, { activity.handleBackPress() }, modifier)
        }
    }
}
